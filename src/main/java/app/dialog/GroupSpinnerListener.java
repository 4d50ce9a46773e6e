package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.records.ReportOptions;

final class GroupSpinnerListener implements AdapterView.OnItemSelectedListener {
   final ProfileFragment owner;

   @Override
   public final void onItemSelected(AdapterView av, View view, int position, long id) {
      // The position comes from its fragment's prefixSpinner, not the position argument. ageBands
      // needs an entry for every item that spinner can show.
      int pos = owner.prefixSpinner.getSelectedItemPosition();
      this.owner.prefixValue = ReportOptions.ageBands[pos];
   }

   @Override
   public final void onNothingSelected(AdapterView av) {
   }

   GroupSpinnerListener(ProfileFragment owner) {
      this.owner = owner;
   }
}
