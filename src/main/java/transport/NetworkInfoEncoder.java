/*
 * A stateless singleton whose encode neither reads the NetworkInfo nor calls the DataEncoder, so
 * every result is an empty byte array.
 */
package transport;

import encoding.DataEncoder;
import encoding.ObjectEncoder;

import model.NetworkInfo;

/** Encodes a {@link NetworkInfo}: it has no fields, so its message is empty. */
final class NetworkInfoEncoder implements ObjectEncoder<NetworkInfo> {
  static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

  private NetworkInfoEncoder() {}

  @Override
  public byte[] encode(NetworkInfo value, DataEncoder encoder) {
    return new byte[0];
  }
}
