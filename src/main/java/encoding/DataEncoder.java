/*
 * Dispatches encoding by runtime class. encode looks up the exact class first, then each
 * superclass in turn, and hands the value to the first encoder it finds. It also passes itself
 * along, so nested values are dispatched the same way.
 */
package encoding;

import java.util.Map;

/** Encodes an object with the encoder registered for its class or its nearest superclass. */
public final class DataEncoder {
  private final Map<Class<?>, ObjectEncoder<?>> encoders;

  DataEncoder(Map<Class<?>, ObjectEncoder<?>> encoders) {
    this.encoders = encoders;
  }

  /** Throws IllegalArgumentException when no encoder is registered for the object's type. */
  @SuppressWarnings("unchecked")
  public byte[] encode(Object value) {
    // Only the superclass chain up to Object is searched, never interfaces. For example, an
    // encoder registered for Number serves an Integer when none is registered for Integer.
    for (Class<?> type = value.getClass(); type != null; type = type.getSuperclass()) {
      ObjectEncoder<Object> encoder = (ObjectEncoder<Object>) encoders.get(type);
      if (encoder != null) {
        return encoder.encode(value, this);
      }
    }
    throw new IllegalArgumentException("No encoder for " + value.getClass().getName());
  }
}
