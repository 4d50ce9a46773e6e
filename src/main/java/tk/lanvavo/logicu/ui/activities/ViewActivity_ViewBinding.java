package tk.lanvavo.logicu.ui.activities;

import android.view.View;

import butterknife.internal.Utils;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity_ViewBinding;

/**
 * Binds rootView to the coordinator layout and sends fab clicks to onAddClick. unbind() undoes both.
 */
public final class ViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ViewActivity target;
    private View clickView;

    public ViewActivity_ViewBinding(ViewActivity viewActivity, View view) {
        super(viewActivity, view);
        this.target = viewActivity;
        viewActivity.rootView = Utils.findRequiredView(view, R.id.coordinatorLayout, "field 'rootView'");
        clickView = Utils.findRequiredView(view,R.id.fab, "method 'onAddClick'");
        clickView.setOnClickListener(new AddButtonListener(viewActivity));
    }

    @Override
    public final void unbind() {
        ViewActivity viewActivity = target;
        // target is nulled on the first unbind, so calling unbind() a second time throws.
        if (viewActivity == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;
        viewActivity.rootView = null;
        clickView.setOnClickListener(null);
        clickView = null;
        super.unbind();
    }

}
