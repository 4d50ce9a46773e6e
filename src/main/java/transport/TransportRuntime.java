/*
 * A process-wide singleton created when the class loads; every getInstance caller gets the same
 * Uploader, so all transports upload into one place.
 */
package transport;

/** The one runtime of the transports, holding their uploader. */
public final class TransportRuntime {
  private static final TransportRuntime instance = new TransportRuntime();

  private final Uploader uploader = new Uploader();

  private TransportRuntime() {}

  public static TransportRuntime getInstance() {
    return instance;
  }

  public Uploader getUploader() {
    return uploader;
  }
}
