package listeners;

import android.content.DialogInterface;

import tk.lanvavo.logicu.ui.activities.ViewActivity;

/**
 * Passes the chosen dialog option, together with the two indexes it was created with, to
 * <code>ViewActivity</code>.
 */
public final class ViewDialogChoiceListener implements DialogInterface.OnClickListener {
    public final ViewActivity activity;
    /**
     * These are fixed when the listener is built, so each dialog needs its own instance carrying
     * its two indexes.
     */
    public final int index, subIndex;

    public ViewDialogChoiceListener(ViewActivity activity, int index, int subIndex) {
        this.activity = activity;
        this.index = index;
        this.subIndex = subIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ViewActivity.handleOptionSelected(activity, index, this.subIndex, which);
    }
}
