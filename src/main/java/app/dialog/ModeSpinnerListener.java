/*
 * Fills one of ProfileFragment's two group values from subregionSpinner's selected position and
 * clears the other. It uses specialties when firstGroupChecked is set and surgicalSpecialties when
 * only secondGroupChecked is set.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.records.ReportOptions;

final class ModeSpinnerListener implements AdapterView.OnItemSelectedListener {
   final ProfileFragment owner;

   @Override
   public final void onItemSelected(AdapterView av, View view, int position, long id) {
      // The position is read from subregionSpinner, so each array used must cover every position
      // that spinner can show.
      int pos = owner.subregionSpinner.getSelectedItemPosition();
      // firstGroupChecked wins when both flags are set; with neither flag set, both values become
      // empty strings.
      if (this.owner.firstGroupChecked) {
         ProfileFragment profileFragment = this.owner;
         profileFragment.firstGroupValue = ReportOptions.specialties[pos];
         profileFragment.secondGroupValue = "";
      } else if (this.owner.secondGroupChecked) {
         ProfileFragment profileFragment = this.owner;
         profileFragment.secondGroupValue = ReportOptions.surgicalSpecialties[pos];
         profileFragment.firstGroupValue = "";
      } else {
         ProfileFragment profileFragment = this.owner;
         profileFragment.secondGroupValue = "";
         profileFragment.firstGroupValue = "";
      }

   }

   @Override
   public final void onNothingSelected(AdapterView av) {
   }

   ModeSpinnerListener(ProfileFragment owner) {
      this.owner = owner;
   }
}
