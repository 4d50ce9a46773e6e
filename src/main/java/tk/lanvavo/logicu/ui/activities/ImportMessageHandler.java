/*
 * On a message with what 0, dismisses ImportActivity's progress dialog when there is one and opens
 * the dialog whose id ImportActivity gives as the import-done id; other messages do nothing.
 */
package tk.lanvavo.logicu.ui.activities;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

final class ImportMessageHandler extends Handler {
    private ImportActivity importActivity;

    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;
        if (what == 0) {
            Dialog dialog = ImportActivity.getProgressDialog(importActivity);
            if (dialog != null)
                dialog.dismiss();
            importActivity.onCreateDialog(ImportActivity.getImportDoneDialogId(importActivity));
        }
    }

    public ImportMessageHandler(ImportActivity importActivity) {
        super();
        this.importActivity = importActivity;
    }

}
