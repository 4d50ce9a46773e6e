/*
 * Ignores every click, for a button that needs a listener but no action.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Does nothing when clicked.
 */
public final class HomeNoOpListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
