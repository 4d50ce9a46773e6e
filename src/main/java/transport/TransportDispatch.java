/*
 * dispatch accepts only a TransportImpl; any other handler gets an IllegalArgumentException. Its
 * message, given HIGHEST priority through withPriority, is handed directly to the runtime's
 * uploader.
 */
package transport;

import analytics.event.EventHandler;
import analytics.event.Priority;

/** TransportDispatch sends an event with the highest priority. */
public final class TransportDispatch {
  public static void dispatch(EventHandler handler) {
    if (!(handler instanceof TransportImpl)) {
      throw new IllegalArgumentException("Expected instance of TransportImpl.");
    }
    final TransportMessage message =
        ((TransportImpl) handler).getMessage().withPriority(Priority.HIGHEST);
    TransportRuntime.getInstance().getUploader().upload(message, 1);
  }
}
