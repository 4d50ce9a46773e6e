/*
 * Stores the chosen type string in owner.defaultValue. SubmitClickListener sends that value when
 * the typed field holds one character or less.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.records.ReportOptions;

/**
 * Looks up the selected type in the array for the current category, using the same mapping as
 * CategorySelectionListener.
 */
final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProcedureEditDialog owner;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // A negative position means nothing is selected, so defaultValue keeps its previous value.
        int position = ProcedureEditDialog.typeSpinner.getSelectedItemPosition();
        if (position < 0) {
            return;
        }

        // selectedIndex comes from CategorySelectionListener. A value outside 0 to 6 matches no
        // case and leaves defaultValue untouched. The position fits the array only while
        // typeSpinner shows the adapter built from that same array, which
        // CategorySelectionListener guarantees by swapping both together.
        switch (owner.selectedIndex) {
            case 0:
                owner.defaultValue = ReportOptions.airwayProcedures[position];
                break;

            case 1:
                owner.defaultValue = ReportOptions.ventilationProcedures[position];
                break;

            case 2:
                owner.defaultValue = ReportOptions.lineTypes[position];
                break;

            case 3:
                owner.defaultValue = ReportOptions.monitoringTypes[position];
                break;

            case 4:
                owner.defaultValue = ReportOptions.drainageTypes[position];
                break;

            case 5:
                owner.defaultValue = ReportOptions.ultrasoundTypes[position];
                break;

            case 6:
                owner.defaultValue = ReportOptions.imagingTypes[position];
                break;
        }
    }

    ItemSelectionListener(ProcedureEditDialog fragment) {
        owner = fragment;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
