/*
 * Reloads ViewActivity's record lists in three steps. onPreExecute, on the UI thread, shows a
 * progress dialog, drops the adapter and list view and empties the four shared lists.
 * doInBackground refills them from the database. onPostExecute rebuilds the list view, dismisses
 * the dialog and titles the screen with the count.
 */
package tk.lanvavo.logicu.ui.activities;

import android.app.ProgressDialog;
import android.os.AsyncTask;

final class LoadRecordsTask extends AsyncTask<Void, Void, Void> {
    final ViewActivity activity;

    @Override
    protected final Void doInBackground(Void... params) {
        final ViewActivity activity = this.activity;
        // A filterMode of -1 loads all records; 0 or higher loads records filtered by their active
        // flag.
        if (ViewActivity.getFilterMode(activity) > -1) {
            ViewActivity.loadActive(activity, ViewActivity.getFilterMode(activity), ViewActivity.isInitialized(activity));
        } else {
            ViewActivity.loadAll(activity, ViewActivity.isInitialized(activity));
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        final ViewActivity viewActivity = this.activity;
        ViewActivity.setupListView(viewActivity);
        if (ViewActivity.getProgressDialog(viewActivity) != null && ViewActivity.getProgressDialog(viewActivity).isShowing()) {
            ViewActivity.getProgressDialog(viewActivity).dismiss();
        }
        if (ViewActivity.getFilterMode(viewActivity) > -1) {
            // With 12 ids the title reads "12 active records" for mode 0, "12 dispatched records"
            // for any other mode and "12 records Found" when unfiltered.
            if (ViewActivity.getFilterMode(viewActivity) == 0)
                viewActivity.setTitle(ViewActivity.getIdList().size() + " active records");
            else
                viewActivity.setTitle(ViewActivity.getIdList().size() + " dispatched records");
        } else {
            viewActivity.setTitle(ViewActivity.getIdList().size() + " records Found");
        }
    }

    @Override
    protected final void onPreExecute() {
        ViewActivity.setProgressDialog(activity, ProgressDialog.show(ViewActivity.getCurrent(), null, "loading records...", true, false));
        ViewActivity.clearAdapter(activity);
        ViewActivity.clearListView(activity);
        ViewActivity.getDetailList().clear();
        ViewActivity.getIdList().clear();
        ViewActivity.getLabelList().clear();
        ViewActivity.getNoteList().clear();
    }

    LoadRecordsTask(ViewActivity activity) {
        super();
        this.activity = activity;
    }
}
