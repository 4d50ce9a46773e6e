/*
 * Keeps the two specialty boxes exclusive from the first side. Ticking sets firstGroupChecked,
 * unticks secondGroupCheck and gives subregionSpinner a fresh list from createAdapter(0).
 * Unticking only clears the flag.
 */
package app.dialog;

import android.widget.CompoundButton;

final class FirstGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProfileFragment profile;
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            profile.firstGroupChecked = true;
            // This fires SecondGroupCheckListener with false, which only clears
            // secondGroupChecked.
            profile.secondGroupCheck.setChecked(false);
            profile.subregionAdapter = profile.createAdapter(0);
            profile.subregionAdapter.notifyDataSetChanged();
            profile.subregionSpinner.setAdapter(profile.subregionAdapter);
            return;
        }
        profile.firstGroupChecked = false;
    }
    FirstGroupCheckListener(ProfileFragment fragment) {
       profile = fragment;
    }
}
