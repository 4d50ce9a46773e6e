/*
 * Copies the discharge outcome at districtSpinner's selected position into
 * ProfileFragment.districtValue.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.records.ReportOptions;

final class FlagSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ProfileFragment owner;

    @Override
    public final void onItemSelected(AdapterView av, View view, int position, long id) {
        // dischargeOutcomes needs an entry for every position this spinner can show.
        int pos = owner.districtSpinner.getSelectedItemPosition();
        // While otherCheck is unchecked, districtValue keeps its last value. The position is read
        // from its fragment's districtSpinner.
        if (this.owner.otherCheck.isChecked()) {
            this.owner.districtValue = ReportOptions.dischargeOutcomes[pos];
        }
    }

    @Override
    public final void onNothingSelected(AdapterView av) {
        if (this.owner.otherCheck.isChecked()) {
            // When the selection is cleared, districtValue falls back to the first outcome, again
            // only while otherCheck is checked.
            this.owner.districtValue = ReportOptions.dischargeOutcomes[0];
        }
    }

    FlagSpinnerListener(ProfileFragment owner) {
        this.owner = owner;
    }
}
