/*
 * On a message with what 0, adds each report name from ReportGeneratorActivity to its
 * reportAdapter in array order, then dismisses the progress dialog. A null names array adds
 * nothing, but the dialog is still dismissed.
 */
package tk.lanvavo.logicu.ui.activities;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

final class ReportMessageHandler extends Handler {
    private ReportGeneratorActivity activity;

    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;
        if (what == 0) {
            final String[] report_name = ReportGeneratorActivity.getReportNames(activity);
            if (report_name != null) {
                int i = 0;
                for(int j = report_name.length; i < j; ++i) {
                    activity.reportAdapter.add(report_name[i]);
                }
            }
            Dialog dialog = ReportGeneratorActivity.getProgressDialog(activity);
            dialog.dismiss();
        }
    }

    public ReportMessageHandler(ReportGeneratorActivity reportGeneratorActivity) {
        super();
        this.activity = reportGeneratorActivity;
    }

}
