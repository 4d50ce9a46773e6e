/*
 * A single shared encoder for the field-less ClientInfo. It ignores both the value and the
 * DataEncoder and returns a new empty array on each call.
 */
package transport;

import encoding.DataEncoder;
import encoding.ObjectEncoder;

import model.ClientInfo;

/** Encodes a {@link ClientInfo}: it has no fields, so its message is empty. */
final class ClientInfoEncoder implements ObjectEncoder<ClientInfo> {
  static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();

  private ClientInfoEncoder() {}

  @Override
  public byte[] encode(ClientInfo value, DataEncoder encoder) {
    return new byte[0];
  }
}
