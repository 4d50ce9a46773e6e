/*
 * Holds the crash reporter's four components together with a growing list of breadcrumbs. Calls to
 * logBreadcrumb append to the list in call order. Calls to getBreadcrumbs expose that list
 * read-only.
 */
package analytics;

import breadcrumbs.Breadcrumb;

import core.AppConfig;
import deps.ComponentProvider;
import installations.InstallationsApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The crash reporter: keeps the breadcrumbs logged to it. */
public final class CrashlyticsCore {
  final AppConfig appConfig;
  final InstallationsApi installations;
  final ComponentProvider nativeComponent;
  final ComponentProvider analyticsConnector;
  /**
   * Grows by one entry per logBreadcrumb call, with no size limit; duplicates are kept as given.
   */
  private final List<Breadcrumb> breadcrumbs = new ArrayList<>();

  CrashlyticsCore(
      AppConfig appConfig,
      InstallationsApi installations,
      ComponentProvider nativeComponent,
      ComponentProvider analyticsConnector) {
    this.appConfig = appConfig;
    this.installations = installations;
    this.nativeComponent = nativeComponent;
    this.analyticsConnector = analyticsConnector;
  }

  /** Keeps breadcrumb in core's list, in the order logged. */
  public static void logBreadcrumb(CrashlyticsCore core, Breadcrumb breadcrumb) {
    core.breadcrumbs.add(breadcrumb);
  }

  public List<Breadcrumb> getBreadcrumbs() {
    // The view wraps the live list rather than copying it, so it reflects breadcrumbs logged after
    // it was obtained.
    return Collections.unmodifiableList(breadcrumbs);
  }
}
