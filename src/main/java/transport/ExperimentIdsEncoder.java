/*
 * A single shared encoder that ignores both the value and the DataEncoder it is given and returns
 * a fresh zero-length byte array every time.
 */
package transport;

import encoding.DataEncoder;
import encoding.ObjectEncoder;

import model.ExperimentIds;

/** Encodes a {@link ExperimentIds}: it has no fields, so its message is empty. */
final class ExperimentIdsEncoder implements ObjectEncoder<ExperimentIds> {
  static final ExperimentIdsEncoder INSTANCE = new ExperimentIdsEncoder();

  private ExperimentIdsEncoder() {}

  @Override
  public byte[] encode(ExperimentIds value, DataEncoder encoder) {
    return new byte[0];
  }
}
