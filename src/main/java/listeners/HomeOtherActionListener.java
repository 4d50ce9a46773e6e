/*
 * Calls the static HomeActivity.startBackup for the activity given at construction. The dialog and
 * button index are ignored, so every button wired to it does the same.
 */
package listeners;

import android.content.DialogInterface;

import tk.lanvavo.logicu.ui.activities.HomeActivity;

/**
 * Calls {@link HomeActivity#startBackup(HomeActivity)} when clicked.
 */
public final class HomeOtherActionListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeOtherActionListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        HomeActivity.startBackup(activity);
    }
}
