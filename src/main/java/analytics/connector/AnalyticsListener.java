/*
 * One callback that takes a message id and a Bundle of extras.
 */
package analytics.connector;

import android.os.Bundle;

/** Receives the messages that Analytics sends to a registered listener. */
public interface AnalyticsListener {
  void onMessage(int msgId, Bundle extras);
}
