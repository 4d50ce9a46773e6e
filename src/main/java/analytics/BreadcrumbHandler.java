package analytics;

import breadcrumbs.Breadcrumb;
import breadcrumbs.BreadcrumbListener;

/** {@link BreadcrumbListener} that passes breadcrumbs on to {@link CrashlyticsCore}. */
public final class BreadcrumbHandler implements BreadcrumbListener {

  public final CrashlyticsCore handler;

  /** Creates a new BreadcrumbHandler. */
  public BreadcrumbHandler(CrashlyticsCore handler) {
    this.handler = handler;
  }

  /**
   * Forwards every breadcrumb unfiltered to the static logBreadcrumb, with the held
   * CrashlyticsCore as its target.
   */
  @Override
  public final void handleBreadcrumb(Breadcrumb breadcrumb) {
    CrashlyticsCore.logBreadcrumb(handler, breadcrumb);
  }
}
