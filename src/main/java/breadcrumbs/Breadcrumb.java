/*
 * Holds one message string, set once in the constructor and returned unchanged by getMessage.
 */
package breadcrumbs;

/** One breadcrumb: a message left on the way to a possible crash. */
public final class Breadcrumb {
  private final String message;

  public Breadcrumb(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
