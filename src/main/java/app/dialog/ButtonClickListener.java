/*
 * Closes the owning ProcedureEditDialog on click, reading no input and passing nothing to its
 * listener.
 */
package app.dialog;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {
    final ProcedureEditDialog owner;
    @Override
    public final void onClick(View view) {
        this.owner.closeDialog();
    }
    ButtonClickListener(ProcedureEditDialog procedureEditDialog) {
        owner = procedureEditDialog;
    }
}
