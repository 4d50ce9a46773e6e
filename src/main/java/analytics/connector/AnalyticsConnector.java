/*
 * Contract for logging an event bundle and registering a typed listener.
 */
package analytics.connector;

import android.os.Bundle;

public interface AnalyticsConnector {
    void logEvent(Bundle bundle);

    Registration registerListener(String type, ConnectorListener listener);
}
