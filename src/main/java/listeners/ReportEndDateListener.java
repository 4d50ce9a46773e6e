package listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import tk.lanvavo.logicu.ui.activities.ReportActivity;

/**
 * Hands off to {@link ReportActivity#onEndDateSet(ReportActivity, int, int, int)} to
 * handle end date changes within ReportActivity.
 */
public final class ReportEndDateListener implements DatePickerDialog.OnDateSetListener {
    public final ReportActivity activity;

    public ReportEndDateListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The month arrives zero-based from DatePickerDialog (January is 0) and is passed on
        // without adjustment.
        ReportActivity.onEndDateSet(activity, year, month, day);
    }
}
