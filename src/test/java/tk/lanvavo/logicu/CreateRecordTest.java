/*
 * Robolectric tests of CreateActivity, the record form with patient, medical and procedure tabs.
 * The helpers drive it as a user would: page clicks a tab and checks that the pager and strip
 * follow, choose and type fill fields, and addProcedure goes through the procedure dialog. Each
 * step ends with idle, which runs whatever the main looper has queued. The tests cover creating a
 * record, editing a stored one, opening an id with no record, leaving without saving, and the
 * dialog shown once more than 24 records exist.
 */
package tk.lanvavo.logicu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.dialog.DateSelectDialog;
import app.records.PatientRecord;
import app.records.ProcedureEntry;
import app.records.RecordDatabase;
import tk.lanvavo.logicu.ui.activities.CreateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating and updating a record through CreateActivity's three tabs. */
@RunWith(RobolectricTestRunner.class)
public class CreateRecordTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecordDatabase database() {
        RecordDatabase.initializeInstance(RuntimeEnvironment.getApplication());
        return RecordDatabase.getInstance();
    }

    private static CreateActivity start(Intent intent) {
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static View page(CreateActivity activity, int tab) {
        // The tab strip is the first child of the sliding tabs view, and its children are the tabs
        // in order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        strip.getChildAt(tab).performClick();
        idle();
        // Clicking tab i is expected to move the pager to item i and mark tab i selected before
        // that fragment's view is returned.
        assertEquals(tab, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(strip.getChildAt(tab).isSelected());
        return CreateActivity.getTabs(activity).get(tab).getFragment().getView();
    }

    private static void choose(View root, int spinner, int position) {
        ((Spinner) root.findViewById(spinner)).setSelection(position);
        // Spinner selection callbacks run from the main looper, so idling is needed before later
        // spinners or revealed fields are used; for example, status 4 shows other_entry.
        idle();
    }

    private static void type(View root, int field, String text) {
        ((EditText) root.findViewById(field)).setText(text);
    }

    private static DialogFragment dialog(CreateActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Add, then role, category and procedure, or a typed name; then Submit. */
    private static void addProcedure(CreateActivity activity, View page, int role, int category, String name) {
        page.findViewById(R.id.procedure_add).performClick();
        idle();
        View form = dialog(activity, "p-dialog").getView();
        choose(form, R.id.procedure_role_spinner, role);
        choose(form, R.id.procedure_category_spinner, category);
        // The type spinner is always set to position 1. With an empty name the row is named from
        // that choice (role 1 and category 0 give "Naso-tracheal intubation(Being taught)"), while
        // a typed name such as "Bronchoscopy" replaces it.
        choose(form, R.id.procedure_type_spinner, 1);
        type(form, R.id.procedure_value, name);
        form.findViewById(R.id.procedure_submit).performClick();
        idle();
    }

    private static List<String> rows(View page) {
        ListView list = page.findViewById(R.id.procedure_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is its item's toString, for example "Bronchoscopy(Self)-1": the name, the
            // role in brackets, then the count.
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    private static PatientRecord only() {
        ArrayList records = database().queryRecords("all", "");
        assertEquals(1, records.size());
        return (PatientRecord) records.get(0);
    }

    @Test
    public void createsRecordThroughTheThreeTabs() {
        CreateActivity activity = start(new Intent());
        // An intent without a "record" extra opens the form in create mode.
        assertEquals("Create new record", String.valueOf(activity.getSupportActionBar().getTitle()));

        View patient = page(activity, 0);
        choose(patient, R.id.prefix_spinner, 3);
        choose(patient, R.id.country_spinner, 1);
        choose(patient, R.id.region_spinner, 1);
        patient.findViewById(R.id.check_medical).performClick();
        choose(patient, R.id.subregion_spinner, 2);
        choose(patient, R.id.status_spinner, 4);
        assertEquals(View.VISIBLE, patient.findViewById(R.id.other_entry).getVisibility());
        type(patient, R.id.other_entry, "Burns");
        patient.findViewById(R.id.gender_toggle).performClick();
        // Surrounding spaces are expected to be trimmed, so " Sepsis " is stored as "Sepsis".
        type(patient, R.id.first_name, " Sepsis ");
        type(patient, R.id.middle_name, "Diabetes");
        type(patient, R.id.last_name, "Stable");
        type(patient, R.id.phone_entry, "P1");
        type(patient, R.id.email_entry, "H1");
        type(patient, R.id.note_entry, "Level 2");
        patient.findViewById(R.id.start_date).performClick();
        idle();
        DateSelectDialog picker = (DateSelectDialog) dialog(activity, "doaPicker").getDialog();
        ((DatePicker) picker.findViewById(R.id.datePicker)).updateDate(2024, 2, 15);
        // DatePicker months count from 0, so 2024, 2, 15 is 15 March; the field then shows
        // "15/3/2024 " with no zero padding and a trailing space.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("15/3/2024 ", ((TextView) patient.findViewById(R.id.start_date)).getText().toString());

        View medical = page(activity, 1);
        // Position 2 of the organ count is stored as "3".
        choose(medical, R.id.organ_count_spinner, 2);
        medical.findViewById(R.id.organ_support_00).performClick();
        // Ticking support boxes 00 and 01 gives the flag string "YY" followed by 25 'N's, 27 flags
        // in all.
        medical.findViewById(R.id.organ_support_01).performClick();
        type(medical, R.id.record_note, "CT head");

        View procedures = page(activity, 2);
        addProcedure(activity, procedures, 1, 0, "");
        // Adding the same procedure again is expected to raise its count to 2 instead of adding a
        // second row.
        addProcedure(activity, procedures, 1, 0, "");
        addProcedure(activity, procedures, 0, 0, "Bronchoscopy");
        assertEquals(List.of("Naso-tracheal intubation(Being taught)-2", "Bronchoscopy(Self)-1"), rows(procedures));

        shadowOf(activity).clickMenuItem(R.id.action_save_feed);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        // The form's boxes map to fields by position: the first, middle and last name boxes hold
        // diagnosis, additional diagnosis and comment, and the phone and email boxes hold the two
        // ids. The note box holds competency, record_note holds the imaging text, and the other
        // entry holds the admission reason.
        PatientRecord record = only();
        // In toArray order. StartDateSetListener builds the date through java.sql.Date, so the
        // year carries +1900.
        assertEquals(String.join("|", "", "16-80", "Male", "Continued care of ICU", "3924-03-15",
                "Elective", "Endocrinology", "", "Y", "", "", "Sepsis", "Diabetes", "Stable", "3",
                "YY" + "N".repeat(25), "CT head", "P1", "H1", "Level 2", "Burns"),
                String.join("|", record.toArray()));
        assertEquals("[Naso-tracheal intubation(Being taught)-2, Bronchoscopy(Self)-1]", String.valueOf(record.procedures));
    }

    @Test
    public void updateShowsTheStoredRecordAndSavesItsChanges() {
        // The record is built field by field and inserted directly, so the form has to show values
        // it did not write itself.
        PatientRecord stored = new PatientRecord();
        stored.ageBand = "6-15";
        stored.sex = "Male";
        stored.diagnosis = "Asthma";
        stored.medicalSpecialty = "Neurology";
        stored.activeFlag = "N";
        stored.endCareDate = "3924-03-20"; // as the date pickers build it (year + 1900)
        stored.endCareReason = "Discharged";
        stored.maxOrgans = "2";
        // Only index 3 is 'Y', which the medical tab is expected to show as organ_support_03
        // ticked.
        stored.supportFlags = "NNNY" + "N".repeat(23);
        stored.procedures.add(new ProcedureEntry("ECHO", "Self"));
        RecordDatabase db = database();
        db.openDatabase();
        assertTrue(db.insertRecord(stored));
        db.release();
        // The database assigns the index, and the update intent passes it as the "record" extra.
        int id = only().index;

        CreateActivity activity = start(new Intent().putExtra("record", id));
        assertEquals("Update record", String.valueOf(activity.getSupportActionBar().getTitle()));
        View patient = page(activity, 0);
        assertEquals("Asthma", ((TextView) patient.findViewById(R.id.first_name)).getText().toString());
        assertEquals("6-15", ((Spinner) patient.findViewById(R.id.prefix_spinner)).getSelectedItem());
        assertEquals("Male", ((TextView) patient.findViewById(R.id.gender_toggle)).getText().toString());
        assertEquals("Neurology", ((Spinner) patient.findViewById(R.id.subregion_spinner)).getSelectedItem());
        assertTrue(((CheckBox) patient.findViewById(R.id.check_other)).isChecked());
        // The stored year 3924 is above 2200 and loses 1900, so the date shows as 20/03/2024,
        // zero-padded as stored, unlike the picker's text.
        assertEquals("20/03/2024", ((TextView) patient.findViewById(R.id.end_date)).getText().toString());
        assertEquals("Discharged", ((Spinner) patient.findViewById(R.id.discharge_spinner)).getSelectedItem());
        type(patient, R.id.first_name, "Asthma, severe");
        View medical = page(activity, 1);
        assertTrue(((CheckBox) medical.findViewById(R.id.organ_support_03)).isChecked());
        assertEquals("2", ((Spinner) medical.findViewById(R.id.organ_count_spinner)).getSelectedItem());
        View procedures = page(activity, 2);
        assertEquals(List.of("ECHO(Self)-1"), rows(procedures));
        ListView list = procedures.findViewById(R.id.procedure_list);
        // Clicking a row and picking the dialog's first option is expected to raise that
        // procedure's count from 1 to 2.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(List.of("ECHO(Self)-2"), rows(procedures));

        // Back opens the save dialog, whose positive button saves and closes the form.
        activity.onBackPressed();
        idle();
        ((AlertDialog) dialog(activity, "save-dialog").getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        PatientRecord record = only();
        // An update keeps the record's index, so no new record is added.
        assertEquals(id, record.index);
        // The comma typed into the diagnosis is expected to survive storage and come back
        // unchanged.
        assertEquals("Asthma, severe", record.diagnosis);
        assertEquals("6-15", record.ageBand);
        assertEquals("Neurology", record.medicalSpecialty);
        assertEquals("N", record.activeFlag);
        // Untouched fields, including the 3924 date and the support flags, are expected back
        // exactly as stored.
        assertEquals(stored.endCareDate, record.endCareDate);
        assertEquals("Discharged", record.endCareReason);
        assertEquals(stored.supportFlags, record.supportFlags);
        assertEquals("ECHO(Self)-2", record.procedures.get(0).toString());
    }

    @Test
    public void aRecordThatIsGoneStillTakesTicks() {
        // No record has id 99; the form is expected to open anyway and still accept ticks.
        View medical = page(start(new Intent().putExtra("record", 99)), 1);
        medical.findViewById(R.id.organ_support_00).performClick();
        assertTrue(((CheckBox) medical.findViewById(R.id.organ_support_00)).isChecked());
    }

    @Test
    public void saveDialogNoLeavesWithoutStoring() {
        CreateActivity activity = start(new Intent());
        type(page(activity, 0), R.id.first_name, "Sepsis");
        activity.onBackPressed();
        idle();
        AlertDialog save = (AlertDialog) dialog(activity, "save-dialog").getDialog();
        assertEquals("Save", String.valueOf(shadowOf(save).getTitle()));
        save.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        // With no record stored, queryRecords is expected to return null, not an empty list.
        assertNull(database().queryRecords("all", ""));
    }

    @Test
    public void moreThan24RecordsShowTheLimitDialog() {
        RecordDatabase db = database();
        db.openDatabase();
        for (int i = 0; i < 24; i++) {
            db.insertRecord(new PatientRecord());
        }
        db.release();
        // 24 stored records do not yet bring up the limit dialog.
        assertNull(dialog(start(new Intent()), "purchase-dialog"));

        db = database();
        db.openDatabase();
        // The 25th record makes the next form open with a limit dialog that cannot be cancelled.
        db.insertRecord(new PatientRecord());
        db.release();
        CreateActivity activity = start(new Intent());
        DialogFragment limit = dialog(activity, "purchase-dialog");
        assertFalse(limit.isCancelable());
        AlertDialog alert = (AlertDialog) limit.getDialog();
        assertTrue(alert.isShowing());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Its positive button opens the app's store page with ACTION_VIEW and finishes the form.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=tk.lanvavo.logicu", String.valueOf(store.getData()));
        assertTrue(activity.isFinishing());
    }
}
