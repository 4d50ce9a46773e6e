/*
 * Static null check that throws a NullPointerException without a message, or else passes the
 * reference through so it can be used inline.
 */
package common;

/** Argument checks. */
public final class Checks {
  private Checks() {}

  /** Throws NullPointerException when reference is null, else returns it. */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
