/*
 * ButterKnife binding for ReportGeneratorActivity: the constructor sets rootView from the
 * rootLayout view, and unbind clears it, throwing IllegalStateException on a second call, before
 * delegating to the base binding's unbind.
 */
package tk.lanvavo.logicu.ui.activities;

import android.view.View;

import butterknife.internal.Utils;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity_ViewBinding;

public final class ReportGeneratorActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReportGeneratorActivity target;

  public ReportGeneratorActivity_ViewBinding(ReportGeneratorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootView'");
  }

  @Override
  public final void unbind() {
    ReportGeneratorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;

    super.unbind();
  }
}
