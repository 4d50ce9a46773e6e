package analytics;

import android.os.Bundle;

import analytics.connector.AnalyticsListener;

import receivers.AnalyticsEventReceiver;
import receivers.BreadcrumbEventReceiver;
import reporting.Logger;

import java.util.Locale;

/**
 * Provides for the registration of handlers for receiving Analytics messages of different types.
 */
final class AnalyticsMessageListener implements AnalyticsListener {

  private AnalyticsEventReceiver analyticsHandler;
  private AnalyticsEventReceiver fallbackHandler;

  /** Called when a message with the provided {@code msgId} is received. */
  @Override
  public final void onMessage(int msgId, Bundle extras) {
    Logger.getLogger()
        .debug(
            String.format(
                Locale.US,
                "Analytics listener received message. ID: %d, Extras: %s",
                msgId,
                extras));

    // extras is read without a null check. Messages without a "name" are dropped before any
    // handler is chosen.
    final String breadcrumbName = extras.getString("name");
    if (breadcrumbName == null) {
      return;
    }
    // A missing "params" is treated as an empty bundle, so the origin reads as null and the
    // message goes to the fallback.
    Bundle breadcrumbParams = extras.getBundle("params");
    if (breadcrumbParams == null) {
      breadcrumbParams = new Bundle();
    }
    final String breadcrumbOrigin = breadcrumbParams.getString("_o");
    AnalyticsEventReceiver handler;
    // Only origin "clx" goes to the analytics handler. Every other origin, including none, goes to
    // the fallback.
    if ("clx".equals(breadcrumbOrigin)) {
      handler = analyticsHandler;
    } else {
      handler = fallbackHandler;
    }
    // Either handler may be unset, in which case the message is discarded without error.
    if (handler != null) {
      handler.receive(breadcrumbParams, breadcrumbName);
    }
  }

  /** Sets the handler for messages whose origin is "clx". */
  public final void setAnalyticsHandler(BreadcrumbEventReceiver analyticsHandler) {
    this.analyticsHandler = analyticsHandler;
  }

  /** Sets the handler for messages of any other origin. */
  public final void setFallbackHandler(AnalyticsEventReceiver fallbackHandler) {
    this.fallbackHandler = fallbackHandler;
  }
}
