/*
 * Immutable Event implementation whose only constructor sets code to null and priority to HIGHEST
 * and keeps the given non-null payload. equals and hashCode cover all three fields and compare
 * against any Event, not just this class.
 */
package analytics.event;

import model.Payload;

/** AutoValue class for {@link Event}. */
final class EventValue extends Event {

  private final Integer code;
  private final Object payload;
  private final Priority priority;

  EventValue(Payload payload) {
    this.code = null;
    this.priority = Priority.HIGHEST;
    // A null payload fails at construction, so equals, hashCode and toString use payload without
    // null checks.
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
  }

  @Override
  public final Integer getCode() {
    return code;
  }

  @Override
  public final Object getPayload() {
    return payload;
  }

  @Override
  public final Priority getPriority() {
    return priority;
  }

  @Override
  public final String toString() {
    return "Event{"
        + "code="
        + code
        + ", payload="
        + payload
        + ", priority="
        + priority
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event that = (Event) o;
      // Code may be null, so it is compared null-safely; payload and priority are never null in
      // this class.
      return (this.code == null ? that.getCode() == null : this.code.equals(that.getCode()))
          && (this.payload.equals(that.getPayload()))
          && (this.priority.equals(that.getPriority()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null code contributes 0, which matches equals treating two null codes as equal.
    h ^= (code == null) ? 0 : code.hashCode();
    h *= 1000003;
    h ^= payload.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    return h;
  }

}
