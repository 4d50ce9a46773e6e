/*
 * Keeps each text preference's summary equal to its text: on every change it finds the preference
 * by key and, for an EditTextPreference only, copies getText into the summary.
 */
package tk.lanvavo.logicu.ui.activities;

import android.content.SharedPreferences;
import android.preference.EditTextPreference;
import android.preference.Preference;

final class PreferenceSummaryListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SettingActivity activity;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Preference preference = this.activity.findPreference(key);
        // A key with no matching preference gives null, which instanceof rejects.
        if (preference instanceof EditTextPreference) {
            EditTextPreference editTextPreference = (EditTextPreference)preference;
            preference.setSummary(editTextPreference.getText());
        }

    }

    PreferenceSummaryListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

}
