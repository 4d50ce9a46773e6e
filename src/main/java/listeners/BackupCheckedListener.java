/*
 * Forwards every check-state change of the attached button to the static
 * BackupActivity.showBackupStatus, passing the activity captured at construction and the new
 * checked state. The button argument is ignored.
 */
package listeners;

import android.widget.CompoundButton;

import tk.lanvavo.logicu.ui.activities.BackupActivity;

/**
 * Checkbox listener causing showBackupStatus() to be called in BackupActivity.
 */
public final class BackupCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final BackupActivity activity;

    public BackupCheckedListener(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        BackupActivity.showBackupStatus(activity, isChecked);
    }
}
