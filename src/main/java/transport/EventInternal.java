/*
 * Immutable event value whose extras are all strings; the typed getters parse them on read.
 * getTimezoneOffset and getInt return 0 for a missing key, and getString returns an empty string.
 * A stored value that is not a number makes Long.valueOf or Integer.valueOf throw
 * NumberFormatException. toBuilder copies the extras into a new HashMap, so edits through the
 * builder leave this event unchanged.
 */
package transport;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** EventInternal holds a log event together with its string extras. */
@AutoValue
public abstract class EventInternal {
  public abstract String getTransportName();

  public abstract Integer getCode();

  public abstract long getEventMillis();

  public abstract long getUptimeMillis();

  public abstract EventPayload getPayload();

  protected abstract Map<String, String> getExtras();

  public final long getTimezoneOffset() {
    String offset = getExtras().get("tz-offset");
    return offset == null ? 0L : Long.valueOf(offset);
  }

  public final int getInt(String key) {
    String value = getExtras().get(key);
    return value == null ? 0 : Integer.valueOf(value);
  }

  public final String getString(String key) {
    String value = getExtras().get(key);
    return value == null ? "" : value;
  }

  public final Map<String, String> getUnmodifiableExtras() {
    return Collections.unmodifiableMap(getExtras());
  }

  public final EventInternalBuilder toBuilder() {
    EventInternalBuilderImpl builder = new EventInternalBuilderImpl();
    builder.setTransportName(getTransportName());
    builder.setCode(getCode());
    builder.setPayload(getPayload());
    builder.setEventMillis(getEventMillis());
    builder.setUptimeMillis(getUptimeMillis());
    builder.setExtras(new HashMap<>(getExtras()));
    return builder;
  }

  /**
   * Starts with an empty mutable map so the builder's put methods work before build.
   */
  public static EventInternalBuilder builder() {
    EventInternalBuilderImpl builder = new EventInternalBuilderImpl();
    builder.setExtras(new HashMap<String, String>());
    return builder;
  }
}
