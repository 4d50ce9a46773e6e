package listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import tk.lanvavo.logicu.ui.activities.SearchActivity;

/**
 * Used by SearchActivity upon selecting the end date in the date search widget.
 */
public final class SearchEndDateListener implements DatePickerDialog.OnDateSetListener {
    public final SearchActivity activity;

    public SearchEndDateListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // The month is passed on as DatePickerDialog gives it, zero-based (January is 0), without
        // adjustment.
        SearchActivity.setEndDate(activity, year, month, day);
    }
}
