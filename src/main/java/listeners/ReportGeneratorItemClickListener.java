/*
 * Forwards a tap on a list item to the static ReportGeneratorActivity.onReportItemClick with the
 * item's position. The parent, view and row id are dropped, so the activity maps positions to
 * items itself.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import tk.lanvavo.logicu.ui.activities.ReportGeneratorActivity;

/**
 * Passes the position of a clicked item to
 * {@link ReportGeneratorActivity#onReportItemClick(ReportGeneratorActivity, int)}.
 */
public final class ReportGeneratorItemClickListener implements AdapterView.OnItemClickListener {
    public final ReportGeneratorActivity activity;

    public ReportGeneratorItemClickListener(ReportGeneratorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ReportGeneratorActivity.onReportItemClick(activity, position);
    }
}
