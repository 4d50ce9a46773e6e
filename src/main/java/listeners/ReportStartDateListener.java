package listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import tk.lanvavo.logicu.ui.activities.ReportActivity;

/**
 * Hands off to {@link ReportActivity#onStartDateSet(ReportActivity, int, int, int)} to
 * handle start date changes within ReportActivity.
 */
public final class ReportStartDateListener implements DatePickerDialog.OnDateSetListener {
    public final ReportActivity activity;

    public ReportStartDateListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based from DatePickerDialog (January is 0) and is passed on
        // without adjustment.
        ReportActivity.onStartDateSet(activity, year, month, day);
    }
}
