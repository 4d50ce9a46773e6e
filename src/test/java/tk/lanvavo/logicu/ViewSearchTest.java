/*
 * Drives the record-count screen, the record lists and the search screen through Robolectric,
 * against a database that setUp fills with three records. The helpers build a list screen from an
 * intent and wait until it has filled, then read its rows and date headers, or tap a row and pick
 * an option from the dialog that follows. Search tests set up the search screen, press its Search
 * button and open the list screen from the intent that the search screen started. The tests check
 * counts, row order by date, detail, deletion with its procedures, and each kind of search.
 */
package tk.lanvavo.logicu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.records.PatientRecord;
import app.records.ProcedureEntry;
import app.records.RecordDatabase;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import tk.lanvavo.logicu.ui.activities.RecordViewActivity;
import tk.lanvavo.logicu.ui.activities.SearchActivity;
import tk.lanvavo.logicu.ui.activities.ViewActivity;

/** Record counts, the record lists with detail and delete, and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class ViewSearchTest {

    @Before
    public void setUp() {
        // Runs any AsyncTask background work on the calling thread at once, so work started by the
        // screens has finished by the time the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The database singleton must be initialized before getInstance, which store and several
        // tests call.
        RecordDatabase.initializeInstance(RuntimeEnvironment.getApplication());
        // ids 1 and 2 active, 3 dispatched; dates as the create screen stores them (year + 1900)
        store("3915-03-05", "Y", "Sepsis", "Asthma", "Night shift");
        store("3915-04-10", "Y", "Trauma", "None", "Day shift");
        // The dispatched record has no date; its list shows "NA" as the header, as checked further
        // down.
        store("", "N", "Burns", "None", "Day shift");
    }

    /**
     * Every record gets one Intubation procedure, so deleting a record can be checked by its
     * procedure count dropping to zero.
     */
    private static void store(String doa, String active, String diagnosis, String additional, String comment) {
        PatientRecord r = new PatientRecord();
        r.firstCareDate = doa;
        r.activeFlag = active;
        r.diagnosis = diagnosis;
        r.additionalDiagnosis = additional;
        r.comments = comment;
        r.procedures.add(new ProcedureEntry("Intubation", "Supervised"));
        RecordDatabase.getInstance().insertRecord(r);
    }

    private static ViewActivity list(Intent intent) {
        // setup() takes the activity through create, start and resume, and idling then drains the
        // tasks it posted, so the list is filled before any assertion.
        ViewActivity a = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static StickyListHeadersListView rows(ViewActivity a) {
        return a.findViewById(R.id.list_view);
    }

    private static String header(ViewActivity a, int i) {
        StickyListHeadersListView l = rows(a);
        // Builds header i with no view to reuse and reads its row_id text, which holds the
        // formatted date or "NA".
        return ((TextView) l.getAdapter().getHeaderView(i, null, l).findViewById(R.id.row_id)).getText().toString();
    }

    /** Taps row i and picks an option of the "View option" dialog. */
    private static void choose(ViewActivity a, int row, int option) {
        // getWrappedList is the plain list under the sticky headers; the click passes position row
        // and id row with no view.
        rows(a).getWrappedList().performItemClick(null, row, row);
        // Option indexes as the tests use them: 0 opens the record detail and 2 asks to delete.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void countsAndButtonsOpenTheLists() {
        RecordViewActivity a = Robolectric.buildActivity(RecordViewActivity.class).setup().get();
        // The title counts every record, active and dispatched.
        assertEquals("Total records = 3", a.getTitle().toString());
        Button active = a.findViewById(R.id.Button_temp);
        // A button's text is its label, a blank line, then the count.
        assertEquals(a.getString(R.string.activeCases) + "\n\n2", active.getText().toString());
        assertEquals(a.getString(R.string.inactiveCases) + "\n\n1",
                ((Button) a.findViewById(R.id.recordViewInactiveButton)).getText().toString());
        a.findViewById(R.id.recordViewInactiveButton).performClick();
        // The inactive button opens the list with active=1 and the active button with active=0,
        // matching the titles checked in activeAndDispatchedLists.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("active", -1));
        active.performClick();
        assertEquals(0, shadowOf(a).getNextStartedActivity().getIntExtra("active", -1));
    }

    @Test
    public void activeAndDispatchedLists() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class);
        ViewActivity a = list(intent.putExtra("active", 0));
        assertEquals("2 active records", a.getTitle().toString());
        // latest date of first care first, under its formatted date
        assertEquals("2", rows(a).getItemAtPosition(0));
        // Stored as 3915-04-10, shown as 10/04/2015: the year minus 1900, written day/month/year.
        // Record 2 (April) comes before record 1 (March).
        assertEquals("10/04/2015", header(a, 0));
        assertEquals("05/03/2015", header(a, 1));
        // The same intent is reused, and putExtra replaces "active", so d gets 1.
        ViewActivity d = list(intent.putExtra("active", 1));
        assertEquals("1 dispatched records", d.getTitle().toString());
        assertEquals("3", rows(d).getItemAtPosition(0));
        assertEquals("NA", header(d, 0));
    }

    @Test
    public void detailShowsTheRecord() {
        ViewActivity a = list(new Intent().putExtra("active", 0));
        // Row 1 is record 1, since the later record 2 takes row 0.
        choose(a, 1, 0);
        AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Record - 1", shadowOf(detail).getTitle().toString());
        assertTrue(shadowOf(detail).getMessage().toString().contains("Sepsis"));
    }

    @Test
    public void deleteRemovesRecordAndProcedures() {
        ViewActivity a = list(new Intent().putExtra("active", 0));
        // Deletes row 0, record 2, once the confirmation's positive button is pressed.
        choose(a, 0, 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the delete and the list reload finish before the title and the snackbar are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1 active records", a.getTitle().toString());
        assertEquals(a.getString(R.string.record_deleted),
                ((TextView) a.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        RecordDatabase db = RecordDatabase.getInstance();
        assertEquals(2, db.countRecords("all", ""));
        // The procedures of record 2 went with it, while the other two records remain.
        assertEquals(0, db.loadProcedures(2).size());
    }

    private static SearchActivity searchScreen() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** The layout's Search button (onSearchClick) has no id. */
    private static void clickSearch(SearchActivity s) {
        ArrayList<View> found = new ArrayList<>();
        // Matching is by text that contains "Search", ignoring case, so other views may match.
        // Only buttons are clicked, and any button whose label contains the word would be clicked
        // as well.
        s.getWindow().getDecorView().findViewsWithText(found, "Search", View.FIND_VIEWS_WITH_TEXT);
        for (View v : found)
            if (v instanceof Button)
                v.performClick();
    }

    private static ViewActivity search(SearchActivity s) {
        clickSearch(s);
        // The search screen starts the result list with an intent and does not show it; that
        // intent is replayed here into a new list screen.
        return list(shadowOf(s).getNextStartedActivity());
    }

    private static void pickDate(SearchActivity s, int button, int day) {
        s.findViewById(button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero, so 2 is March: the two picks give the range 1 to 31 March 2015.
        picker.updateDate(2015, 2, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchByAdmissionDateRange() {
        SearchActivity s = searchScreen();
        // Selects search by date of admission, the date that store saves as firstCareDate.
        s.findViewById(R.id.radio_search_doa).performClick();
        pickDate(s, R.id.b_stime, 1);
        pickDate(s, R.id.b_etime, 31);
        ViewActivity a = search(s);
        // Only record 1 (5 March) falls in range; record 2 is in April and record 3 has no date.
        assertEquals("1 records Found", a.getTitle().toString());
        assertEquals("1", rows(a).getItemAtPosition(0));
    }

    @Test
    public void searchByEachTextType() {
        int[] radios = {R.id.rdiagnosis, R.id.rminfo, R.id.rcomment};
        String[] texts = {"Sepsis", "Asthma", "Night shift"};
        for (int i = 0; i < radios.length; i++) {
            // A fresh screen on each pass, so the radio button and text from the pass before don't
            // carry over.
            SearchActivity s = searchScreen();
            s.findViewById(radios[i]).performClick();
            ((EditText) s.findViewById(R.id.search_edit_text)).setText(texts[i]);
            ViewActivity a = search(s);
            // Each text matches only one seeded record, in diagnosis, additional diagnosis or
            // comments; the text is the failure message, naming the search type that failed.
            assertEquals(texts[i], "1 records Found", a.getTitle().toString());
            assertEquals("1", rows(a).getItemAtPosition(0));
        }
    }

    @Test
    public void searchWithoutTypeShowsMessage() {
        SearchActivity s = searchScreen();
        // No search type or date is chosen, so the screen should only show a snackbar.
        clickSearch(s);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select date or input text to search",
                ((TextView) s.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // Nothing was started, so no result list opens.
        assertNull(shadowOf(s).getNextStartedActivity());
    }
}
