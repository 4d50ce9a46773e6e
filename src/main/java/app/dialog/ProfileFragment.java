/*
 * Builds the patient profile entry form. onCreateView inflates the layout, fills six spinners from
 * ReportOptions arrays, and wires buttons, check boxes and spinners to listener objects. Each
 * listener is given this fragment and writes back into its package and public fields. When a
 * record id above 0 arrives in the "record" argument, the matching PatientRecord is loaded and
 * copied into both the fields and the widgets. The specialty spinner has no list until a group box
 * is ticked, and then createAdapter supplies it. The static showPicker and updateDateButton take
 * the fragment and a command: 2 for the start date, 3 for the end date.
 */
package app.dialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

import app.records.PatientRecord;
import app.records.RecordDatabase;
import app.records.ReportOptions;
import tk.lanvavo.logicu.R;
import util.ActivityRelauncher;

public class ProfileFragment extends Fragment {
    public String lastNameValue;
    public String phoneValue; // patient_id

    /**
     * Starts as "Female". onCreateView overwrites it only when a record loads.
     */
    public String gender = "Female";
    public String prefixValue; // age_band
    public String countryValue; // involvement
    public String regionValue; // priority
    /**
     * Both group values start empty. Loading a record replaces them with the stored specialty
     * strings, which may be null.
     */
    public String firstGroupValue = "";
    public String secondGroupValue = "";
    public String districtValue; // discharge/end of care reason
    public String statusValue; // ICU_reason
    /**
     * -1 means no record. onCreateView loads only above 0, so an id of 0 also gives a blank form.
     */
    private int recordId = -1;

    private ArrayAdapter prefixAdapter;
    private ArrayAdapter countryAdapter;
    private ArrayAdapter regionAdapter;
    /**
     * Package-private because both group check listeners replace it.
     */
    ArrayAdapter subregionAdapter;
    private ArrayAdapter districtAdapter;
    private ArrayAdapter statusAdapter;
    public EditText phoneField;
    public EditText otherField;
    public EditText emailField;
    public EditText noteField;

    private Button startDateButton;
    /**
     * Package-private so OtherCheckListener can enable and disable it.
     */
    Button endDateButton;
    public String startDateValue;
    public String endDateValue;
    /**
     * These six fields hold Calendar values, so the months are zero-based. updateDateButton adds 1
     * for display.
     */
    public int startYear;
    public int startMonth;
    public int startDay;
    public int endYear;
    public int endMonth;
    public int endDay;
    public EditText firstNameField;
    public EditText middleNameField;
    public EditText lastNameField;

    /**
     * Each instance holds its own, set by its onCreateView. Listeners reach them through their
     * fragment.
     */
    Spinner prefixSpinner;
    Spinner countrySpinner;
    Spinner regionSpinner;
    Spinner subregionSpinner;
    Spinner districtSpinner;
    Spinner statusSpinner;

    ToggleButton genderToggle;

    private PatientRecord profileRecord;

    /**
     * Written by the group check listeners as well as by the record load. Ticking one box unticks
     * the other through those listeners.
     */
    boolean firstGroupChecked;
    boolean secondGroupChecked;
    public String middleNameValue;
    CheckBox firstGroupCheck;
    CheckBox secondGroupCheck;
    CheckBox otherCheck;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, or without the key, recordId stays -1 and the form opens blank.
            recordId = bundle.getInt("record", -1);
        }
    }

    /**
     * Sets both the start date and the end date to the current device date.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();

        startYear = calendar.get(Calendar.YEAR);
        startMonth = calendar.get(Calendar.MONTH);
        startDay = calendar.get(Calendar.DAY_OF_MONTH);
        endYear = calendar.get(Calendar.YEAR);
        endMonth = calendar.get(Calendar.MONTH);
        endDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Created with the fragment itself. showPicker hands them to the picker as its
     * dateSetCallback.
     */
    private DatePickerDialog.OnDateSetListener startDateListener = new StartDateSetListener(this);
    private DatePickerDialog.OnDateSetListener endDateListener = new EndDateSetListener(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_entry, container, false);
        initDate();
        startDateButton = view.findViewById(R.id.start_date);
        startDateButton.setOnClickListener(new ActionClickListener(this));

        endDateButton = view.findViewById(R.id.end_date);
        endDateButton.setOnClickListener(new SecondActionClickListener(this));
        // The end date button and the discharge spinner start disabled. Only OtherCheckListener
        // enables them, when otherCheck is ticked.
        endDateButton.setEnabled(false);

        genderToggle = view.findViewById(R.id.gender_toggle);

        genderToggle.setOnClickListener(new CheckBoxClickListener(0, this));

        prefixSpinner = (Spinner) view.findViewById(R.id.prefix_spinner);
        prefixAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.ageBands);
        prefixAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        prefixSpinner.setAdapter(prefixAdapter);
        prefixSpinner.setOnItemSelectedListener(new GroupSpinnerListener(this));

        countrySpinner = (Spinner) view.findViewById(R.id.country_spinner);
        countryAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.admissionReasons);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));

        regionSpinner = (Spinner) view.findViewById(R.id.region_spinner);
        regionAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.admissionTypes);
        regionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        regionSpinner.setAdapter(regionAdapter);
        regionSpinner.setOnItemSelectedListener(new SubcategorySpinnerListener(this));

        subregionSpinner = (Spinner) view.findViewById(R.id.subregion_spinner);
        // No adapter is set here. FirstGroupCheckListener, SecondGroupCheckListener or the record
        // load installs one.
        subregionSpinner.setOnItemSelectedListener(new ModeSpinnerListener(this));

        districtSpinner = (Spinner) view.findViewById(R.id.discharge_spinner);
        districtAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.dischargeOutcomes);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtSpinner.setAdapter(districtAdapter);
        districtSpinner.setOnItemSelectedListener(new FlagSpinnerListener(this));
        districtSpinner.setEnabled(false);

        statusSpinner = (Spinner) view.findViewById(R.id.status_spinner);
        statusAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.supportCategories);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);
        statusSpinner.setOnItemSelectedListener(new TypeSpinnerListener(this));

        firstNameField = (EditText) view.findViewById(R.id.first_name);
        lastNameField = (EditText) view.findViewById(R.id.last_name);
        middleNameField = (EditText) view.findViewById(R.id.middle_name);

        phoneField = (EditText) view.findViewById(R.id.phone_entry);
        emailField = (EditText) view.findViewById(R.id.email_entry);
        noteField = (EditText) view.findViewById(R.id.note_entry);
        otherField = (EditText) view.findViewById(R.id.other_entry);

        initDate();

        firstGroupCheck = (CheckBox) view.findViewById(R.id.check_medical);
        firstGroupChecked = false;
        firstGroupCheck.setOnCheckedChangeListener(new FirstGroupCheckListener(this));

        secondGroupCheck = (CheckBox) view.findViewById(R.id.check_surgical);
        secondGroupChecked = false;
        secondGroupCheck.setOnCheckedChangeListener(new SecondGroupCheckListener(this));

        otherCheck = (CheckBox) view.findViewById(R.id.check_other);

        otherCheck.setOnCheckedChangeListener(new OtherCheckListener(this));

        // Update if an existing record is supplied
        if (recordId > 0) {
            // The database singleton is set up with the application context, opened, and released
            // right after loadRecord. Everything below reads only the returned record.
            RecordDatabase.initializeInstance(getActivity().getApplicationContext());
            RecordDatabase db = RecordDatabase.getInstance();
            db.openDatabase();

            profileRecord = db.loadRecord(recordId);
            db.release();

            // A null record leaves every widget and field at its default.
            if (profileRecord != null) {
                prefixValue = profileRecord.ageBand;
                // Only a found value (index above -1) moves the spinner. Otherwise it keeps its
                // current position.
                int index = ActivityRelauncher.indexOf(prefixValue, ReportOptions.ageBands);
                if (index > -1) {
                    prefixSpinner.setSelection(index);
                }
                // Only a case-insensitive "Male" gives Male. Any other stored value becomes
                // Female.
                if (profileRecord.sex.equalsIgnoreCase("Male")) {
                    gender = "Male";
                } else {
                    gender = "Female";
                }
                // The toggle is matched by its displayed text. It is flipped only when that text
                // differs from the stored gender.
                if (!genderToggle.getText().toString().equalsIgnoreCase(gender)) {
                    genderToggle.toggle();
                }
                countryValue = profileRecord.involvement;
                index = ActivityRelauncher.indexOf(countryValue, ReportOptions.admissionReasons);
                if (index > -1) {
                    countrySpinner.setSelection(index);
                }
                // The button shows the formatted date only when the stored value is longer than
                // two characters. startDateValue keeps the raw stored string.
                if (profileRecord.firstCareDate != null && profileRecord.firstCareDate.length() > 2) {
                    startDateButton.setText(ActivityRelauncher.formatDate(profileRecord.firstCareDate));
                    startDateValue = profileRecord.firstCareDate;
                }
                regionValue = profileRecord.priority;
                index = ActivityRelauncher.indexOf(regionValue, ReportOptions.admissionTypes);
                if (index > -1) {
                    regionSpinner.setSelection(index);
                }

                firstGroupValue = profileRecord.medicalSpecialty;

                // setChecked(true) runs FirstGroupCheckListener, which installs the specialties
                // list and unticks secondGroupCheck. This block then sets the list again and
                // selects the stored entry only when index is above 0. A value at index 0, or one
                // not found, leaves the first entry showing.
                if(firstGroupValue != null && firstGroupValue.length() > 2)
                {
                    firstGroupChecked = true;
                    secondGroupChecked = false;
                    firstGroupCheck.setChecked(true);
                    index = ActivityRelauncher.indexOf(firstGroupValue, ReportOptions.specialties);
                    if(index > 0)
                    {
                        subregionAdapter = createAdapter(0);
                        subregionAdapter.notifyDataSetChanged();
                        subregionSpinner.setAdapter(subregionAdapter);
                        subregionSpinner.setSelection(index);
                    }
                }

                secondGroupValue = profileRecord.surgicalSpecialty;
                // When both specialties are stored, this branch runs last. Ticking
                // secondGroupCheck makes its listener untick firstGroupCheck, so the surgical list
                // and flag win.
                if(secondGroupValue != null && secondGroupValue.length() > 2)
                {
                    firstGroupChecked = false;
                    secondGroupChecked = true;
                    secondGroupCheck.setChecked(true);
                    String specStr = secondGroupValue;
                    index = ActivityRelauncher.indexOf(specStr, ReportOptions.surgicalSpecialties);
                    if(index > 0)
                    {
                        subregionAdapter = createAdapter(1);
                        subregionAdapter.notifyDataSetChanged();
                        subregionSpinner.setAdapter(subregionAdapter);
                        subregionSpinner.setSelection(index);
                    }
                }

                String activeFlag = profileRecord.activeFlag;
                // Only an activeFlag of "N" ticks otherCheck. That runs OtherCheckListener first,
                // which enables the end-date widgets and sets districtValue to
                // dischargeOutcomes[0]. The following lines then replace districtValue with the
                // stored reason. Assigning before the tick would lose the stored reason.
                if (activeFlag.compareTo("N") == 0) {
                    otherCheck.setChecked(true);
                    endDateValue = profileRecord.endCareDate;
                    endDateButton.setText(ActivityRelauncher.formatDate(endDateValue));
                    districtValue = profileRecord.endCareReason;
                    index = ActivityRelauncher.indexOf(districtValue, ReportOptions.dischargeOutcomes);
                    if(index > 0) {
                        districtSpinner.setSelection(index);
                    }
                } else {
                    // If the box is already unchecked, this is not a change. CompoundButton then
                    // makes no listener call.
                    otherCheck.setChecked(false);
                }

                // The name fields show the diagnosis, comments and additional diagnosis.
                // phoneField shows patientId, emailField shows hospitalId and noteField shows
                // competency.
                String firstNameValue = profileRecord.diagnosis;
                lastNameValue = profileRecord.comments;
                middleNameValue = profileRecord.additionalDiagnosis;
                firstNameField.setText(firstNameValue);
                lastNameField.setText(lastNameValue);
                middleNameField.setText(middleNameValue);

                phoneValue = profileRecord.patientId;
                emailField.setText(profileRecord.hospitalId);
                phoneField.setText(phoneValue);
                noteField.setText(profileRecord.competency);

                statusValue = profileRecord.icuAdmissionReason;
                // A reason found in supportCategories is selected and otherField is cleared.
                // Otherwise the spinner goes to position 4 and the stored text is placed in
                // otherField.
                index = ActivityRelauncher.indexOf(statusValue, ReportOptions.supportCategories);
                if (index > -1) {
                    statusSpinner.setSelection(index);
                    otherField.setText("");
                } else {
                    statusSpinner.setSelection(4);
                    otherField.setText(statusValue);
                }
            }
        }
        return view;
    }

    /**
     * Opens a DatePickerFragment. Command 2 is for the start date and uses firstCareDate; command
     * 3 is for the end date and uses endCareDate. The picker starts from the stored date only when
     * that date is longer than six characters; otherwise it starts at its default. Any other
     * command does nothing.
     */
    static void showPicker(ProfileFragment fragment, int command) {
        switch (command) {
            case 2: {
                DatePickerFragment newFragment;
                if (fragment.profileRecord != null && fragment.profileRecord.firstCareDate != null
                        && fragment.profileRecord.firstCareDate.length() > 6) {
                    newFragment = DatePickerFragment.newInstance(fragment.profileRecord.firstCareDate);
                } else {
                    newFragment = new DatePickerFragment();
                }
                // The callback is attached before show, so the chosen date reaches the start-date
                // listener rather than being dropped.
                newFragment.dateSetCallback = fragment.startDateListener;
                // The distinct tags "doaPicker" and "dopPicker" keep the two pickers apart in the
                // fragment manager.
                newFragment.show(fragment.getActivity().getSupportFragmentManager(), "doaPicker");
                break;
            }

            case 3: {
                DatePickerFragment newFragment;
                if (fragment.profileRecord != null && fragment.profileRecord.endCareDate != null &&
                        fragment.profileRecord.endCareDate.length() > 6) {
                    newFragment = DatePickerFragment.newInstance(fragment.profileRecord.endCareDate);
                } else {
                    newFragment = new DatePickerFragment();
                }
                newFragment.dateSetCallback = fragment.endDateListener;
                newFragment.show(fragment.getActivity().getSupportFragmentManager(), "dopPicker");
                break;
            }
        }
    }

    /**
     * Shows the stored day, month plus one, and year, followed by a trailing space. For example,
     * startDay 5 with startMonth 11 shows "5/12/" followed by the year and a space. Any command
     * other than 2 or 3 leaves both buttons unchanged.
     */
    static void updateDateButton(ProfileFragment fragment, int command) {
        switch (command) {
            case 2:
                fragment.startDateButton.setText(fragment.startDay + "/" + (fragment.startMonth + 1) + "/" + fragment.startYear + " ");
                break;

            case 3:
                fragment.endDateButton.setText(fragment.endDay + "/" + (fragment.endMonth + 1) + "/" + fragment.endYear + " ");
                break;
        }
    }

    /**
     * 0 gives the specialties list and 1 gives the surgical specialties list. Any other value
     * returns null. The callers in this code pass only 0 or 1.
     */
    public final ArrayAdapter createAdapter(int selectedIndex) {
        ArrayAdapter adapter = null;
        switch (selectedIndex) {
            case 0:
                adapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.specialties);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;

            case 1:
                adapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.surgicalSpecialties);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
        }

        return adapter;
    }
}
