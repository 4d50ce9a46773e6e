/*
 * Pairs an event's transformed bytes with the encoding they are in; TransportImpl makes one per
 * handled event and attaches it to the message it uploads.
 */
package transport;

import analytics.event.Encoding;

/** An event's payload: its bytes and the encoding they are in. */
public final class EventPayload {
  private final Encoding encoding;
  private final byte[] bytes;

  public EventPayload(Encoding encoding, byte[] bytes) {
    this.encoding = encoding;
    this.bytes = bytes;
  }

  public Encoding getEncoding() {
    return encoding;
  }

  public byte[] getBytes() {
    return bytes;
  }
}
