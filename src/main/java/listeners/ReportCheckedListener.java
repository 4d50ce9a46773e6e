/*
 * Passes the new checked state straight to the static ReportActivity.setButtonsEnabled for the
 * captured activity, so each change of the box reaches the activity as its argument.
 */
package listeners;

import android.widget.CompoundButton;

import tk.lanvavo.logicu.ui.activities.ReportActivity;

/**
 * Passes the checked state to {@link ReportActivity#setButtonsEnabled(ReportActivity, boolean)}.
 */
public final class ReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportActivity activity;

    public ReportCheckedListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ReportActivity.setButtonsEnabled(activity, isChecked);
    }
}
