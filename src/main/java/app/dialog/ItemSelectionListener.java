package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.records.ReportOptions;

/**
 * Looks up the selected mode in the array for the current category, using the same mapping as
 * CategorySelectionListener.
 */
final class ItemSelectionListener implements AdapterView.OnItemSelectedListener {
    final ProcedureEditDialog owner;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        int tem = ProcedureEditDialog.modeSpinner.getSelectedItemPosition();
        // A negative position means no item is selected; defaultValue is then left unchanged.
        if (tem < 0) {
            return;
        }

        // A selectedIndex outside 0 to 6 also leaves defaultValue unchanged.
        switch (owner.selectedIndex) {
            case 0:
                owner.defaultValue = ReportOptions.airwayProcedures[tem];
                break;

            case 1:
                owner.defaultValue = ReportOptions.ventilationProcedures[tem];
                break;

            case 2:
                owner.defaultValue = ReportOptions.lineTypes[tem];
                break;

            case 3:
                owner.defaultValue = ReportOptions.monitoringTypes[tem];
                break;

            case 4:
                owner.defaultValue = ReportOptions.drainageTypes[tem];
                break;

            case 5:
                owner.defaultValue = ReportOptions.ultrasoundTypes[tem];
                break;

            case 6:
                owner.defaultValue = ReportOptions.imagingTypes[tem];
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
