package listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import tk.lanvavo.logicu.ui.activities.SearchActivity;

/**
 * Used by SearchActivity upon selecting the start date in the date search widget.
 */
public final class SearchStartDateListener implements DatePickerDialog.OnDateSetListener {
    public final SearchActivity activity;

    public SearchStartDateListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The month is passed on as DatePickerDialog gives it, zero-based (January is 0), without
        // adjustment.
        SearchActivity.setStartDate(activity, year, month, day);
    }
}
