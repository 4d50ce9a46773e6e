/*
 * Stores the picked start date in ProfileFragment's start fields and as text, then refreshes the
 * date button with code 2.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.sql.Date;

final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
   final ProfileFragment owner;

   @Override
   public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      this.owner.startYear = year;
      this.owner.startMonth = monthOfYear;
      this.owner.startDay = dayOfMonth;
      // Date adds 1900 to the year and 1 to the 0-based month in its text, so 2024, 0, 5 becomes
      // 3924-01-05, which DatePickerFragment.newInstance reverses.
      this.owner.startDateValue = (new Date(this.owner.startYear, this.owner.startMonth, this.owner.startDay)).toString();
      ProfileFragment.updateDateButton(this.owner, 2);
   }

   StartDateSetListener(ProfileFragment owner) {
      this.owner = owner;
   }
}
