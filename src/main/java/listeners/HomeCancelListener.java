/*
 * Cancels the clicked dialog whatever the button index, so the dialog's cancel listener, if one is
 * set, runs.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Cancels the dialog when clicked.
 */
public final class HomeCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
