/*
 * ButterKnife binding for SearchActivity that fills rootView plus the sTime and eTime buttons from
 * the layout, with findRequiredViewAsType checking that both buttons are Button. unbind nulls all
 * three fields, throws IllegalStateException if the bindings were already cleared, and then lets
 * the base binding unbind its own views.
 */
package tk.lanvavo.logicu.ui.activities;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity_ViewBinding;

public final class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.sTime = Utils.findRequiredViewAsType(source, R.id.b_stime, "field 'sTime'", Button.class);
    target.eTime = Utils.findRequiredViewAsType(source, R.id.b_etime, "field 'eTime'", Button.class);
  }

  @Override
  public final void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.sTime = null;
    target.eTime = null;

    super.unbind();
  }
}
