/*
 * Stores import_remind as true in the activity's shared preferences field when the box becomes
 * checked. The editor's apply() writes without blocking the caller.
 */
package listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import tk.lanvavo.logicu.ui.activities.ImportViewActivity;

/**
 * When checked, stores "import_remind" as true in the preferences of ImportViewActivity.
 */
public final class ImportRemindCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ImportViewActivity activity;

    public ImportRemindCheckListener(ImportViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked state writes anything. Unchecking leaves an earlier stored true in
        // place, so this listener never clears the flag.
        if (isChecked) {
            SharedPreferences.Editor editor = activity.preferences.edit();
            editor.putBoolean("import_remind", true);
            editor.apply();
        }
    }
}
