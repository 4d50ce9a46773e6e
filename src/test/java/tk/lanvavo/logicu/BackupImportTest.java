/*
 * Robolectric tests of the backup and import screens over two stored records, one with two
 * procedures and one with one. Backup and import finish on other threads, so await idles the main
 * looper until the screen shows the final status. Each import check rebuilds the database contents
 * in the backup file's line format, so a file can be compared line by line with what was imported.
 * The file browser, a malformed file and the stored Dropbox key each get their own test.
 */
package tk.lanvavo.logicu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.records.PatientRecord;
import app.records.ProcedureEntry;
import app.records.RecordDatabase;
import dropbox.DropboxAuthHelper;
import filebrowser.FileItem;
import files.FileUriProvider;
import tk.lanvavo.logicu.ui.activities.BackupActivity;
import tk.lanvavo.logicu.ui.activities.FileManagerActivity;
import tk.lanvavo.logicu.ui.activities.HomeActivity;
import tk.lanvavo.logicu.ui.activities.ImportActivity;
import tk.lanvavo.logicu.ui.activities.ImportViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

@RunWith(RobolectricTestRunner.class)
public class BackupImportTest {
    private static final String REC1 = "1960-1-1,54,Male,Lead,2014-7-2,Elective,Cardiology,*,Y,*,*,sepsis,*,*,2,*,*,P1,H1,*,*";
    private static final String REC2 = "1971-5-9,43,Female,Assist,2014-8-3,Urgent,*,Trauma,N,2014-8-9,Ward,fracture,*,*,1,*,*,P2,H2,*,*";

    @Before
    public void storeTwoRecords() {
        // FileProvider keeps the roots of the first test's data directory.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        RecordDatabase.initializeInstance(RuntimeEnvironment.getApplication());
        store(REC1, new ProcedureEntry("CVC", "IJV"), new ProcedureEntry("Arterial line", "radial"));
        store(REC2, new ProcedureEntry("Intubation", "ETT"));
    }

    @Test
    public void backupWritesRecordsWithTheirProcedureLinesAndSharesTheFile() throws Exception {
        BackupActivity activity = Robolectric.setupActivity(BackupActivity.class);
        assertEquals("No backup information", activity.getTitle().toString());
        File file = backup(activity);
        // Each record line is followed by its procedure count, then one line per procedure; these
        // entries write their lines ending in ",1".
        assertEquals(Arrays.asList(REC1 + ",2", "CVC,IJV,1", "Arterial line,radial,1", REC2 + ",1",
                "Intubation,ETT,1"), Files.readAllLines(file.toPath()));
        assertTrue(activity.getTitle().toString().startsWith("Last backup on "));
        // The started activity is a chooser, and the mail intent is the one it wraps under
        // EXTRA_INTENT; its attachment must be FileUriProvider's URI for the backup file.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(new FileUriProvider().getUri(activity, file.getPath()), mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void importOfABackupKeepsOrReplacesTheStoredRecords() throws Exception {
        File file = backup(Robolectric.setupActivity(BackupActivity.class));
        List<String> lines = Files.readAllLines(file.toPath());
        Uri uri = Uri.fromFile(file);
        List<String> twice = new ArrayList<>(lines);
        twice.addAll(lines);
        // With new DB unchecked, the two stored records stay and the two imported ones are added,
        // so the database reads as the file twice.
        assertEquals(twice, runImport(pick(uri, false), "All records in DB will be remain"));
        // With it checked, the four records left by the first import are replaced, leaving exactly
        // the file's lines.
        assertEquals(lines, runImport(pick(uri, true), "All records in DB will be deleted"));
    }

    @Test
    public void importThroughTheFileBrowserReadsTheChosenFile() throws Exception {
        // The browser starts at /sdcard/: make it on a host without one.
        File sdcard = new File("/sdcard");
        // made is true only when this test created the directory, so cleanup removes only what it
        // made.
        boolean made = !sdcard.exists() && sdcard.mkdir();
        assertTrue(sdcard.isDirectory());
        File csv = File.createTempFile("logICU", ".csv", sdcard);
        try {
            Files.copy(backup(Robolectric.setupActivity(BackupActivity.class)).toPath(), csv.toPath(), REPLACE_EXISTING);
            Intent start = new Intent(RuntimeEnvironment.getApplication(), FileManagerActivity.class).putExtra("newDB", true);
            FileManagerActivity browser = Robolectric.buildActivity(FileManagerActivity.class, start).setup().get();
            ListView list = browser.getListView();
            // Row 0 is the current-directory entry, not a file.
            assertEquals(browser.getString(R.string.current_dir), ((FileItem) list.getItemAtPosition(0)).getName());
            int row = 0;
            // Entries are named with a leading "/"; the loop walks the rows until it meets the
            // temp file.
            while (!((FileItem) list.getItemAtPosition(row)).getName().equals("/" + csv.getName())) {
                row++;
            }
            list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            // Choosing the first option in the file's dialog makes the browser start the import,
            // and the newDB extra on the browser's intent leads import to report that stored
            // records will be deleted.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            assertEquals(Files.readAllLines(csv.toPath()),
                    runImport(shadowOf(browser).getNextStartedActivity(), "All records in DB will be deleted"));
        } finally {
            csv.delete();
            if (made) {
                sdcard.delete();
            }
        }
    }

    @Test
    public void malformedFileShowsFormatErrorAndFinishGoesHome() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "bad.csv");
        // A single three-field line is expected to be rejected as a bad format.
        Files.write(file.toPath(), "a,b,c\n".getBytes());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportActivity.class)
                .putExtra("filePath", Uri.fromFile(file).toString());
        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("File format error", shadowOf(dialog).getTitle().toString());
        assertFalse(activity.importButton.isEnabled());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets anything the click queued on the main looper run before the started activity
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedDropboxKeyReachesTheHelperOnResume() {
        // commit writes synchronously, so the key is in preferences before setupActivity takes the
        // screen through resume.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit().putString("ACCESS_KEY_V2", "key-7").commit();
        Robolectric.setupActivity(BackupActivity.class);
        assertEquals("key-7", DropboxAuthHelper.getAccessToken());
    }

    private static void store(String csv, ProcedureEntry... procedures) {
        // A plain split drops trailing empty strings; these rows end in "*", so all 21 fields
        // remain.
        PatientRecord record = new PatientRecord(csv.split(","));
        record.procedures.addAll(Arrays.asList(procedures));
        RecordDatabase.getInstance().insertRecord(record);
    }

    /** Backup's button, until the writer thread reports the last record; returns the file. */
    private static File backup(BackupActivity activity) {
        activity.findViewById(R.id.b_backup).performClick();
        TextView info = activity.findViewById(R.id.info);
        await(() -> "Total 2 record backup".equals(info.getText().toString()));
        return new File(activity.getFilesDir(), "backup/logICU_Backup.csv");
    }

    /** Import's file button and reminder, the picked document, and the intent for ImportActivity. */
    private static Intent pick(Uri uri, boolean newDb) {
        ImportViewActivity activity = Robolectric.setupActivity(ImportViewActivity.class);
        // The screen opens with a reminder dialog, and its Ok button dismisses it before the form
        // is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.remindDialogOk).performClick();
        ((CheckBox) activity.findViewById(R.id.importViewNewDBCheckBox)).setChecked(newDb);
        activity.findViewById(R.id.importViewFileImportButton).performClick();
        // The file button starts a document chooser; answering it with OK and the file's URI makes
        // the screen start ImportActivity, and that intent is returned.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Import, Ok, and the stored records in backup form once "N Records Import" shows. */
    private static List<String> runImport(Intent intent, String dbLine) {
        ImportActivity activity = Robolectric.buildActivity(ImportActivity.class, intent).setup().get();
        // The screen states whether the database will be kept or emptied, which must match the
        // new-DB choice.
        assertTrue(activity.importText.getText().toString().contains(dbLine));
        activity.importButton.performClick();
        // Ok on the confirmation dialog starts the import.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both files hold two records, so completion shows "2 Records Import" as the latest
        // dialog's title.
        await(() -> "2 Records Import".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        List<String> lines = new ArrayList<>();
        for (Object o : RecordDatabase.getInstance().queryRecords("all", "")) {
            PatientRecord record = (PatientRecord) o;
            // This uses the same layout as the backup file: the record's CSV with its procedure
            // count, then each procedure's line.
            lines.add(record.toCsvRecord() + "," + record.procedures.size());
            for (Object procedure : record.procedures) {
                lines.add(((ProcedureEntry) procedure).toCsvLine());
            }
        }
        return lines;
    }

    private static void await(BooleanSupplier done) {
        // Each of up to 500 rounds idles the main looper, checks the condition and sleeps 10 ms,
        // about five seconds of sleep before failing. Background threads run during the sleep, and
        // whatever they post runs at the next idle.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
