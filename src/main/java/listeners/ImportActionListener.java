/*
 * Calls the static ImportActivity.startImport for the activity given at construction. The dialog
 * and button index are ignored, so every button wired to it does the same.
 */
package listeners;

import android.content.DialogInterface;

import tk.lanvavo.logicu.ui.activities.ImportActivity;

/**
 * Calls {@link ImportActivity#startImport(ImportActivity)} when clicked.
 */
public final class ImportActionListener implements DialogInterface.OnClickListener {
    public final ImportActivity activity;

    public ImportActionListener(ImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ImportActivity.startImport(activity);
    }
}
