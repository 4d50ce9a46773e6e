/*
 * List screen for browsing the file system and choosing a CSV file to import. showDirectory fills
 * the shared entries list with a current-directory row, an up row when there is a parent, and one
 * row per child, then builds a new adapter; choosing a file opens an Import / Back to Menu dialog
 * instead. The dialog's choice comes back through onFileOptionSelected, which opens ImportActivity
 * with the file URI and the newDB flag received at launch. currentDir tracks the folder on screen
 * and is the base path for the row names.
 */
package tk.lanvavo.logicu.ui.activities;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import filebrowser.FileItem;
import filebrowser.FileListAdapter;
import kotlin.jvm.internal.Intrinsics;
import util.ActivityRelauncher;
import listeners.FileDeleteListener;
import tk.lanvavo.logicu.R;

public final class FileManagerActivity extends ListActivity {
    /**
     * Rows indexed by list position in onListItemClick; they are rebuilt only when a directory is
     * shown, so choosing a file keeps the old rows.
     */
    private final ArrayList entries = new ArrayList();
    /**
     * Copied from the launching intent's "newDB" extra and passed on to ImportActivity.
     */
    private boolean newDatabase;
    private File currentDir = new File("/");

    /**
     * which is the dialog item index. 0 imports the file only if its name ends in ".csv" (the
     * check is case-sensitive, so ".CSV" gets the toast). 1 relaunches through ActivityRelauncher,
     * and other values do nothing.
     */
    public static void onFileOptionSelected(FileManagerActivity fileManagerActivity, File file, int which) {
        Intrinsics.checkNotNullParameter(fileManagerActivity, "this$0");
        Intrinsics.checkNotNullParameter(file, "$file");
        if (which == 0) {
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "filename");
            if (name.endsWith(".csv")) {
                String path = Uri.fromFile(file).toString();
                Bundle bundle = new Bundle();
                bundle.putBoolean("newDB", fileManagerActivity.newDatabase);
                bundle.putString("filePath", path);
                Intent intent = new Intent(fileManagerActivity, ImportActivity.class);
                intent.putExtras(bundle);
                fileManagerActivity.finish();
                fileManagerActivity.startActivity(intent);
                return;
            }
            Toast.makeText(fileManagerActivity, "Only CSV file support now", Toast.LENGTH_SHORT).show();
        } else if (which == 1) {
            ActivityRelauncher.relaunch(fileManagerActivity);
        }
    }

    private final void showDirectory(File file) {
        ArrayList items = this.entries;
        if (file != null) {
            setTitle(file.getAbsolutePath());
            if (file.isDirectory()) {
                this.currentDir = file;
                File[] files = file.listFiles();
                // A folder the app may not read lists no files, so the user can still go up.
                if (files == null) {
                    files = new File[0];
                }
                items.clear();
                FileItem fileItem = new FileItem(getString(R.string.current_dir), getResources().getDrawable(R.drawable.folder_icon_light));
                items.add(fileItem);
                if (this.currentDir.getParent() != null) {
                    FileItem upItem = new FileItem(getString(R.string.up_one_level), getResources().getDrawable(R.drawable.uponelevel_icon_light));
                    items.add(upItem);
                }
                for (File child : files) {
                    // The row name is the absolute path with the current directory's path removed.
                    // Under /sdcard, /sdcard/a.csv becomes /a.csv, keeping the slash; under / it
                    // becomes sdcard. In both cases, appending the name to the current path
                    // rebuilds the full path.
                    FileItem childItem = new FileItem(child.getAbsolutePath().substring(this.currentDir.getAbsolutePath().length()), (child.isDirectory() ? getResources().getDrawable(R.drawable.folder_icon_light) : getResources().getDrawable(R.drawable.text_file_icon_light)));
                    items.add(childItem);
                }
                FileListAdapter fileListAdapter = new FileListAdapter(this);
                fileListAdapter.setItems(items);
                setListAdapter(fileListAdapter);
                return;
            }
            // A path that is not a directory opens the import dialog, leaving the list and
            // currentDir as they were; a null file does nothing.
            FileDeleteListener fileDeleteListener = new FileDeleteListener(this, file);
            new AlertDialog.Builder(this).setTitle("Import from file").setItems(new String[]{"Import", "Back to Menu"}, fileDeleteListener).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        boolean newDb = false;
        if (extras != null) {
            newDb = extras.getBoolean("newDB");
        }
        this.newDatabase = newDb;
        // Browsing starts at /sdcard/; if that is not a directory, the dialog appears instead of a
        // list.
        showDirectory(new File("/sdcard/"));
        setSelection(0);
    }

    @Override
    protected final void onListItemClick(ListView listView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(listView, "l");
        Intrinsics.checkNotNullParameter(view, "v");
        super.onListItemClick(listView, view, position, id);
        ArrayList items = this.entries;
        String name = ((FileItem) items.get(position)).getName();
        // Row actions are chosen by comparing the display text with the same string resources used
        // to build the rows.
        if (Intrinsics.areEqual(name, getString(R.string.current_dir))) {
            showDirectory(this.currentDir);
        } else if (Intrinsics.areEqual(name, getString(R.string.up_one_level))) {
            // This repeats the check that adds the up row, so nothing happens at the root.
            if (this.currentDir.getParent() != null) {
                showDirectory(this.currentDir.getParentFile());
            }
        } else {
            showDirectory(new File(this.currentDir.getAbsolutePath() + ((FileItem) items.get(position)).getName()));
        }
    }
}
