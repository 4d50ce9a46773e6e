/*
 * Stores the picked end date in ProfileFragment's end fields and as text, then refreshes the date
 * button with code 3.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.sql.Date;

final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
   final ProfileFragment owner;

   @Override
   public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
      this.owner.endYear = year;
      this.owner.endMonth = monthOfYear;
      this.owner.endDay = dayOfMonth;
      // Date adds 1900 to the year and 1 to the 0-based month in its text, so 2024, 4, 17 becomes
      // 3924-05-17, which DatePickerFragment.newInstance reverses.
      this.owner.endDateValue = (new Date(this.owner.endYear, this.owner.endMonth, this.owner.endDay)).toString();
      ProfileFragment.updateDateButton(this.owner, 3);
   }

   EndDateSetListener(ProfileFragment owner) {
      this.owner = owner;
   }
}
