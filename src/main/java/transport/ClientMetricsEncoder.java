/*
 * A single shared encoder for the field-less ClientMetrics. It ignores both the value and the
 * DataEncoder and returns a new empty array on every call.
 */
package transport;

import encoding.DataEncoder;
import encoding.ObjectEncoder;

import model.ClientMetrics;

/** Encodes a {@link ClientMetrics}: it has no fields, so its message is empty. */
final class ClientMetricsEncoder implements ObjectEncoder<ClientMetrics> {
  static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

  private ClientMetricsEncoder() {}

  @Override
  public byte[] encode(ClientMetrics value, DataEncoder encoder) {
    return new byte[0];
  }
}
