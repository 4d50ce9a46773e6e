/*
 * Cancels the clicked dialog whatever button index arrives. It has the same body as
 * HomeCancelListener.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Cancels the dialog when clicked.
 */
public final class ViewDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
