/*
 * Handles a dialog button. Mode 0 only cancels the dialog, while any other mode also cancels and
 * then calls onSave(false) on the owner's listener, which requires the owner to be a SaveDialog.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    final DialogFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                ((SaveDialog)owner).listener.onSave(false);
        }
    }

    public DialogButtonListener(DialogFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
}
