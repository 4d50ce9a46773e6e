package listeners;

import android.content.DialogInterface;
import android.widget.EditText;

import tk.lanvavo.logicu.ui.activities.HomeActivity;

/**
 * Passes the dialog's text field, the activity and the dialog to
 * {@link HomeActivity#verifyPassword(EditText, HomeActivity, DialogInterface)} when the
 * dialog's button is clicked.
 */
public final class HomeNameDialogListener implements DialogInterface.OnClickListener {
    public final EditText input;
    public final HomeActivity activity;

    public HomeNameDialogListener(EditText input, HomeActivity activity) {
        this.input = input;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Passes the EditText itself, not its text, so verifyPassword sees whatever the field
        // holds at click time.
        HomeActivity.Companion.verifyPassword(input, activity, dialog);
    }
}
