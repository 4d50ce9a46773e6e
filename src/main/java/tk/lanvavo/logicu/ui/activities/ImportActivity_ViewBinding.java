/*
 * Binds ImportActivity's root view, status text and import button from the given source view, and
 * clears them again on unbind.
 */
package tk.lanvavo.logicu.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.Utils;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity_ViewBinding;

public final class ImportActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ImportActivity target;

    public ImportActivity_ViewBinding(ImportActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids fails at bind time.
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.importText = Utils.findRequiredViewAsType(source, R.id.importText, "field 'importText'", TextView.class);
        target.importButton = Utils.findRequiredViewAsType(source, R.id.importButton, "field 'importButton'", Button.class);
    }

    @Override
    public final void unbind() {
        ImportActivity target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.rootView = null;
            target.importText = null;
            target.importButton = null;

            super.unbind();
        }
    }
}
