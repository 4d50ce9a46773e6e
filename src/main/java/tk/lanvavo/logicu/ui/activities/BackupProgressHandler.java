/*
 * Shows backup progress on BackupActivity's bar and info text from the arg1 and arg2 values
 * BackupWriterThread sends. On the final count it stores the count and sends the backup email.
 */
package tk.lanvavo.logicu.ui.activities;

import android.os.Handler;
import android.os.Message;

public final class BackupProgressHandler extends Handler {
    final BackupActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        final int progress = msg.arg1;
        final int total = msg.arg2;
        // A positive arg2 sets the max first, and later counts compare against it: with max 250,
        // counts 1 to 249 only move the bar and 250 takes the final branch.
        if (total > 0) {
            BackupActivity.getProgressBar(activity).setMax(total);
        } else if (progress == -2) {
            BackupActivity.getInfoView(activity).setText("Create Backup file error");
        } else if (progress == -1) {
            BackupActivity.getInfoView(activity).setText("There is no record in database");
        } else if (progress < BackupActivity.getProgressBar(activity).getMax()) {
            BackupActivity.getProgressBar(activity).setProgress(progress);
        } else {
            BackupActivity.getProgressBar(activity).setProgress(progress);
            BackupActivity.setRecordCount(activity, progress);
            BackupActivity.getInfoView(activity).setText("Total " + progress + " record backup");
            BackupActivity.sendBackupEmail(activity);
        }
    }

    BackupProgressHandler(BackupActivity activity) {
        super();
        this.activity = activity;
    }

}
