/*
 * Returns the encoded bytes for one value of type T.
 */
package encoding;

/** Encodes objects of one type; nested objects go through the given {@link DataEncoder}. */
public interface ObjectEncoder<T> {
  byte[] encode(T value, DataEncoder encoder);
}
