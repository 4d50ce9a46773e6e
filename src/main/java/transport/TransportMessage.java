/*
 * A message value with final fields whose with-methods each return a new message copying the other
 * two fields, so per-event messages are derived from a shared base without altering it. Callers
 * set only the name at construction.
 */
package transport;

import analytics.event.Priority;

/** What a transport uploads: its name, a priority and, for an event, the event's payload. */
public final class TransportMessage {
  private final String transportName;
  private final Priority priority;
  private final EventPayload payload;

  /** A message without an event (payload null) with DEFAULT priority. */
  public TransportMessage(String transportName) {
    this(transportName, Priority.DEFAULT, null);
  }

  private TransportMessage(String transportName, Priority priority, EventPayload payload) {
    this.transportName = transportName;
    this.priority = priority;
    this.payload = payload;
  }

  public String getTransportName() {
    return transportName;
  }

  public Priority getPriority() {
    return priority;
  }

  public EventPayload getPayload() {
    return payload;
  }

  /**
   * For example base.withPriority(p).withPayload(x) keeps the base's name and ends with p and x.
   */
  public TransportMessage withPriority(Priority priority) {
    return new TransportMessage(transportName, priority, payload);
  }

  public TransportMessage withPayload(EventPayload payload) {
    return new TransportMessage(transportName, priority, payload);
  }
}
