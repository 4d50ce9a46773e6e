/*
 * Wraps a DatePicker, inflated from the date_dialog layout, in an alert dialog whose set and
 * cancel buttons are both handled by this class's onClick. The picker starts at the constructor's
 * year, 0-based month and day, and it reports each change to onDateChanged, which updates the
 * title. The set button passes the picked date to the callback. The date is kept across
 * instance-state saves under the keys year, month and day.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;

import tk.lanvavo.logicu.R;

import java.util.Calendar;

public final class DateSelectDialog extends AlertDialog implements DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {
    private final DatePicker datePicker;
    private final DatePickerDialog.OnDateSetListener dateSetCallback;
    private final Calendar calendar;
    private final Context context;
    /**
     * Starts true so that the first change made while the calendar view is shown sets the generic
     * title. Later changes in that state skip setTitle until a change made with only the spinners
     * showing sets the flag again.
     */
    private boolean pendingTitle = true;

    public DateSelectDialog(FragmentActivity context, DatePickerDialog.OnDateSetListener callback, int year, int month, int day) {
        super(context);

        this.dateSetCallback = callback;
        this.calendar = Calendar.getInstance();
        this.context = context;

        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.date_dialog, null);

        this.setView(view);
        // onClick reports the date on the positive button and cancels on the negative one.
        this.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.date_time_set), this);
        this.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.date_time_cancel), this);

        this.datePicker = (DatePicker)view.findViewById(R.id.datePicker);
        // Passing this as the listener routes each date change to onDateChanged.
        this.datePicker.init(year, month, day, this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            case DialogInterface.BUTTON_NEGATIVE:
                this.cancel();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // With no callback, the set button only closes the dialog.
                if (this.dateSetCallback != null) {
                    DatePicker datePicker = this.datePicker;
                    // Clearing focus first makes the picker accept any value still being typed
                    // into one of its fields before the date is read.
                    datePicker.clearFocus();
                    this.dateSetCallback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                }
        }

    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        this.datePicker.init(year, month, day, this);
        // With only the spinners shown, the title becomes the picked date with abbreviated weekday
        // and month and the year. With the calendar view shown, it becomes the fixed picker title.
        if (!this.datePicker.getCalendarViewShown()) {
            this.calendar.set(Calendar.YEAR, year);
            this.calendar.set(Calendar.MONTH, month);
            this.calendar.set(Calendar.DAY_OF_MONTH, day);
            long dateMillis = this.calendar.getTimeInMillis();
            String title = DateUtils.formatDateTime(this.context, dateMillis,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_YEAR
                            | DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_ABBREV_WEEKDAY);

            this.setTitle(title);
            pendingTitle = true;
        } else if (pendingTitle) {
            pendingTitle = false;
            this.setTitle(R.string.date_picker_dialog_title);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restored values go through init so the change listener stays attached; getInt gives
        // 0 for a missing key.
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        int day = savedInstanceState.getInt("day");
        datePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("year", datePicker.getYear());
        state.putInt("month", datePicker.getMonth());
        state.putInt("day", datePicker.getDayOfMonth());
        return state;
    }
}
