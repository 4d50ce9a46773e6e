/*
 * Setters for the fixed fields are abstract. The put helpers write into the map from getExtras and
 * turn numbers into decimal strings with String.valueOf, so EventInternal's getInt and
 * getTimezoneOffset can parse them back.
 */
package transport;

import java.util.Map;

/** EventInternalBuilder is the builder for {@link EventInternal}. */
public abstract class EventInternalBuilder {
  public abstract EventInternal build();

  public abstract EventInternalBuilder setCode(Integer code);

  public abstract EventInternalBuilder setEventMillis(long eventMillis);

  public abstract EventInternalBuilder setPayload(EventPayload payload);

  public abstract EventInternalBuilder setTransportName(String transportName);

  public abstract EventInternalBuilder setUptimeMillis(long uptimeMillis);

  /**
   * Takes the value before the key, the reverse of putString.
   */
  public final void putInt(int value, String key) {
    getExtras().put(key, String.valueOf(value));
  }

  public final void putTimezoneOffset(long tzOffsetMillis) {
    getExtras().put("tz-offset", String.valueOf(tzOffsetMillis));
  }

  public final void putString(String key, String value) {
    getExtras().put(key, value);
  }

  protected abstract Map<String, String> getExtras();
}
