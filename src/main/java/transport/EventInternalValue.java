/*
 * Holds an event's six properties with value semantics. The getters return the stored fields, and
 * equals compares against any EventInternal through its getters. hashCode and toString combine all
 * six fields. The constructor does no checks, so the non-null fields (all but code) depend on what
 * the caller passes.
 */
package transport;

import java.util.Map;

/** {@link EventInternal} written out by hand in place of AutoValue's class. */
final class EventInternalValue extends EventInternal {
  private final String transportName;
  private final Integer code;
  private final EventPayload payload;
  private final long eventMillis;
  private final long uptimeMillis;
  /**
   * The same map object the builder held; it is not copied, so later changes to that map show in
   * this event.
   */
  private final Map<String, String> extras;

  EventInternalValue(
      String transportName,
      Integer code,
      EventPayload payload,
      long eventMillis,
      long uptimeMillis,
      Map<String, String> extras) {
    this.transportName = transportName;
    this.code = code;
    this.payload = payload;
    this.eventMillis = eventMillis;
    this.uptimeMillis = uptimeMillis;
    this.extras = extras;
  }

  @Override
  public String getTransportName() {
    return transportName;
  }

  @Override
  public Integer getCode() {
    return code;
  }

  @Override
  public long getEventMillis() {
    return eventMillis;
  }

  @Override
  public long getUptimeMillis() {
    return uptimeMillis;
  }

  @Override
  public EventPayload getPayload() {
    return payload;
  }

  @Override
  protected Map<String, String> getExtras() {
    return extras;
  }

  @Override
  public String toString() {
    // The payload and the extras are printed through their own toString.
    return "EventInternal{transportName=" + transportName + ", code=" + code + ", payload="
        + payload + ", eventMillis=" + eventMillis + ", uptimeMillis=" + uptimeMillis
        + ", extras=" + extras + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any EventInternal, not only this class, so another implementation with equal values
    // also compares equal.
    if (!(o instanceof EventInternal)) {
      return false;
    }
    EventInternal that = (EventInternal) o;
    // code is compared null-safely because it is the only nullable field; the other fields call
    // equals directly.
    return transportName.equals(that.getTransportName())
        && (code == null ? that.getCode() == null : code.equals(that.getCode()))
        && payload.equals(that.getPayload())
        && eventMillis == that.getEventMillis()
        && uptimeMillis == that.getUptimeMillis()
        && extras.equals(that.getExtras());
  }

  @Override
  public int hashCode() {
    // Each step multiplies the running hash by 1000003 and XORs in one field's hash, in the same
    // field order as equals, with a null code contributing 0. Starting from h = 1, the first step
    // gives 1000003 ^ transportName.hashCode().
    int h = 1;
    h = h * 1000003 ^ transportName.hashCode();
    h = h * 1000003 ^ (code == null ? 0 : code.hashCode());
    h = h * 1000003 ^ payload.hashCode();
    // Long.hashCode XORs the high and low 32 bits of the value.
    h = h * 1000003 ^ Long.hashCode(eventMillis);
    h = h * 1000003 ^ Long.hashCode(uptimeMillis);
    h = h * 1000003 ^ extras.hashCode();
    return h;
  }
}
