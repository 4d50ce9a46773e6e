/*
 * Stores the support category at statusSpinner's selected position in ProfileFragment.statusValue.
 * otherField is shown only when that category equals the fifth entry, ignoring case, and is hidden
 * for any other choice.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import app.records.ReportOptions;

final class TypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ProfileFragment owner;

    @Override
    public final void onItemSelected(AdapterView av, View view, int position, long id) {
        // The position comes from its fragment's statusSpinner, not the position argument.
        int pos = owner.statusSpinner.getSelectedItemPosition();
        String[] strArray = ReportOptions.supportCategories;
        String str = strArray[pos];

        this.owner.statusValue = str;
        // supportCategories must hold at least five entries; if another position holds the same
        // text as the fifth entry, ignoring case, it shows otherField too.
        if (this.owner.statusValue.equalsIgnoreCase(strArray[4])) {
            this.owner.otherField.setVisibility(View.VISIBLE);
        } else {
            this.owner.otherField.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView av) {
    }

    TypeSpinnerListener(ProfileFragment owner) {
        this.owner = owner;
    }
}
