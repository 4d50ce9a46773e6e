/*
 * Keeps the two specialty boxes exclusive from the second side. Ticking sets secondGroupChecked,
 * unticks firstGroupCheck and loads the surgical specialties list into subregionSpinner through
 * createAdapter(1). Unticking only clears the flag.
 */
package app.dialog;

import android.widget.CompoundButton;

final class SecondGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProfileFragment profile;
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            profile.secondGroupChecked = true;
            // This fires FirstGroupCheckListener with false, which only clears firstGroupChecked.
            profile.firstGroupCheck.setChecked(false);
            profile.subregionAdapter = profile.createAdapter(1);
            profile.subregionAdapter.notifyDataSetChanged();
            profile.subregionSpinner.setAdapter(profile.subregionAdapter);
            return;
        }
        profile.secondGroupChecked = false;
    }
    SecondGroupCheckListener(ProfileFragment fragment) {
        profile = fragment;
    }
}
