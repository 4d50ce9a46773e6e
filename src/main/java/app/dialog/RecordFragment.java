package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import app.records.PatientRecord;
import app.records.RecordDatabase;
import app.records.ReportOptions;
import util.ActivityRelauncher;

/**
 * Form for one record: a spinner choice, a note field and 27 check boxes whose states are kept in
 * checkStates as 'Y' or 'N'.
 */
public class RecordFragment extends Fragment {
    /**
     * Each instance holds its own spinner, adapter and check boxes, set by its onCreateView.
     */
    Spinner spinner;

    public String selectedValue;

    // one 'Y' or 'N' flag per check box
    public char[] checkStates;

    /**
     * Stays -1 unless the arguments carry a non-negative "record"; only then is a stored record
     * loaded into the view.
     */
    private int recordId = -1;

    private CheckBox[] checkBoxes;
    private View.OnClickListener checkBoxClickListener = new CheckBoxClickListener(1, this);

    private ArrayAdapter spinnerAdapter;

    public EditText noteField;

    /**
     * The length of 27 matches checkBoxes and the stored supportFlags string; checkStates[i] holds
     * the state of checkBoxes[i].
     */
    private void resetCheckStates() {
        checkStates = new char[27];
        for (int index = 0; index < checkStates.length; index++) {
            checkStates[index] = 'N';
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            recordId = args.getInt("record", -1);
            // With a record to load, checkStates is filled from that record when the view is
            // built.
            if (recordId < 0) {
                resetCheckStates();
            }
        } else {
            resetCheckStates();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492995, container, false);

        noteField = (EditText) view.findViewById(2131296736);

        spinner = (Spinner) view.findViewById(2131296737);
        spinnerAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.organCounts);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this));

        // Each array position must equal the checkStates index that CheckBoxClickListener writes
        // for the same id. The ids are not in ascending order: index 1 is 2131296720, and indexes
        // 9 to 18 are 2131296710 to 2131296719.
        checkBoxes = new CheckBox[27];
        checkBoxes[0] = (CheckBox) view.findViewById(2131296709);
        checkBoxes[1] = (CheckBox) view.findViewById(2131296720);
        checkBoxes[2] = (CheckBox) view.findViewById(2131296729);
        checkBoxes[3] = (CheckBox) view.findViewById(2131296730);
        checkBoxes[4] = (CheckBox) view.findViewById(2131296731);
        checkBoxes[5] = (CheckBox) view.findViewById(2131296732);
        checkBoxes[6] = (CheckBox) view.findViewById(2131296733);
        checkBoxes[7] = (CheckBox) view.findViewById(2131296734);
        checkBoxes[8] = (CheckBox) view.findViewById(2131296735);
        checkBoxes[9] = (CheckBox) view.findViewById(2131296710);
        checkBoxes[10] = (CheckBox) view.findViewById(2131296711);
        checkBoxes[11] = (CheckBox) view.findViewById(2131296712);
        checkBoxes[12] = (CheckBox) view.findViewById(2131296713);
        checkBoxes[13] = (CheckBox) view.findViewById(2131296714);
        checkBoxes[14] = (CheckBox) view.findViewById(2131296715);
        checkBoxes[15] = (CheckBox) view.findViewById(2131296716);
        checkBoxes[16] = (CheckBox) view.findViewById(2131296717);
        checkBoxes[17] = (CheckBox) view.findViewById(2131296718);
        checkBoxes[18] = (CheckBox) view.findViewById(2131296719);
        checkBoxes[19] = (CheckBox) view.findViewById(2131296721);
        checkBoxes[20] = (CheckBox) view.findViewById(2131296722);
        checkBoxes[21] = (CheckBox) view.findViewById(2131296723);
        checkBoxes[22] = (CheckBox) view.findViewById(2131296724);
        checkBoxes[23] = (CheckBox) view.findViewById(2131296725);
        checkBoxes[24] = (CheckBox) view.findViewById(2131296726);
        checkBoxes[25] = (CheckBox) view.findViewById(2131296727);
        checkBoxes[26] = (CheckBox) view.findViewById(2131296728);

        // One listener serves every box and finds the index from the clicked view's id.
        for (int i = 0; i < checkBoxes.length; i++) {
            checkBoxes[i].setOnClickListener(this.checkBoxClickListener);
        }

        if (recordId >= 0) {
            RecordDatabase.initializeInstance(getActivity().getApplicationContext());
            RecordDatabase database = RecordDatabase.getInstance();
            database.openDatabase();
            PatientRecord pr = database.loadRecord(recordId);
            // The database is released before the loaded record is used, and nothing below touches
            // it.
            database.release();
            if (pr != null) {
                selectedValue = pr.maxOrgans;
                int selectedIndex = ActivityRelauncher.indexOf(selectedValue, ReportOptions.organCounts);
                // Position 0 is where the spinner starts, so only a later match needs
                // setSelection.
                if (selectedIndex > 0) {
                    spinner.setSelection(selectedIndex);
                }
                // A flags string of any other length would not line up with the boxes, so every
                // state falls back to 'N'.
                if (pr.supportFlags.length() == 27) {
                    checkStates = pr.supportFlags.toCharArray();

                    for (int i = 0; i < checkStates.length; i++) {
                        // The boxes start unchecked, so only 'Y' needs applying.
                        if (checkStates[i] == 'Y') {
                            checkBoxes[i].setChecked(true);
                        }
                    }
                } else {
                    resetCheckStates();
                }
                if (pr.imagingFlags != null) {
                    noteField.setText(pr.imagingFlags);
                }
            } else {
                // A record that no longer exists leaves every box unchecked.
                resetCheckStates();
            }
        }

        return view;
    }
}
