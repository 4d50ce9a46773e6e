/*
 * Lets the user pick a CSV document through the system document picker, then starts ImportActivity
 * with the chosen URI and the state of the new-DB checkbox. The file button is enabled only once
 * onFileAccessReady is called. On every create, a reminder dialog is shown until the
 * "import_remind" preference is true.
 */
package tk.lanvavo.logicu.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import listeners.ImportRemindCheckListener;
import listeners.DialogDismissListener;

import tk.lanvavo.logicu.R;

public final class ImportViewActivity extends DropboxActivity {
    @BindView(R.id.importViewRootView)
    public View rootView;
    @BindView(R.id.importViewFileImportButton)
    public Button fileImportButton;

    /**
     * Looked up in onCreate rather than bound; onActivityResult reads its checked state.
     */
    private CheckBox newDbCheckBox;
    public SharedPreferences preferences;
    public static final int DIALOG_NONE = 0;
    private final int layoutId = R.layout.activity_import_view;
    private final boolean backEnabled = true;

    @Override
    public final boolean isHomeUpEnabled() { return backEnabled; }

    @Override
    public final int getLayoutId() { return layoutId; }

    public void setRootView(View rootView) { this.rootView = rootView; }

    @Override
    protected final void onDropboxLinked() { }

    /**
     * The file button is only usable after file access is ready.
     */
    @Override
    public final void onFileAccessReady() { fileImportButton.setEnabled(true); }

    public final void onFileClick(View view) {
        // OPEN_DOCUMENT with the openable category limits the picker to documents whose content
        // can be opened as a stream.
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        // Grants read access to the chosen document.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Only documents of this CSV MIME type are offered.
        intent.setType("text/comma-separated-values");
        // Request code 1098 must match the check in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Open CSV File"), 1098);
    }

    @Override // android.app.Activity
    protected final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick does nothing.
        if (requestCode == 1098 && resultCode == RESULT_OK) {
            // The URI is passed as a string; ImportActivity turns it back into a URI with
            // Uri.parse.
            Uri data = intent.getData();
            Bundle bundle = new Bundle();
            // The checkbox state becomes the newDB flag, which decides whether ImportActivity
            // wipes the database before inserting.
            bundle.putBoolean("newDB", newDbCheckBox.isChecked());
            bundle.putString("filePath", data.toString());
            Intent intent2 = new Intent(this, ImportActivity.class);
            intent2.putExtras(bundle);
            startActivity(intent2);
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SmoothProgressBar smoothProgressBar = (SmoothProgressBar) findViewById(R.id.importViewProgressBar);
        View findViewById2 = findViewById(R.id.importViewNewDBCheckBox);
        newDbCheckBox = (CheckBox) findViewById2;
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences = defaultSharedPreferences;
        // A missing preference counts as false, so the reminder appears on first use.
        if (!defaultSharedPreferences.getBoolean("import_remind", false)) {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_import_remind);
            ((CheckBox) dialog.findViewById(R.id.remindDialogCheckBox)).setOnCheckedChangeListener(new ImportRemindCheckListener(this));
            ((Button) dialog.findViewById(R.id.remindDialogOk)).setOnClickListener(new DialogDismissListener(dialog));
            dialog.show();
        }
    }
}
