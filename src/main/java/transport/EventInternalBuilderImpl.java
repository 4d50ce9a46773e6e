/*
 * Collects an event's six properties through chained setters and creates an EventInternalValue
 * from them in build. The required reference setters reject null at once with a
 * NullPointerException that names the property. build checks that every required property was set
 * and lists all the missing ones in one IllegalStateException. The millisecond values are kept
 * boxed so that a property never set can be told apart from zero.
 */
package transport;

import java.util.Map;

/** Builder for {@link EventInternal}, written out by hand in place of AutoValue's. */
final class EventInternalBuilderImpl extends EventInternalBuilder {
  private String transportName;
  /**
   * Stays null if setCode is never called; build does not require it.
   */
  private Integer code;
  private EventPayload payload;
  private Long eventMillis;
  private Long uptimeMillis;
  private Map<String, String> extras;

  @Override
  public EventInternalBuilder setTransportName(String transportName) {
    if (transportName == null) {
      throw new NullPointerException("Null transportName");
    }
    this.transportName = transportName;
    return this;
  }

  /** The code may be null. */
  @Override
  public EventInternalBuilder setCode(Integer code) {
    this.code = code;
    return this;
  }

  @Override
  public EventInternalBuilder setPayload(EventPayload payload) {
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    return this;
  }

  @Override
  public EventInternalBuilder setEventMillis(long eventMillis) {
    this.eventMillis = eventMillis;
    return this;
  }

  @Override
  public EventInternalBuilder setUptimeMillis(long uptimeMillis) {
    this.uptimeMillis = uptimeMillis;
    return this;
  }

  /**
   * Package-private, unlike the overridden setters. The map is stored as given, not copied.
   */
  EventInternalBuilder setExtras(Map<String, String> extras) {
    if (extras == null) {
      throw new NullPointerException("Null extras");
    }
    this.extras = extras;
    return this;
  }

  /**
   * Lets code holding the builder read the extras before build. Unlike the value class's getter,
   * it throws if the extras are unset.
   */
  @Override
  protected Map<String, String> getExtras() {
    if (extras == null) {
      throw new IllegalStateException("Property \"extras\" has not been set");
    }
    return extras;
  }

  /** Every property but the code must have been set; the event shares the extras map. */
  @Override
  public EventInternal build() {
    // For example, with only transportName and payload set, the message reads "Missing required
    // properties: eventMillis uptimeMillis extras".
    String missing = "";
    if (transportName == null) {
      missing += " transportName";
    }
    if (payload == null) {
      missing += " payload";
    }
    if (eventMillis == null) {
      missing += " eventMillis";
    }
    if (uptimeMillis == null) {
      missing += " uptimeMillis";
    }
    if (extras == null) {
      missing += " extras";
    }
    if (!missing.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + missing);
    }
    // The Long fields unbox to long here; the checks above guarantee they are non-null.
    return new EventInternalValue(
        transportName, code, payload, eventMillis, uptimeMillis, extras);
  }
}
