/*
 * ButterKnife binding for ReportActivity: the constructor fills rootView from the root_report
 * view, and unbind clears it, throwing if called a second time, before the base binding unbinds
 * its own fields.
 */
package tk.lanvavo.logicu.ui.activities;

import android.view.View;

import butterknife.internal.Utils;

import tk.lanvavo.logicu.R;
import tk.lanvavo.logicu.ui.BaseActivity_ViewBinding;

public final class ReportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReportActivity target;

  public ReportActivity_ViewBinding(ReportActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root_report, "field 'rootView'");
  }

  @Override
  public final void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;

    super.unbind();
  }
}
