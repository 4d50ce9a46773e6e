/*
 * Ties the end-of-care inputs to the other box. Ticking enables the end date button and the
 * discharge spinner and presets districtValue to the first discharge outcome. Unticking disables
 * both and blanks endDateValue and districtValue.
 */
package app.dialog;

import android.widget.CompoundButton;

import app.records.ReportOptions;

final class OtherCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProfileFragment profile;
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            profile.endDateButton.setEnabled(true);
            profile.districtSpinner.setEnabled(true);
            profile.districtValue = ReportOptions.dischargeOutcomes[0];
            return;
        }
        profile.endDateButton.setEnabled(false);
        profile.districtSpinner.setEnabled(false);
        profile.endDateValue = "";
        profile.districtValue = "";
    }
    OtherCheckListener(ProfileFragment fragment) {
        profile = fragment;
    }
}
