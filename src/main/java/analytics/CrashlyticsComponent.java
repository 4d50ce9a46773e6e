/*
 * Builds the Crashlytics instance for a component container: the app config and installations API
 * are fetched as instances, while the native component and analytics connector are fetched as
 * providers, and all four are passed to CrashlyticsFactory.create.
 */
package analytics;

import analytics.connector.AnalyticsConnector;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;

import components.ComponentContainer;
import components.ComponentFactory;
import core.AppConfig;
import deps.ComponentProvider;
import installations.InstallationsApi;
import reporting.NativeComponent;

/** Creates the Crashlytics instance from the components of a container. */
public final class CrashlyticsComponent implements ComponentFactory {

  @Override
  public final Object create(ComponentContainer container) {
    AppConfig appConfig = (AppConfig) container.get(AppConfig.class);
    ComponentProvider nativeComponent = container.getProvider(NativeComponent.class);
    // These two dependencies are passed on as providers, not as resolved instances.
    ComponentProvider analyticsConnector = container.getProvider(AnalyticsConnector.class);
    return CrashlyticsFactory.create(
        appConfig,
        (InstallationsApi) container.get(InstallationsApi.class),
        nativeComponent,
        analyticsConnector);
  }

  /**
   * Set by the constructor; create does not read it.
   */
  public final CrashlyticsRegistrar registrar;

  public CrashlyticsComponent(CrashlyticsRegistrar registrar) {
    this.registrar = registrar;
  }
}
