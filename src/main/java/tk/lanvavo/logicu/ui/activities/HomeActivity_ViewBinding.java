/*
 * Binding for HomeActivity that adds its required root view, R.id.activityC, on top of the base
 * toolbar binding. unbind clears the root view and then calls the parent to clear the toolbar. A
 * second call throws because the target is already null.
 */
package tk.lanvavo.logicu.ui.activities;

import android.view.View;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity_ViewBinding;

public final class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HomeActivity target;

    public HomeActivity_ViewBinding(HomeActivity homeActivity, View view) {
        super(homeActivity, view);
        this.target = homeActivity;
        homeActivity.rootView = butterknife.internal.Utils.findRequiredView(view, R.id.activityC, "field 'rootView'");
    }

    @Override
    public final void unbind() {
        HomeActivity homeActivity = this.target;
        if (homeActivity != null) {
            this.target = null;
            homeActivity.rootView = null;
            super.unbind();
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
