package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.records.ReportOptions;

final class SubcategorySpinnerListener implements AdapterView.OnItemSelectedListener {
   final ProfileFragment owner;

   @Override
   public final void onItemSelected(AdapterView av, View view, int position, long id) {
      // The position comes from its fragment's regionSpinner, not the position argument.
      // admissionTypes needs an entry for every item that spinner can show.
      int pos = owner.regionSpinner.getSelectedItemPosition();
      ProfileFragment profileFragment = this.owner;
      profileFragment.regionValue = ReportOptions.admissionTypes[pos];
   }

   @Override
   public final void onNothingSelected(AdapterView av) {
   }

   SubcategorySpinnerListener(ProfileFragment owner) {
      this.owner = owner;
   }
}
