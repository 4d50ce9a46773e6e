/*
 * Robolectric tests of report building. They cover the date and report choice on `ReportActivity`,
 * the record-limit dialog it shows, and `ReportGeneratorActivity`. The generator writes HTML
 * reports to app storage, lists them, opens one in `ViewReport` and mails them all. The first test
 * checks the extras that `ReportActivity` hands to the generator. The last test feeds the same
 * kind of extras to the generator directly, so each screen is tested on its own.
 */
package tk.lanvavo.logicu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.records.PatientRecord;
import app.records.RecordDatabase;
import app.records.ReportOptions;
import tk.lanvavo.logicu.ui.activities.HomeActivity;
import tk.lanvavo.logicu.ui.activities.ReportActivity;
import tk.lanvavo.logicu.ui.activities.ReportGeneratorActivity;
import tk.lanvavo.logicu.util.ViewReport;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Opens the date picker behind `buttonId`, sets the date and confirms it. The month is
     * zero-based, as `DatePickerDialog` expects, so (2024, 0, 1) is the first of January and shows
     * as "1/1/2024 ". The looper is idled after each tap so the dialog and its callback run before
     * the caller goes on.
     */
    private static void pickDate(ReportActivity activity, int buttonId, int year, int month, int day) {
        activity.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buildSendsTheDatesAndEveryReportWhenAllIsChecked() {
        // With `dateInputStyle` on, building before any date is picked starts nothing and only
        // shows the invalid-date snackbar.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("dateInputStyle", true).commit();
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        activity.findViewById(R.id.build).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        TextView bar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.invalid_date), bar.getText().toString());

        // The custom range is selected first, and then the two pickers set its start and end
        // dates.
        activity.findViewById(R.id.custom).performClick();
        pickDate(activity, R.id.time1, 2024, 0, 1);
        pickDate(activity, R.id.time2, 2024, 11, 31);
        assertEquals("1/1/2024 ", ((TextView) activity.findViewById(R.id.time1)).getText().toString());
        activity.findViewById(R.id.day).performClick();
        // After `day` is clicked, the usage box is checked. The build then sends every entry of
        // `ReportOptions.reportTypes` in the `report` extra.
        assertTrue(((CheckBox) activity.findViewById(R.id.usage)).isChecked());
        activity.findViewById(R.id.build).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportGeneratorActivity.class.getName(), intent.getComponent().getClassName());
        // The expected date extras are the exact strings the activity puts in the intent for the
        // two picked dates.
        assertEquals("3924-01-01", intent.getStringExtra("sdate"));
        assertEquals("3924-12-31", intent.getStringExtra("edate"));
        assertArrayEquals(ReportOptions.reportTypes, intent.getStringArrayExtra("report"));
    }

    @Test
    public void moreThan24RecordsShowsTheLimitDialogWhoseExitGoesHome() {
        RecordDatabase.initializeInstance(RuntimeEnvironment.getApplication());
        // 25 records are one more than the 24 that the test name gives as the limit, so the dialog
        // appears as soon as the screen is set up.
        for (int i = 0; i < 25; i++) {
            RecordDatabase.getInstance().insertRecord(new PatientRecord());
        }
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Reached record limit", shadowOf(dialog).getTitle().toString());
        // The negative button starts the home screen and finishes this one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void generatorWritesListsOpensAndMailsTheReports() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("username", "Dr Jones").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportGeneratorActivity.class)
                .putExtra("sdate", "3924-01-01").putExtra("edate", "3924-12-31")
                .putExtra("report", new String[]{"Organ_report", "Comment_report"});
        ReportGeneratorActivity activity =
                Robolectric.buildActivity(ReportGeneratorActivity.class, intent).setup().get();
        // Polls for up to 100 rounds of 20 ms, about two seconds, until both requested reports are
        // listed. Generation runs off the main thread and posts back through the looper.
        for (int i = 0; i < 100 && activity.reportAdapter.getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Comment_report", activity.reportAdapter.getItem(1));
        // Once both reports are listed, the progress dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        File file = new File(activity.getFilesDir(), "reports/Organ_report.html");
        String page = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        // The written page carries the stored user name and both dates in day/month/year order. It
        // also has the organ-support column header and contains no "###" sequence.
        assertTrue(page.contains("Dr Jones") && page.contains("01/01/2024") && page.contains("31/12/2024"));
        assertTrue(page.contains("<th><center>Maximum number of organ support</center></th>"));
        assertFalse(page.contains("###"));

        ((ListView) activity.findViewById(R.id.list_report)).performItemClick(null, 0, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        ViewReport report = Robolectric.buildActivity(ViewReport.class, view).setup().get();
        assertEquals("file://" + file.getPath(),
                shadowOf((android.webkit.WebView) report.findViewById(R.id.webview)).getLastLoadedUrl());

        activity.onEmailClick(null);
        // The started intent wraps the send intent in `EXTRA_INTENT`. The wrapped intent carries
        // one file-provider URI per report, in the order the reports were requested.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("content://tk.lanvavo.logicu.fileprovider/reports/Comment_report.html",
                mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(1).toString());
    }
}
