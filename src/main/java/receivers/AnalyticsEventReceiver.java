/*
 * One callback that takes the event's parameter Bundle and then its name.
 */
package receivers;

import android.os.Bundle;

/** Receives an Analytics event: its name and its parameters. */
public interface AnalyticsEventReceiver {
  void receive(Bundle params, String name);
}
