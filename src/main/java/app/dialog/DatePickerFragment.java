/*
 * Builds the dialog used to pick a date. newInstance turns a year-month-day string into year,
 * month and day arguments. onCreateDialog then opens either the platform DatePickerDialog or the
 * app's DateSelectDialog at that date, depending on the dateInputStyle preference, which defaults
 * to false. dateSetCallback must be set before the dialog is created, because it is handed to
 * whichever dialog is built.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {

    public DatePickerDialog.OnDateSetListener dateSetCallback;

    public static DatePickerFragment newInstance(String initialDate) {
        DatePickerFragment fragment = new DatePickerFragment();
        int year;
        int month;
        int day;

        // Expects at least three dash-separated numeric parts; fewer parts or a non-number throw
        // before any argument is set.
        String[] p = initialDate.split("-");
        int y = Integer.parseInt(p[0]);
        // A year above 2050 is reduced by 1900. This undoes what java.sql.Date.toString adds when
        // the date listeners here give it a full year, so 3924-05-17 becomes year 2024, month 5,
        // day 17.
        if (y > 2050) {
            y -= 1900;
        }
        p[0] = String.valueOf(y);
        p = (p[0] + "-" + p[1] + "-" + p[2]).split("-");
        year = Integer.parseInt(p[0]);
        month = Integer.parseInt(p[1]);
        day = Integer.parseInt(p[2]);

        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);
        args.putInt("day", day);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.getActivity();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean dateInputStyle = preferences.getBoolean("dateInputStyle", false);

        Dialog dialog;
        if (this.getArguments() == null) {
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            if (dateInputStyle) {
                dialog = new DatePickerDialog(this.getActivity(), this.dateSetCallback, year, month, day);
            } else {
                dialog = new DateSelectDialog(this.getActivity(), this.dateSetCallback, year, month, day);
            }
        } else {
            int year = this.getArguments().getInt("year", -1);
            int month;
            int day;
            // -1 marks a missing year, which falls back to today's date as in the branch without
            // arguments.
            if (year == -1) {
                Calendar cal = Calendar.getInstance();
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
            } else {
                // The stored month is 1-based, as in the string, while both dialogs take a 0-based
                // month, so 5 becomes 4.
                month = this.getArguments().getInt("month") - 1;
                day = this.getArguments().getInt("day");
            }

            if (dateInputStyle) {
                dialog = new DatePickerDialog(this.getActivity(), this.dateSetCallback, year, month, day);
            } else {
                dialog = new DateSelectDialog(this.getActivity(), this.dateSetCallback, year, month, day);
            }
        }

        return dialog;
    }
}
