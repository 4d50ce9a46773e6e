package tk.lanvavo.logicu.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import java.io.File;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import files.FileUriProvider;
import formatting.NumberText;
import util.ActivityRelauncher;
import listeners.BackupCheckedListener;
import listeners.BackupOptionListener;
import strings.PathUtil;
import strings.StringUtil;
import tk.lanvavo.logicu.R;

public final class BackupActivity extends DropboxActivity {
    private final int layoutId = R.layout.activity_submit;
    private final boolean homeUpEnabled = true;
    private ProgressBar progressBar;
    private TextView statusView;
    private RadioButton localRadio;
    private TextView infoView;
    /**
     * Exists from construction, so it is ready before onBackupClick hands it to the writer thread.
     */
    private final BackupProgressHandler progressHandler = new BackupProgressHandler(this);
    @BindView(R.id.b_backup)
    public Button backupButton;
    public SharedPreferences prefs;
    @BindView(R.id.activityB)
    public View rootView;
    private String fileUri;
    /**
     * Record count reported in the email body, set from outside through setRecordCount.
     */
    private int recordCount;

    public static final TextView getInfoView(BackupActivity backupActivity) {
        return backupActivity.infoView;
    }

    public static final File getBackupFile(BackupActivity backupActivity) {
        return backupActivity.createBackupFile();
    }

    public static final ProgressBar getProgressBar(BackupActivity backupActivity) {
        return backupActivity.progressBar;
    }

    /**
     * Builds a SEND intent whose subject and body carry today's date as day/month/year, attaches
     * the backup file and opens a chooser for the user to pick a mail app.
     */
    public static final void sendBackupEmail(BackupActivity backupActivity) {
        backupActivity.getClass();
        PreferenceManager.getDefaultSharedPreferences(backupActivity).getString("email", "");
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give the usual month number.
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        String subject = "Backup from LogICU at " + day + '/' + month + '/' + year;
        StringBuilder bodyBuilder = new StringBuilder().append("Backup at ").append(day).append('/').append(month).append('/').append(year).append(" with ");
        int records = backupActivity.recordCount;
        String body = NumberText.format(bodyBuilder, records, " records From LogICU");
        Intent intent = new Intent("android.intent.action.SEND");
        // Grants the receiving app read access to the attached URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("plain/text");
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body);
        String savedUri = backupActivity.fileUri;
        // fileUri must already have been set by an earlier createBackupFile call, or this check
        // throws.
        Intrinsics.checkNotNull(savedUri);
        // This call recomputes the path from the current radio state and refreshes fileUri; the
        // pre-N branch below still attaches savedUri, read before this call.
        File backupFile = backupActivity.createBackupFile();
        // Newer platforms get a provider URI instead of the plain file URI
        intent.putExtra("android.intent.extra.STREAM", Build.VERSION.SDK_INT > Build.VERSION_CODES.N ? FileProvider.getUriForFile(backupActivity, FileUriProvider.AUTHORITY, backupFile) : Uri.parse(savedUri));
        backupActivity.startActivity(Intent.createChooser(intent, "Send mail..."));
    }

    public static final void setRecordCount(BackupActivity backupActivity, int count) {
        backupActivity.recordCount = count;
    }

    /**
     * Makes sure <filesDir>/backup exists, then builds the name. When local is checked, it is
     * always logICU_Backup.csv, so each local backup reuses one file. Otherwise it is
     * Backup_<year>_<month>_<day>.csv without zero padding, so a March 5 backup becomes
     * Backup_<year>_3_5.csv.
     */
    private final File createBackupFile() {
        String path;
        String dir = getFilesDir().getPath() + "/backup";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        RadioButton radioButton = this.localRadio;
        // localRadio is set in onCreate; calling this before then fails the null check.
        Intrinsics.checkNotNull(radioButton);
        if (radioButton.isChecked()) {
            path = StringUtil.concat(dir, "/logICU_Backup.csv");
        } else {
            Calendar instance = Calendar.getInstance();
            path = dir + "/Backup_" + instance.get(Calendar.YEAR) + "_" + (instance.get(Calendar.MONTH) + 1) + "_" + instance.get(Calendar.DAY_OF_MONTH) + ".csv";
        }
        String uri = PathUtil.addPrefix("file://", path);
        // Storing the URI here is what lets sendBackupEmail pass its non-null check.
        this.fileUri = uri;
        return new File(path);
    }

    /**
     * Shows the progress bar at 0 before the writer thread starts, so the handler updates a
     * visible bar. The date is saved as year-month-day without padding, and the title changes at
     * once without waiting for the thread to finish.
     */
    public final void onBackupClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        View barView = this.progressBar;
        Intrinsics.checkNotNull(barView);
        barView.setVisibility(View.VISIBLE);
        ProgressBar bar = this.progressBar;
        Intrinsics.checkNotNull(bar);
        bar.setProgress(0);
        new BackupWriterThread(this, this, this.progressHandler).start();
        Calendar instance = Calendar.getInstance();
        String date = instance.get(Calendar.YEAR) + "-" + (instance.get(Calendar.MONTH) + 1) + "-" + instance.get(Calendar.DAY_OF_MONTH);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = defaultSharedPreferences.edit();
        editor.putString("backupDate", date);
        // commit writes synchronously, so the date is stored before the title is changed.
        editor.commit();
        setTitle("Last backup on " + ActivityRelauncher.formatBackupDate(date));
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        // BaseActivity's setup runs first, so the ButterKnife fields are bound before this method
        // looks up its own views by id.
        super.onCreate(bundle);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(this)");
        this.prefs = defaultSharedPreferences;
        ProgressBar bar = (ProgressBar) findViewById(R.id.progress_backup);
        this.progressBar = bar;
        Intrinsics.checkNotNull(bar);
        // The bar stays hidden but keeps its layout space.
        bar.setVisibility(View.INVISIBLE);
        this.statusView = (TextView) findViewById(R.id.status);
        this.infoView = (TextView) findViewById(R.id.info);
        RadioButton radioButton = (RadioButton) findViewById(R.id.rb_local);
        this.localRadio = radioButton;
        Intrinsics.checkNotNull(radioButton);
        // The listener is attached before setChecked(true), so it can react if that call changes
        // the checked state.
        radioButton.setOnCheckedChangeListener(new BackupCheckedListener(this));
        RadioButton checkedButton = this.localRadio;
        Intrinsics.checkNotNull(checkedButton);
        checkedButton.setChecked(true);
        RadioButton emailButton = (RadioButton) findViewById(R.id.rb_email);
        Intrinsics.checkNotNull(emailButton);
        emailButton.setOnCheckedChangeListener(new BackupOptionListener(this));
        SharedPreferences sharedPreferences = this.prefs;
        if (sharedPreferences != null) {
            String string = sharedPreferences.getString("backupDate", "");
            Intrinsics.checkNotNull(string);
            // Any stored value shorter than two characters, including the default when nothing is
            // stored, is shown as no backup information.
            setTitle(string.length() < 2 ? "No backup information" : "Last backup on " + ActivityRelauncher.formatBackupDate(string));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }

    @Override
    public final void onFileAccessReady() {
        Button button = this.backupButton;
        if (button != null) {
            button.setEnabled(true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("backupButton");
            throw null;
        }
    }

    @Override
    protected final void onDropboxLinked() {
    }

    public void setRootView(View view) {
        Intrinsics.checkNotNullParameter(view, "<set-?>");
        this.rootView = view;
    }

    /**
     * Returns the homeUpEnabled field, which is always true.
     */
    @Override
    public final boolean isHomeUpEnabled() {
        return this.homeUpEnabled;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutId;
    }

    /**
     * When show is true, sets the backup status text and shows the bar reset to 0; when false, the
     * views are left unchanged.
     */
    public static void showBackupStatus(BackupActivity activity, boolean show) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (show) {
            TextView statusView = activity.statusView;
            Intrinsics.checkNotNull(statusView);
            statusView.setText(R.string.backup_status);
            View progressBar = activity.progressBar;
            Intrinsics.checkNotNull(progressBar);
            progressBar.setVisibility(View.VISIBLE);
            ProgressBar bar = activity.progressBar;
            Intrinsics.checkNotNull(bar);
            bar.setProgress(0);
        }
    }

    /**
     * Same as showBackupStatus, but with the restore status text.
     */
    public static void showRestoreStatus(BackupActivity activity, boolean show) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (show) {
            TextView statusView = activity.statusView;
            Intrinsics.checkNotNull(statusView);
            statusView.setText(R.string.restore_status);
            View progressBar = activity.progressBar;
            Intrinsics.checkNotNull(progressBar);
            progressBar.setVisibility(View.VISIBLE);
            ProgressBar bar = activity.progressBar;
            Intrinsics.checkNotNull(bar);
            bar.setProgress(0);
        }
    }

}
