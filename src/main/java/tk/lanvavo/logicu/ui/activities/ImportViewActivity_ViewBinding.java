/*
 * Binds ImportViewActivity's file button and root view from the source view, and clears both on
 * unbind.
 */
package tk.lanvavo.logicu.ui.activities;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity_ViewBinding;

public final class ImportViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ImportViewActivity target;

    public ImportViewActivity_ViewBinding(ImportViewActivity target, View source) {
        super(target, source);
        this.target = target;

        target.fileImportButton = Utils.findRequiredViewAsType(source, R.id.importViewFileImportButton, "field 'fileImportButton'", Button.class);
        target.rootView = Utils.findRequiredView(source, R.id.importViewRootView, "field 'rootView'");
    }

    @Override
    public final void unbind() {
        ImportViewActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.fileImportButton = null;
        target.rootView = null;

        super.unbind();
    }
}
