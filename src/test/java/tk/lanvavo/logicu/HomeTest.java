/*
 * Robolectric tests of the launcher's home screen. Each test seeds the default shared preferences,
 * starts the launcher activity through `launch` or `launchInstalled`, and then inspects the
 * dialogs, started intents and views that result. The start dialogs (initialisation and settings
 * prompt, update notes, password prompt, backup reminder) are found with `latestAlert` and
 * answered with `click`. The "once" checks clear Robolectric's dialog record with
 * `ShadowDialog.reset`, launch again and expect no dialog at all. This works because preferences
 * written by one launch are still there for the next launch in the same test.
 */
package tk.lanvavo.logicu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import tk.lanvavo.logicu.ui.activities.BackupActivity;
import tk.lanvavo.logicu.ui.activities.CreateActivity;
import tk.lanvavo.logicu.ui.activities.HomeActivity;
import tk.lanvavo.logicu.ui.activities.ImportViewActivity;
import tk.lanvavo.logicu.ui.activities.RecordViewActivity;
import tk.lanvavo.logicu.ui.activities.ReportActivity;
import tk.lanvavo.logicu.ui.activities.SearchActivity;
import tk.lanvavo.logicu.ui.activities.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty in every
     * test but carry over between launches within one test.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Starts the launcher's activity as the launcher does, and lets posted work finish. */
    private HomeActivity launch() throws InterruptedException {
        // Uses the launch intent the package manager resolves from the manifest, so the test also
        // proves that the home activity is the launcher entry.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        // Ten rounds of a 20 ms sleep followed by draining the main looper give work started on
        // other threads about 200 ms to post its results, such as dialogs, back to the UI.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.get();
    }

    /** Preferences of an installed app past its first run, so that no start dialog shows. */
    private HomeActivity launchInstalled() throws InterruptedException {
        // Sets `firsttime` to true and stores the version "1.0", which the first-run test shows
        // the app writes itself. With both values in place, no initialisation, settings or update
        // dialog appears.
        preferences.edit().putBoolean("firsttime", true).putString("savedversion", "1.0").commit();
        return launch();
    }

    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    private static void click(AlertDialog dialog, int which) {
        // The click only queues the dialog's listener, so the main looper must be idled before the
        // test checks what the tap did.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Dialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    /**
     * Walks the view tree depth first and collects every view of the given type, including the
     * root itself. The order found is the order in which the buttons are later clicked.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * Reports whether any `TextView` under `root` contains `text` as a substring. Snackbar or
     * inline message text therefore matches even if it has extra surrounding text.
     */
    private static boolean shows(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, TextView.class, views);
        for (View view : views) {
            if (((TextView) view).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void startsAtHomeWithSixButtonsThatOpenTheirScreens() throws Exception {
        HomeActivity home = launchInstalled();
        List<View> buttons = new ArrayList<>();
        // Every `Button` under the `activityC` container counts, so adding a button there changes
        // the expected six.
        collect(home.findViewById(R.id.activityC), Button.class, buttons);
        assertEquals(6, buttons.size());
        Set<String> opened = new HashSet<>();
        for (View button : buttons) {
            assertTrue(button.performClick());
            // Each click must start exactly one activity. The set then equals the six target
            // classes only if no two buttons open the same screen.
            opened.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(new HashSet<>(Arrays.asList(CreateActivity.class.getName(),
                RecordViewActivity.class.getName(), SearchActivity.class.getName(),
                ReportActivity.class.getName(), ImportViewActivity.class.getName(),
                BackupActivity.class.getName())), opened);
    }

    @Test
    public void firstRunInitialisesThenAsksForSettingsOnce() throws Exception {
        // Empty preferences make this a first run.
        HomeActivity home = launch();
        // The progress dialog is the first dialog shown, and the settings prompt follows after it.
        assertEquals("Database Initialize...", String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getShownDialogs().get(0)).getMessage()));
        AlertDialog dialog = latestAlert();
        assertEquals("Initial Setting ", title(dialog));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // After the positive button is tapped, `firsttime` is true and the version is stored. The
        // second launch below relies on these values to show nothing.
        assertTrue(preferences.getBoolean("firsttime", false));
        assertEquals("1.0", preferences.getString("savedversion", ""));

        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anotherStoredVersionShowsTheUpdateNotesOnce() throws Exception {
        // A stored version different from the current one, with the first run already done,
        // triggers the update notes.
        preferences.edit().putBoolean("firsttime", true).putString("savedversion", "0.9").commit();
        launch();
        AlertDialog dialog = latestAlert();
        assertEquals("Update-1.0", title(dialog));
        String[] notes = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.list);
        // The update dialog lists exactly the entries of the `list` string array, in order, and
        // then stores the current version so that a later launch shows nothing.
        assertEquals(notes.length, dialog.getListView().getAdapter().getCount());
        assertEquals(notes[0], dialog.getListView().getAdapter().getItem(0));
        assertEquals("1.0", preferences.getString("savedversion", ""));

        ShadowDialog.reset();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordPromptCancelThreeMissesAndRightEntry() throws Exception {
        // Password protection is switched on with a stored password. Each of the three launches
        // below starts a new activity against the same stored values.
        preferences.edit().putBoolean("protectcheck", true).putString("password", "secret").commit();
        HomeActivity home = launchInstalled();
        AlertDialog prompt = latestAlert();
        assertEquals("Input your password", title(prompt));
        click(prompt, AlertDialog.BUTTON_NEGATIVE);
        // Cancelling the prompt finishes the activity.
        assertTrue(home.isFinishing());

        home = launchInstalled();
        for (int miss = 1; miss <= 3; miss++) {
            prompt = latestAlert();
            assertEquals("Input your password", title(prompt));
            ((EditText) shadowOf(prompt).getView()).setText("wrong");
            click(prompt, AlertDialog.BUTTON_POSITIVE);
            // A wrong entry replaces the prompt with a newly shown dialog, which the next loop
            // pass checks is again the password prompt. Only the third miss finishes the activity.
            assertTrue(latestAlert() != prompt && latestAlert().isShowing());
            assertEquals(miss == 3, home.isFinishing());
        }

        launchInstalled();
        prompt = latestAlert();
        ((EditText) shadowOf(prompt).getView()).setText("secret");
        click(prompt, AlertDialog.BUTTON_POSITIVE);
        // The right entry closes the prompt. A later launch shows no dialog, because the reset
        // just before it clears earlier dialogs.
        assertFalse(prompt.isShowing());
        ShadowDialog.reset();
        launchInstalled();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void oldBackupShowsTheReminderWhoseOkOpensBackup() throws Exception {
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        // Keeps the stored day ten days away from today's day of the month and always between 1
        // and 25. For example, day 20 stores 10 and day 5 stores 15, so the stored date never
        // matches today.
        String stored = "2026-1-" + (day > 15 ? day - 10 : day + 10);
        preferences.edit().putBoolean("datacheck", true).putString("backupDate", stored).commit();
        HomeActivity home = launchInstalled();
        AlertDialog reminder = latestAlert();
        assertEquals("Backup reminder", title(reminder));
        assertTrue(String.valueOf(shadowOf(reminder).getMessage()).contains(stored));
        click(reminder, AlertDialog.BUTTON_POSITIVE);
        assertEquals(BackupActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        launchInstalled();
        // The negative button dismisses the reminder without starting anything.
        click(latestAlert(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(latestAlert().isShowing());

        // a month ago on the same day of the month is old too
        today.add(Calendar.MONTH, -1);
        // The month is stored as `Calendar.MONTH` plus one, because `Calendar` counts months from
        // zero. This matches the one-based month in the first stored string.
        preferences.edit().putString("backupDate", today.get(Calendar.YEAR) + "-"
                + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH)).commit();
        ShadowDialog.reset();
        launchInstalled();
        assertEquals("Backup reminder", title(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void createResultsShowTheirMessages() throws Exception {
        HomeActivity home = launchInstalled();
        List<View> buttons = new ArrayList<>();
        collect(home.findViewById(R.id.activityC), Button.class, buttons);
        for (View button : buttons) {
            button.performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            if (started.getComponent().getClassName().equals(CreateActivity.class.getName())) {
                // A result code of `RESULT_OK` from the create screen shows the saved message. The
                // looper is idled so the message can appear in the window before the text search.
                shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shows(home.getWindow().getDecorView(), home.getString(R.string.patient_saved_msg)));
                // Any other result code, here 400001, shows the update message instead.
                shadowOf(home).receiveResult(started, 400001, null);
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(shows(home.getWindow().getDecorView(), home.getString(R.string.patient_update_msg)));
                return;
            }
        }
        // This is reached only if none of the home buttons starts the create screen.
        throw new AssertionError("no Create button");
    }

    @Test
    public void menuOpensSettingsAndAbout() throws Exception {
        HomeActivity home = launchInstalled();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_settings));
        assertEquals(new ComponentName(home, SettingActivity.class),
                shadowOf(home).getNextStartedActivity().getComponent());

        home.onOptionsItemSelected(new RoboMenuItem(R.id.menu_about));
        shadowOf(Looper.getMainLooper()).idle();
        // The about dialog is a fragment found by the tag "about-dialog". Its removal after OK is
        // what the last assertion checks.
        DialogFragment about = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("about-dialog");
        assertNotNull(about);
        assertEquals("About", title(about.getDialog()));
        assertTrue(shadowOf(about.getDialog()).isCancelableOnTouchOutside());
        TextView text = about.getDialog().findViewById(R.id.about_text);
        // The dialog text is the about string followed by the version line.
        assertEquals(home.getString(R.string.about_text) + "\n \n Lite Version:1.0", text.getText().toString());
        about.getDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("about-dialog"));
    }

    @Test
    public void settingsShowThePreferencesUnderTheirToolbar() {
        // Built directly, without the home activity, because only the settings screen itself is
        // checked.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (String key : new String[]{"username", "usergrade", "trust", "email", "protectcheck",
                "password", "datacheck", "dateInputStyle"}) {
            assertNotNull(key, settings.findPreference(key));
        }
        ListView list = settings.findViewById(android.R.id.list);
        List<View> toolbars = new ArrayList<>();
        collect(settings.getWindow().getDecorView(), Toolbar.class, toolbars);
        Toolbar toolbar = (Toolbar) toolbars.get(0);
        assertEquals(settings.getString(R.string.settings), toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        assertNotNull(list);

        EditTextPreference name = (EditTextPreference) settings.findPreference("username");
        name.setText("Dr Who");
        // Editing the name preference copies the new text into its summary.
        assertEquals("Dr Who", name.getSummary());

        List<View> navigation = new ArrayList<>();
        collect(toolbar, ImageButton.class, navigation);
        // The first `ImageButton` inside the toolbar is taken to be its navigation button. Tapping
        // it finishes the settings screen.
        navigation.get(0).performClick();
        assertTrue(settings.isFinishing());
    }
}
