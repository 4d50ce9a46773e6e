/*
 * Turns a click on a dialog option into a call to the static
 * FileManagerActivity.onFileOptionSelected, passing the activity and file from construction plus
 * the clicked index.
 */
package listeners;

import android.content.DialogInterface;

import java.io.File;

import tk.lanvavo.logicu.ui.activities.FileManagerActivity;

/**
 * Passes the option chosen for a file to {@link FileManagerActivity}.
 */
public final class FileDeleteListener implements DialogInterface.OnClickListener {
    public final FileManagerActivity activity;
    /**
     * Fixed per instance, so each file's dialog needs its own listener to report the right file.
     */
    public final File file;

    public FileDeleteListener(FileManagerActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FileManagerActivity.onFileOptionSelected(activity, file, which);
    }
}
