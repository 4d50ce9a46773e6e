/*
 * AutoValue value class grouping a transport name, an event, a transformer from event to bytes, a
 * message and an encoding.
 */
package transport;

import analytics.event.Encoding;
import analytics.event.Event;

import com.google.auto.value.AutoValue;

@AutoValue
abstract class TransportInfo {
  public abstract String getTransportName();

  abstract Event getEvent();

  abstract androidx.arch.core.util.Function<Event, byte[]> getTransformer();

  public abstract TransportMessage getMessage();

  public abstract Encoding getEncoding();
}
