/*
 * Edits a record's organ-support details through a spinner of organ counts, 27 check boxes and a
 * note field. onCreate decides from the record argument whether an existing record is being
 * edited. onCreateView builds the views and wires every check box to one shared
 * CheckBoxClickListener that keeps checkStates in step with clicks. For an existing record, it
 * then loads the record from RecordDatabase to set the spinner, the boxes and the note.
 * selectedValue, checkStates and noteField are public, so the entries can be read from outside.
 */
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

import tk.lanvavo.logicu.R;

public class RecordFragment extends Fragment {
    /**
     * Each instance holds its own spinner, adapter and check boxes, set by its onCreateView.
     */
    Spinner spinner;

    /**
     * Set here from a loaded record; otherwise it is left to the spinner's listener, which is
     * built with mode 1 and this fragment.
     */
    public String selectedValue;

    // one 'Y' or 'N' flag per check box
    public char[] checkStates;

    /**
     * -1 means a new record; a value of 0 or more is looked up in the database in onCreateView.
     */
    private int recordId = -1;

    private CheckBox[] checkBoxes;
    /**
     * Created with the fragment object, so one listener instance in mode 1 serves every check box.
     */
    private View.OnClickListener checkBoxClickListener = new CheckBoxClickListener(1, this);

    private ArrayAdapter spinnerAdapter;

    public EditText noteField;

    /**
     * Gives a fresh array of 27 'N' entries, the size that index 26, the highest slot
     * CheckBoxClickListener writes, needs.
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
            // For an existing record, checkStates stays null here and is filled in onCreateView.
            if (recordId < 0) {
                resetCheckStates();
            }
        } else {
            resetCheckStates();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);

        noteField = (EditText) view.findViewById(R.id.record_note);

        spinner = (Spinner) view.findViewById(R.id.organ_count_spinner);
        // The spinner's positions are the indexes of ReportOptions.organCounts, which the loaded
        // value is matched against below.
        spinnerAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.organCounts);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this));

        // Each array position must equal the checkStates index that CheckBoxClickListener writes
        // for the same id.
        checkBoxes = new CheckBox[27];
        checkBoxes[0] = (CheckBox) view.findViewById(R.id.organ_support_00);
        checkBoxes[1] = (CheckBox) view.findViewById(R.id.organ_support_01);
        checkBoxes[2] = (CheckBox) view.findViewById(R.id.organ_support_02);
        checkBoxes[3] = (CheckBox) view.findViewById(R.id.organ_support_03);
        checkBoxes[4] = (CheckBox) view.findViewById(R.id.organ_support_04);
        checkBoxes[5] = (CheckBox) view.findViewById(R.id.organ_support_05);
        checkBoxes[6] = (CheckBox) view.findViewById(R.id.organ_support_06);
        checkBoxes[7] = (CheckBox) view.findViewById(R.id.organ_support_07);
        checkBoxes[8] = (CheckBox) view.findViewById(R.id.organ_support_08);
        checkBoxes[9] = (CheckBox) view.findViewById(R.id.organ_support_09);
        checkBoxes[10] = (CheckBox) view.findViewById(R.id.organ_support_10);
        checkBoxes[11] = (CheckBox) view.findViewById(R.id.organ_support_11);
        checkBoxes[12] = (CheckBox) view.findViewById(R.id.organ_support_12);
        checkBoxes[13] = (CheckBox) view.findViewById(R.id.organ_support_13);
        checkBoxes[14] = (CheckBox) view.findViewById(R.id.organ_support_14);
        checkBoxes[15] = (CheckBox) view.findViewById(R.id.organ_support_15);
        checkBoxes[16] = (CheckBox) view.findViewById(R.id.organ_support_16);
        checkBoxes[17] = (CheckBox) view.findViewById(R.id.organ_support_17);
        checkBoxes[18] = (CheckBox) view.findViewById(R.id.organ_support_18);
        checkBoxes[19] = (CheckBox) view.findViewById(R.id.organ_support_19);
        checkBoxes[20] = (CheckBox) view.findViewById(R.id.organ_support_20);
        checkBoxes[21] = (CheckBox) view.findViewById(R.id.organ_support_21);
        checkBoxes[22] = (CheckBox) view.findViewById(R.id.organ_support_22);
        checkBoxes[23] = (CheckBox) view.findViewById(R.id.organ_support_23);
        checkBoxes[24] = (CheckBox) view.findViewById(R.id.organ_support_24);
        checkBoxes[25] = (CheckBox) view.findViewById(R.id.organ_support_25);
        checkBoxes[26] = (CheckBox) view.findViewById(R.id.organ_support_26);

        for (int i = 0; i < checkBoxes.length; i++) {
            // setChecked does not fire click listeners, so applying the loaded state below leaves
            // checkStates exactly as copied.
            checkBoxes[i].setOnClickListener(this.checkBoxClickListener);
        }

        if (recordId >= 0) {
            // The database is opened for one load and released before the record is used.
            RecordDatabase.initializeInstance(getActivity().getApplicationContext());
            RecordDatabase database = RecordDatabase.getInstance();
            database.openDatabase();
            PatientRecord pr = database.loadRecord(recordId);
            database.release();
            if (pr != null) {
                selectedValue = pr.maxOrgans;
                int selectedIndex = ActivityRelauncher.indexOf(selectedValue, ReportOptions.organCounts);
                // Only an index above 0 is applied, so index 0 and any lower result leave the
                // spinner on its first item.
                if (selectedIndex > 0) {
                    spinner.setSelection(selectedIndex);
                }
                // Flags of any other length would not line up with the 27 boxes, so they are
                // dropped and every box stays unchecked.
                if (pr.supportFlags.length() == 27) {
                    checkStates = pr.supportFlags.toCharArray();

                    // Only 'Y' checks a box; any other character leaves the box unchecked but
                    // stays in checkStates as loaded.
                    for (int i = 0; i < checkStates.length; i++) {
                        if (checkStates[i] == 'Y') {
                            checkBoxes[i].setChecked(true);
                        }
                    }
                } else {
                    resetCheckStates();
                }
                // The note field shows the record's imagingFlags text when it is present.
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
