/*
 * Deletes one record when the user presses OK in the delete dialog, reports the outcome in a
 * snackbar on the activity's root view, and reloads the list.
 */
package tk.lanvavo.logicu.ui.activities;

import android.content.DialogInterface;

import app.records.RecordDatabase;

import tk.lanvavo.logicu.R;

public final class DeleteRecordListener implements DialogInterface.OnClickListener {
    public final ViewActivity activity;
    public final int recordId;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RecordDatabase.initializeInstance(activity.getApplicationContext());
        RecordDatabase database = RecordDatabase.getInstance();
        database.openDatabase();
        if (database.deleteRecord(recordId))
            snackbar.SnackbarMaker.success(R.string.record_deleted, activity.getRootView()).show();
        else
            snackbar.SnackbarMaker.failure(R.string.record_not_deleted, activity.getRootView()).show();

        database.release();
        // Calling onResume starts a new LoadRecordsTask, which empties the shared lists and
        // refills them without the deleted record.
        activity.onResume();
    }

    public DeleteRecordListener(ViewActivity activity, int recordId) {
        super();
        this.activity = activity;
        this.recordId = recordId;
    }

}
