/*
 * Hands the captured ImportActivity to ActivityRelauncher.relaunch on any button click, ignoring
 * the dialog and index. This behaves the same as ImportDialogListener and
 * ImportSecondDialogListener.
 */
package listeners;

import android.content.DialogInterface;

import tk.lanvavo.logicu.ui.activities.ImportActivity;
import util.ActivityRelauncher;

/**
 * Hands the ImportActivity to {@link ActivityRelauncher} when clicked.
 */
public final class ImportThirdDialogListener implements DialogInterface.OnClickListener {
    public final ImportActivity activity;

    public ImportThirdDialogListener(ImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityRelauncher.relaunch(activity);
    }
}
