package app.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.records.ReportOptions;

/**
 * Stores the chosen category in owner.selectedIndex and swaps the type spinner to that
 * category's list. ItemSelectionListener indexes arrays by the same selectedIndex, so both
 * switches must map 0 to 6 to the same arrays in the same order.
 */
final class CategorySelectionListener implements AdapterView.OnItemSelectedListener {
    final ProcedureEditDialog owner;

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        ArrayAdapter arrayAdapter;
        // Read from the static categorySpinner rather than the pos argument.
        owner.selectedIndex = ProcedureEditDialog.categorySpinner.getSelectedItemPosition();
        ArrayAdapter adapter;
        switch(owner.selectedIndex) {
            case 0:
                arrayAdapter = new ArrayAdapter(owner.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.airwayProcedures);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                adapter = arrayAdapter;
                break;
            case 1:
                adapter = new ArrayAdapter(owner.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.ventilationProcedures);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case 2:
                adapter = new ArrayAdapter(owner.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.lineTypes);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case 3:
                adapter = new ArrayAdapter(owner.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.monitoringTypes);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case 4:
                adapter = new ArrayAdapter(owner.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.drainageTypes);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case 5:
                adapter = new ArrayAdapter(owner.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.ultrasoundTypes);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            case 6:
                adapter = new ArrayAdapter(owner.getActivity(), android.R.layout.simple_spinner_item, ReportOptions.imagingTypes);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                break;
            default:
                arrayAdapter = null;
                adapter = arrayAdapter;
                break;
        }
        // The static typeAdapter is replaced on every category selection, and the type spinner is
        // given the new list.
        ProcedureEditDialog.typeAdapter = adapter;
        ProcedureEditDialog.typeAdapter.notifyDataSetChanged();
        ProcedureEditDialog.typeSpinner.setAdapter(ProcedureEditDialog.typeAdapter);
    }

    CategorySelectionListener(ProcedureEditDialog fragment) {
        owner = fragment;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
