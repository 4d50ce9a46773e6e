package app.dialog;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final ProcedureEditDialog owner;

    @Override
    public final void onClick(View view) {
        String fieldValue = ProcedureEditDialog.valueField.getText().toString();
        // Typed text longer than one character overrides the spinner value. For example,
        // pendingValue A with text 12 sends "A@12".
        if (fieldValue.length() > 1) {
            ProcedureListener cursor = this.owner.listener;
            String str = this.owner.pendingValue + "@" + fieldValue;
            ((ProcedureListener) cursor).onStringRead(str);
        } else {
            ProcedureListener cursor = this.owner.listener;
            String str = this.owner.pendingValue + "@" + this.owner.defaultValue;
            ((ProcedureListener) cursor).onStringRead(str);
        }
        this.owner.closeDialog();
    }

    SubmitClickListener(ProcedureEditDialog fragment) {
        owner = fragment;
    }
}
