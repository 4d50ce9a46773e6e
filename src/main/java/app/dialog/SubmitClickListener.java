/*
 * On submit, sends pendingValue and a detail joined by "@" to the owner's listener, then closes
 * the dialog.
 */
package app.dialog;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final ProcedureEditDialog owner;

    @Override
    public final void onClick(View view) {
        String fieldValue = ProcedureEditDialog.valueField.getText().toString();
        // Typed text is used only when longer than one character. A single typed "x" instead sends
        // pendingValue@defaultValue.
        if (fieldValue.length() > 1) {
            this.owner.listener.onStringRead(this.owner.pendingValue + "@" + fieldValue);
        } else {
            this.owner.listener.onStringRead(this.owner.pendingValue + "@" + this.owner.defaultValue);
        }
        this.owner.closeDialog();
    }

    SubmitClickListener(ProcedureEditDialog fragment) {
        owner = fragment;
    }
}
