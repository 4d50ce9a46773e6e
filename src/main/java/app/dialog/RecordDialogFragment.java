/*
 * Shows a stored record as an alert titled with the record's id, with the record text as the
 * message and an OK button that cancels the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class RecordDialogFragment extends DialogFragment {
    private int recordId;
    private CharSequence recordData;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = "Record - " + recordId;
        AlertDialog dialog = new AlertDialog.Builder(this.getActivity())
                .setTitle(title)
                .setMessage(recordData)
                .setPositiveButton("OK", new DialogButtonListener(this, 0))
                .create();

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding rid and data. onCreate runs before onCreateDialog, so the
        // title and message are ready when the dialog is built; a missing rid gives 0.
        recordId = getArguments().getInt("rid");
        recordData = getArguments().getCharSequence("data");
    }
}
