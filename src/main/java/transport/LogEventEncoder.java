/*
 * One shared instance, reachable only through INSTANCE, that returns a new empty byte array
 * whatever LogEvent or DataEncoder it receives.
 */
package transport;

import encoding.DataEncoder;
import encoding.ObjectEncoder;

import model.LogEvent;

/** Encodes a {@link LogEvent}: it has no fields, so its message is empty. */
final class LogEventEncoder implements ObjectEncoder<LogEvent> {
  static final LogEventEncoder INSTANCE = new LogEventEncoder();

  private LogEventEncoder() {}

  @Override
  public byte[] encode(LogEvent value, DataEncoder encoder) {
    return new byte[0];
  }
}
