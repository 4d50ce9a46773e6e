package analytics;

import breadcrumbs.Breadcrumb;
import breadcrumbs.BreadcrumbListener;

/** {@link BreadcrumbListener} that passes breadcrumbs on to {@link CrashlyticsCore}. */
public final class BreadcrumbHandler implements BreadcrumbListener {

  public final CrashlyticsCore core;

  /** Creates a new BreadcrumbHandler. */
  public BreadcrumbHandler(CrashlyticsCore core) {
    this.core = core;
  }

  /**
   * Forwards every breadcrumb unfiltered to the static logBreadcrumb, with the held
   * CrashlyticsCore as its target.
   */
  @Override
  public final void handleBreadcrumb(Breadcrumb breadcrumb) {
    CrashlyticsCore.logBreadcrumb(core, breadcrumb);
  }
}
