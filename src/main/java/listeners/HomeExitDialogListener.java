/*
 * Finishes the HomeActivity captured at construction when a button it is attached to is clicked.
 * It ignores which button was clicked and leaves the dialog object untouched.
 */
package listeners;

import android.content.DialogInterface;

import tk.lanvavo.logicu.ui.activities.HomeActivity;

/**
 * Finishes the {@link HomeActivity}.
 */
public final class HomeExitDialogListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    public HomeExitDialogListener(HomeActivity activity) {
        this.activity = activity;
    }
}
