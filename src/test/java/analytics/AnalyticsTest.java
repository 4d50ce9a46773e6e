/*
 * Robolectric tests of analytics message routing and connector registration. The routing test
 * builds bundles with message and expects only a named message whose params carry origin "clx" to
 * reach the analytics handler; other or missing origins go to the fallback handler. The connector
 * test expects getInstance to return one shared connector whatever config is passed. It also
 * expects registerListener to accept one listener per origin "clx" or "fiam" and to return null
 * for a repeat or any other origin.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;

import analytics.connector.AnalyticsConnector;
import analytics.connector.AnalyticsConnectorImpl;
import analytics.connector.ConnectorListener;

import config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

  private static Bundle message(String name, String origin) {
    Bundle extras = new Bundle();
    extras.putString("name", name);
    // Without an origin the params bundle is left out altogether, rather than holding a null.
    if (origin != null) {
      Bundle params = new Bundle();
      params.putString("_o", origin);
      extras.putBundle("params", params);
    }
    return extras;
  }

  @Test
  public void messagesGoToAnalyticsForClxElseToFallback() {
    List<String> got = new ArrayList<>();
    AnalyticsMessageListener listener = new AnalyticsMessageListener();
    listener.setAnalyticsHandler((params, name) -> got.add("analytics:" + name));
    listener.setFallbackHandler((params, name) -> got.add("fallback:" + name));

    listener.onMessage(1, message("a", "clx"));
    listener.onMessage(2, message("b", "fiam"));
    listener.onMessage(3, message("c", null));
    // A "clx" message without a name reaches neither handler, which is why only three entries are
    // expected.
    listener.onMessage(4, message(null, "clx"));

    assertEquals(List.of("analytics:a", "fallback:b", "fallback:c"), got);
  }

  @Test
  public void connectorKeepsOneClxAndOneFiamListener() {
    AnalyticsConnector connector =
        AnalyticsConnectorImpl.getInstance(
            new AppConfig(true), RuntimeEnvironment.getApplication(), () -> {});
    assertSame(
        connector,
        AnalyticsConnectorImpl.getInstance(
            new AppConfig(null), RuntimeEnvironment.getApplication(), () -> {}));
    ConnectorListener listener = new ConnectorListener() {};

    assertNotNull(connector.registerListener("clx", listener));
    assertNull(connector.registerListener("clx", listener));
    assertNotNull(connector.registerListener("fiam", listener));
    assertNull(connector.registerListener("fiam", listener));
    assertNull(connector.registerListener("other", listener));
  }
}
