/*
 * Extends the base toolbar binding with BackupActivity's backup button and root view, both
 * required views. unbind clears this class's fields first and then calls the parent unbind, which
 * clears the toolbar. Each level keeps its own target, so a repeated unbind throws here before
 * reaching the parent.
 */
package tk.lanvavo.logicu.ui.activities;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity_ViewBinding;

public final class BackupActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BackupActivity target;

    public BackupActivity_ViewBinding(BackupActivity backupActivity, View view) {
        super(backupActivity, view);
        this.target = backupActivity;
        backupActivity.backupButton = (Button) Utils.findRequiredViewAsType(view, R.id.b_backup, "field 'backupButton'", Button.class);
        backupActivity.rootView = Utils.findRequiredView(view, R.id.activityB, "field 'rootView'");
    }

    @Override
    public final void unbind() {
        BackupActivity backupActivity = this.target;
        if (backupActivity != null) {
            this.target = null;
            backupActivity.backupButton = null;
            backupActivity.rootView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
