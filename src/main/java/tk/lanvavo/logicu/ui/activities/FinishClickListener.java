/*
 * Closes the SettingActivity it was given, by calling finish on it, whenever the clicked view is
 * tapped.
 */
package tk.lanvavo.logicu.ui.activities;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SettingActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    FinishClickListener(SettingActivity activity) {
        super();
        this.activity = activity;
    }

}
