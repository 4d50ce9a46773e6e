/*
 * Builds a CrashlyticsCore by passing the four components to its package-private constructor in
 * the same order; the private constructor keeps the factory itself from being instantiated.
 */
package analytics;

import core.AppConfig;
import deps.ComponentProvider;
import installations.InstallationsApi;

/** Builds the crash reporter from its components. */
final class CrashlyticsFactory {
  private CrashlyticsFactory() {}

  static CrashlyticsCore create(
      AppConfig appConfig,
      InstallationsApi installations,
      ComponentProvider nativeComponent,
      ComponentProvider analyticsConnector) {
    return new CrashlyticsCore(appConfig, installations, nativeComponent, analyticsConnector);
  }
}
