/*
 * Encodes a ProtoEncoder by handing the request it holds to the supplied DataEncoder and returning
 * those bytes unchanged, adding no bytes of its own.
 */
package transport;

import encoding.DataEncoder;
import encoding.ObjectEncoder;

/** Encodes a {@link ProtoEncoder} as its request, through the registered encoders. */
final class ProtoEncoderEncoder implements ObjectEncoder<ProtoEncoder> {
  static final ProtoEncoderEncoder INSTANCE = new ProtoEncoderEncoder();

  private ProtoEncoderEncoder() {}

  @Override
  public byte[] encode(ProtoEncoder value, DataEncoder encoder) {
    return encoder.encode(value.getRequest());
  }
}
