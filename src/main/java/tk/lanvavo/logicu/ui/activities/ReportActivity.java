/*
 * Lets the user pick a date range and a set of report types, then hands them to
 * ReportGeneratorActivity. Two DatePickerFragment dialogs report back through
 * ReportStartDateListener and ReportEndDateListener into the static onStartDateSet and
 * onEndDateSet. Those store the picked parts, keep a java.sql.Date string and relabel the matching
 * button. onBuildClick checks that both strings exist and that at least one of twelve check boxes
 * is ticked, then packs the dates and report type names into an Intent. onCreate also counts the
 * stored records and, above 24, shows a RecordLimitDialog that cannot be cancelled and whose
 * answer comes back through onConfirm.
 */
package tk.lanvavo.logicu.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import app.dialog.DatePickerFragment;
import app.dialog.OnConfirmListener;
import app.dialog.RecordLimitDialog;

import app.records.RecordDatabase;
import app.records.ReportOptions;

import listeners.ReportCheckedListener;
import listeners.ReportEndDateListener;
import listeners.ReportSelectAllListener;
import listeners.ReportStartDateListener;

import util.ActivityRelauncher;

import snackbar.SnackbarMaker;

import tk.lanvavo.logicu.R;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 报表系统：选择日期范围和报表类型
 */
public final class ReportActivity extends FileAccessActivity implements OnConfirmListener {
    public static final int DEFAULT_STATE = 0;

    /**
     * Set once in the constructor and returned unchanged by the getLayoutId and isHomeUpEnabled
     * overrides.
     */
    private final int layoutResId;
    private final boolean homeUpEnabled;

    @BindView(R.id.root_report)
    public View rootView;

    private Button startButton;
    private Button endButton;
    /**
     * Holds twelve check boxes in the order onCreate adds them. Index 0 acts as select-all, and
     * indexes 1 to 11 map to ReportOptions.reportTypes entries 0 to 10. It is a raw list, so every
     * reader casts each element to CheckBox.
     */
    public ArrayList checkBoxes;
    private Button buildButton;

    /**
     * Picked date parts, with the month zero-based as Calendar gives it. A null startDate is what
     * onBuildClick treats as not chosen and what showDatePicker treats as no preset.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private String startDate;

    private int endYear;
    private int endMonth;
    private int endDay;
    private String endDate;
    /**
     * Made once in the constructor and reused by every picker that showDatePicker opens, so each
     * dialog reports back into this activity.
     */
    private final ReportStartDateListener startDateListener;
    private final ReportEndDateListener endDateListener;

    public ReportActivity() {
        this.layoutResId = R.layout.activity_report;
        this.homeUpEnabled = true;
        startDateListener = new ReportStartDateListener(this);
        endDateListener = new ReportEndDateListener(this);
    }

    /**
     * Enables or disables both date buttons together; the two branches differ only in the flag.
     * onCreate starts the buttons disabled, so they stay unusable until a caller passes true.
     */
    public static void setButtonsEnabled(ReportActivity activity, boolean enabled) {
        if (enabled) {
            activity.startButton.setEnabled(true);
            activity.endButton.setEnabled(true);
        } else {
            activity.startButton.setEnabled(false);
            activity.endButton.setEnabled(false);
        }
    }

    /**
     * Static callback for the start picker. It stores the parts, rebuilds startDate from them and
     * refreshes the start button through updateDateLabel(0). The month is kept zero-based and only
     * shifted by one for display.
     */
    public static void onStartDateSet(ReportActivity activity, int year, int month, int day) {
        activity.startYear = year;
        activity.startMonth = month;
        activity.startDay = day;
        activity.startDate = new Date(activity.startYear, activity.startMonth, activity.startDay).toString();
        activity.updateDateLabel(0);
    }

    /**
     * Runs when file access becomes available; the null check covers a call made before onCreate
     * has looked up the build button.
     */
    @Override
    public final void onFileAccessReady() {
        if (this.buildButton != null) {
            this.buildButton.setEnabled(true);
        }

    }

    /**
     * Mirror of onStartDateSet for the end date, relabelling the end button through
     * updateDateLabel(1).
     */
    public static void onEndDateSet(ReportActivity activity, int year, int month, int day) {
        activity.endYear = year;
        activity.endMonth = month;
        activity.endDay = day;
        activity.endDate = new Date(activity.endYear, activity.endMonth, activity.endDay).toString();
        activity.updateDateLabel(1);
    }

    /**
     * The end-time click opens picker option 1 and onFtimeClick below opens option 0, matching the
     * codes that showDatePicker tests.
     */
    public final void onEtimeClick(View v) {
        this.showDatePicker(1);
    }

    public final void onFtimeClick(View v) {
        this.showDatePicker(0);
    }

    public final void onBuildClick(View v) {
        // 需要起止日期都已选择，且至少勾选了一项报表
        boolean valid = false;
        if (this.startDate != null && this.endDate != null) {
            int checkedCount = 0;
            // Counts ticked boxes over all twelve indexes, including the select-all box at 0, so
            // ticking only that box is enough to pass.
            for (int index = 0; index <= 11; ++index) {
                if (((CheckBox) this.getCheckBoxes().get(index)).isChecked()) {
                    ++checkedCount;
                }
            }

            valid = checkedCount > 0;
        }

        if (valid) {
            Bundle bundle = new Bundle();
            bundle.putString("sdate", this.startDate);
            bundle.putString("edate", this.endDate);
            // The type extra is always the fixed string "Type"; ReportGeneratorActivity reads it
            // but keeps nothing from it.
            bundle.putString("type", "Type");
            ArrayList reportList = new ArrayList();
            String[] reportTypes = ReportOptions.reportTypes;
            // With box 0 ticked, all eleven types are sent in ReportOptions order, whatever the
            // other boxes show. Otherwise box i adds reportTypes[i - 1], so boxes 3 and 5 alone
            // send reportTypes[2] and reportTypes[4].
            if (((CheckBox) this.getCheckBoxes().get(0)).isChecked()) {
                for (int index = 1; index <= 11; ++index) {
                    reportList.add(reportTypes[index - 1]);
                }
            } else {
                for (int index = 1; index <= 11; ++index) {
                    if (((CheckBox) this.getCheckBoxes().get(index)).isChecked()) {
                        reportList.add(reportTypes[index - 1]);
                    }
                }
            }

            // Copies the raw list into the String[] that the report extra needs;
            // ReportGeneratorActivity writes one file per entry.
            String[] reports = new String[reportList.size()];
            int size = reportList.size();

            for (int index = 0; index < size; ++index) {
                reports[index] = (String) reportList.get(index);
            }

            bundle.putStringArray("report", reports);
            Intent intent = new Intent(this, ReportGeneratorActivity.class);
            intent.putExtras(bundle);
            this.startActivity(intent);
        } else {
            // Shown both for a missing date and for no ticked box, with the same invalid-date
            // message.
            SnackbarMaker.make(
                    R.string.invalid_date,
                    this.rootView
            ).show();
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.startButton = (Button) this.findViewById(R.id.time1);
        this.endButton = (Button) this.findViewById(R.id.time2);
        Button dateButton = this.startButton;
        // Both date buttons start disabled; only setButtonsEnabled turns them back on.
        dateButton.setEnabled(false);
        dateButton = this.endButton;
        dateButton.setEnabled(false);
        this.buildButton = (Button) this.findViewById(R.id.build);
        CheckBox customBox = (CheckBox) this.findViewById(R.id.custom);
        // The custom box is not added to checkBoxes, so it never counts toward validation and
        // never selects a report type; its changes go to ReportCheckedListener.
        customBox.setOnCheckedChangeListener(new ReportCheckedListener(this));
        // The order here fixes the index mapping used by onBuildClick. The day box is index 0 and
        // so acts as select-all, week maps to reportTypes[0], and so on up to usage at
        // reportTypes[10].
        List boxes = this.checkBoxes = new ArrayList();
        boxes.add(this.findViewById(R.id.day));
        boxes.add(this.findViewById(R.id.week));
        boxes.add(this.findViewById(R.id.terminal));
        boxes.add(this.findViewById(R.id.validation));
        boxes.add(this.findViewById(R.id.venous));
        boxes.add(this.findViewById(R.id.arterial));
        boxes.add(this.findViewById(R.id.intubation));
        boxes.add(this.findViewById(R.id.steroid));
        boxes.add(this.findViewById(R.id.ccf));
        boxes.add(this.findViewById(R.id.comorb));
        boxes.add(this.findViewById(R.id.reason));
        boxes.add(this.findViewById(R.id.usage));
        CheckBox allBox = (CheckBox) this.getCheckBoxes().get(0);
        allBox.setOnCheckedChangeListener(new ReportSelectAllListener(this));
        Calendar calendar = Calendar.getInstance();
        // MONTH is zero-based. The dates default to today, but startDate and endDate stay null
        // until a picker sets them.
        this.startYear = calendar.get(Calendar.YEAR);
        this.startMonth = calendar.get(Calendar.MONTH);
        this.startDay = calendar.get(Calendar.DAY_OF_MONTH);
        this.endYear = calendar.get(Calendar.YEAR);
        this.endMonth = calendar.get(Calendar.MONTH);
        this.endDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Opens the database only long enough to fetch all records for the count below, then
        // releases it.
        RecordDatabase.initializeInstance(this.getApplicationContext());
        RecordDatabase database = RecordDatabase.getInstance();
        database.openDatabase();
        ArrayList records = database.queryRecords("all", "");
        database.release();

        // With 25 or more records, a dialog blocks the screen and cannot be dismissed by back; the
        // user's choice arrives in onConfirm. A null result shows no dialog.
        if (records != null && records.size() > 24) {
            DialogFragment limitDialog = new RecordLimitDialog();
            limitDialog.setCancelable(false);
            limitDialog.show(this.getSupportFragmentManager(), "purchase-dialog");
        }

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.report_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the settings item is handled here, but the call still falls through to the
        // superclass for every item.
        if (menuItem.getItemId() == R.id.action_settings) {
            Intent intent = new Intent(this, SettingActivity.class);
            this.startActivity(intent);
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Writes day/month/year plus a trailing space onto a button: type 0 is start, 1 is end, and
     * any other value does nothing. The stored month is zero-based, so month index 11 shows as 12.
     */
    private void updateDateLabel(int type) {
        if (type == 0) {
            TextView label = this.startButton;
            label.setText((CharSequence) (new StringBuilder()).append(this.startDay).append("/").append(this.startMonth + 1).append("/").append(this.startYear).append(" "));
        } else if (type == 1) {
            TextView label = this.endButton;
            label.setText((CharSequence) (new StringBuilder()).append(this.endDay).append("/").append(this.endMonth + 1).append("/").append(this.endYear).append(" "));
        }

    }

    /**
     * opt 0 opens the start picker and 1 the end picker, each preset to the earlier pick when one
     * exists and otherwise a plain DatePickerFragment; other values do nothing. Separate tags keep
     * the two dialogs apart in the fragment manager.
     */
    private void showDatePicker(int opt) {
        DatePickerFragment picker;
        if (opt == 0) {
            if (this.startDate != null) {
                picker = DatePickerFragment.newInstance(this.startDate);
            } else {
                picker = new DatePickerFragment();
            }

            picker.dateSetCallback = this.startDateListener;
            picker.show(this.getSupportFragmentManager(), "sTimePicker");
        } else if (opt == 1) {
            if (this.endDate != null) {
                picker = DatePickerFragment.newInstance(this.endDate);
            } else {
                picker = new DatePickerFragment();
            }

            picker.dateSetCallback = this.endDateListener;
            picker.show(this.getSupportFragmentManager(), "eTimePicker");
        }

    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public final boolean isHomeUpEnabled() {
        return this.homeUpEnabled;
    }

    @Override
    public final int getLayoutId() {
        return this.layoutResId;
    }

    public final ArrayList getCheckBoxes() {
        return this.checkBoxes;
    }

    /**
     * Answer from RecordLimitDialog. Confirming opens a fixed URI with a VIEW intent and closes
     * this screen; refusing returns home through ActivityRelauncher.
     */
    @Override
    public final void onConfirm(boolean confirmed) {
        if (confirmed) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=tk.lanvavo.logicu"));
            this.startActivity(intent);
            this.finish();
        } else {
            ActivityRelauncher.goHome(this);
        }

    }
}
