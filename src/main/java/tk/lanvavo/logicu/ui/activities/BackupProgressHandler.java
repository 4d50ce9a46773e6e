package tk.lanvavo.logicu.ui.activities;

import android.os.Handler;
import android.os.Message;

/**
 * Handles messages from BackupWriterThread. arg2 > 0 sets the bar maximum. arg1 -2 means a write
 * error and -1 means no records. Any other value is the count done so far, and reaching the
 * maximum finishes the backup.
 */
public final class BackupProgressHandler extends Handler {
    final BackupActivity activity;

    @Override
    public final void handleMessage(Message msg) {
        final int n = msg.arg1;
        final int tn = msg.arg2;
        // arg2 is checked first, so the total message updates only the maximum and is never taken
        // as progress.
        if (tn > 0) {
            BackupActivity.getProgressBar(activity).setMax(tn);
        } else if (n == -2) {
            BackupActivity.getInfoView(activity).setText("Create Backup file error");
        } else if (n == -1) {
            BackupActivity.getInfoView(activity).setText("There is no record in database");
        } else if (n < BackupActivity.getProgressBar(activity).getMax()) {
            BackupActivity.getProgressBar(activity).setProgress(n);
        } else {
            BackupActivity.getProgressBar(activity).setProgress(n);
            BackupActivity.setRecordCount(activity, n);
            BackupActivity.getInfoView(activity).setText("Total " + n + " record backup");
            BackupActivity.sendBackupEmail(activity);
        }
    }

    BackupProgressHandler(BackupActivity activity) {
        super();
        this.activity = activity;
    }

}
