package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.records.ReportOptions;

final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
   final ProfileFragment owner;

   @Override
   public final void onItemSelected(AdapterView av, View view, int position, long id) {
      // The position comes from its fragment's countrySpinner, not the position argument.
      // admissionReasons needs an entry for every item that spinner can show.
      int pos = owner.countrySpinner.getSelectedItemPosition();
      ProfileFragment profileFragment = this.owner;
      profileFragment.countryValue = ReportOptions.admissionReasons[pos];
   }

   @Override
   public final void onNothingSelected(AdapterView av) {
   }

   CategorySpinnerListener(ProfileFragment owner) {
      this.owner = owner;
   }
}
