/*
 * Encodes every LogRequest, null included, as a new zero-length array without touching the
 * DataEncoder; the private constructor leaves INSTANCE as the only instance.
 */
package transport;

import encoding.DataEncoder;
import encoding.ObjectEncoder;

import model.LogRequest;

/** Encodes a {@link LogRequest}: it has no fields, so its message is empty. */
final class LogRequestEncoder implements ObjectEncoder<LogRequest> {
  static final LogRequestEncoder INSTANCE = new LogRequestEncoder();

  private LogRequestEncoder() {}

  @Override
  public byte[] encode(LogRequest value, DataEncoder encoder) {
    return new byte[0];
  }
}
