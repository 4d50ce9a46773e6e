package listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the given dialog when a view is clicked.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is fixed at construction, not taken from the clicked view.
        dialog.dismiss();
    }
}
