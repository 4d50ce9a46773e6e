/*
 * Wraps a MeasurementApi in one process-wide connector that getInstance builds lazily. Events
 * passed to logEvent are tagged and forwarded to that api. registerListener keeps at most one
 * wrapped listener per type in a concurrent map that all callers share.
 */
package analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.J0_2;
import com.google.firebase.analytics.connector.internal.b_2;
import com.google.firebase.analytics.connector.internal.d;
import com.google.firebase.analytics.connector.internal.f_2;

import common.Checks;
import config.AppConfig;
import events.ConsentSettings;
import measurement.MeasurementApi;

import java.util.concurrent.ConcurrentHashMap;

public final class AnalyticsConnectorImpl implements AnalyticsConnector {
  final MeasurementApi appMeasurement;
  /**
   * Keyed by listener type string; holds one d or f_2 entry per accepted type.
   */
  final ConcurrentHashMap listeners;

  /**
   * Volatile so the unsynchronized first read in getInstance sees a fully constructed object.
   */
  private static volatile AnalyticsConnectorImpl instance = null;

  @Override
  public final Registration registerListener(String type, ConnectorListener listener) {
    if (!b_2.c(type)) {
      return null;
    }
    // A type that already has a non-null entry is refused, so a second registration for it returns
    // null; an empty type passes this check but matches no branch below, so it also ends with
    // null.
    if (!(type.isEmpty() || !listeners.containsKey(type) || listeners.get(type) == null)) {
      return null;
    }
    Object entry = null;

    if ("fiam".equals(type)) {
      entry = new d(
              appMeasurement,listener);
    } else if ("clx".equals(type)) {
      entry = new f_2(appMeasurement,listener);
    }
    if (entry == null) {
      return null;
    }
    listeners.put(type, entry);
    return new UnregisterHandle();
  }

  public static AnalyticsConnector getInstance(
          AppConfig appConfig,
          Context context,
          ConsentSettings settings) {
    Checks.checkNotNull(appConfig);
    Checks.checkNotNull(context);
    Checks.checkNotNull(settings);
    Checks.checkNotNull(context.getApplicationContext());
    // A fast-path check that doesn't require synchronization.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        // Rechecked under the lock so two racing callers build only one instance; arguments passed
        // on later calls are ignored once it exists.
        if (instance == null) {
          Bundle bundle = new Bundle(1);

          // Only when the config carries the setting is settings.apply() called and the flag
          // added; otherwise the bundle stays empty.
          if (appConfig.hasDataCollectionSetting()) {
            settings.apply();
            bundle.putBoolean(
                    "dataCollectionDefaultEnabled", appConfig.isDataCollectionEnabled());
          }
          instance =
                  new AnalyticsConnectorImpl(
                          J0_2.m(context, bundle).j());
        }
      }
    }
    return instance;
  }

  @Override
  public final void logEvent(Bundle bundle) {
    if (!b_2.c("clx")) {
      return;
    }

    if (!b_2.a(bundle)) {
      return;
    }

    // Mutates the caller's bundle before forwarding it.
    bundle.putLong("_r", 1L);
    appMeasurement.logEvent(bundle);
  }

  AnalyticsConnectorImpl(MeasurementApi measurementApi) {
    Checks.checkNotNull(measurementApi);
    appMeasurement = measurementApi;
    listeners = new ConcurrentHashMap<>();
  }
}
