/*
 * Sets checkboxes 1 through 11 from activity.getCheckBoxes() to this box's new state.
 */
package listeners;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import tk.lanvavo.logicu.ui.activities.ReportActivity;

/**
 * Checks or unchecks the checkboxes 1 to 11 of ReportActivity along with this one.
 */
public final class ReportSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportActivity activity;

    public ReportSelectAllListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Indices 1 to 11 inclusive are set and index 0 is skipped. The list must hold at
            // least 12 entries, each a CheckBox, or get() or the cast throws.
            for (int i = 1; i <= 11; i++)
                ((CheckBox) activity.getCheckBoxes().get(i)).setChecked(true);
        } else {
            for (int i = 1; i <= 11; i++)
                ((CheckBox) activity.getCheckBoxes().get(i)).setChecked(false);
        }
    }
}
