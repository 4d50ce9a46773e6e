package listeners;

import android.content.DialogInterface;

import tk.lanvavo.logicu.ui.activities.ViewActivity;

/**
 * Passes the chosen dialog option, together with the record id and list position it was created
 * with, to <code>ViewActivity</code>.
 */
public final class ViewDialogChoiceListener implements DialogInterface.OnClickListener {
    public final ViewActivity activity;
    /**
     * These are fixed when the listener is built, so each dialog needs its own instance carrying
     * its record id and position.
     */
    public final int recordId, position;

    public ViewDialogChoiceListener(ViewActivity activity, int recordId, int position) {
        this.activity = activity;
        this.recordId = recordId;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ViewActivity.handleOptionSelected(activity, recordId, position, which);
    }
}
