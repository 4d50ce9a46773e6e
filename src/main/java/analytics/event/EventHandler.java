/*
 * Handler contract receiving an Event together with a Callback.
 */
package analytics.event;

import callback.Callback;

public interface EventHandler {
  void handle(Event event, Callback callback);
}
