/*
 * Dismisses the clicked dialog whatever the button index. Unlike cancel(), dismiss() does not run
 * a cancel listener.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Dismisses the dialog when clicked.
 */
public final class HomeDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
