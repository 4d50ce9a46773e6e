package analytics.event;

/**
 * Simple class that accepts a {@code name} for an {@link Encoding} format.
 *
 * <p>A factory method {@link Encoding#fromName(String)} is provided for public use.
 */
public final class Encoding {
  private final String name;

  /**
   * A null name throws NullPointerException, so name is never null in equals or hashCode.
   */
  private Encoding(String name) {
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }

    Encoding other = (Encoding) o;
    // Equality depends on the name alone.
    return name.equals(other.name);
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Encoding{" + "name=\"" + name + "\"}";
  }

  /** Creates an {@link Encoding} instance based on {@code name}. */
  public static Encoding fromName(String name) {
    // Every call builds a new instance, so compare results with equals, not ==.
    return new Encoding(name);
  }

  public String getName() {
    return name;
  }
}
