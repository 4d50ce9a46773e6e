/*
 * Accumulates type-to-encoder entries in a map and gives each built DataEncoder its own copy.
 * Registrations made after build therefore do not reach encoders that were already built.
 */
package encoding;

import java.util.HashMap;
import java.util.Map;

/** Collects an {@link ObjectEncoder} for each type and builds a {@link DataEncoder} of them. */
public final class DataEncoderBuilder {
  private final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();

  /** A later encoder for the same type replaces the earlier one. */
  public <T> DataEncoderBuilder registerEncoder(Class<T> type, ObjectEncoder<? super T> encoder) {
    encoders.put(type, encoder);
    return this;
  }

  public DataEncoder build() {
    return new DataEncoder(new HashMap<>(encoders));
  }
}
