/*
 * Handles events by converting each to bytes with the transformer, then uploading a copy of the
 * base message that carries the event's priority and a payload of those bytes in the configured
 * encoding. Uploads go to the shared TransportRuntime uploader as attempt 1, and the base message
 * is never changed, so one instance serves every event.
 */
package transport;

import analytics.event.Encoding;
import analytics.event.Event;
import analytics.event.EventHandler;

import androidx.arch.core.util.Function;

import callback.Callback;

/** A transport: uploads each event, turned into bytes by its transformer, in its message. */
public final class TransportImpl implements EventHandler {
  private final TransportMessage message;
  private final Encoding encoding;
  private final Function<Event, byte[]> transformer;

  public TransportImpl(
      TransportMessage message, Encoding encoding, Function<Event, byte[]> transformer) {
    this.message = message;
    this.encoding = encoding;
    this.transformer = transformer;
  }

  public TransportMessage getMessage() {
    return message;
  }

  /**
   * Uploads the event with its own priority and tells the callback: null when it went, else the
   * exception the transformer threw.
   */
  @Override
  public void handle(Event event, Callback callback) {
    byte[] bytes;
    try {
      bytes = transformer.apply(event);
    } catch (RuntimeException e) {
      // A failed conversion is reported here, and nothing is uploaded.
      callback.onComplete(e);
      return;
    }
    TransportMessage sent =
        message.withPriority(event.getPriority()).withPayload(new EventPayload(encoding, bytes));
    TransportRuntime.getInstance().getUploader().upload(sent, 1);
    callback.onComplete(null);
  }
}
