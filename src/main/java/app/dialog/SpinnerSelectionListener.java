package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.records.ReportOptions;

/**
 * Kind 0 stores a teaching role on a ProcedureEditDialog owner; any other kind stores an organ
 * count on a RecordFragment owner. The owner's type must match the kind or the cast fails. Both
 * read the spinner's position, not pos.
 */
final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final int kind;

    final Fragment owner;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        int position;
        switch (kind) {
            case 0:
                position = ProcedureEditDialog.roleSpinner.getSelectedItemPosition();
                ((ProcedureEditDialog) owner).pendingValue = ReportOptions.teachingRoles[position];
                break;
            default:
                position = ((RecordFragment) owner).spinner.getSelectedItemPosition();
                ((RecordFragment) owner).selectedValue = ReportOptions.organCounts[position];
                break;
        }
    }

    SpinnerSelectionListener(int kind, Fragment fragment) {
        this.kind = kind;
        owner = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
