/*
 * Each upload appends the message to a synchronized list and ignores the attempt number;
 * getUploaded returns a read-only view of that same list, so later uploads appear in it too.
 */
package transport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Uploads transport messages. The app has no backend: uploaded messages are kept, in order. */
public final class Uploader {
  private final List<TransportMessage> uploaded = Collections.synchronizedList(new ArrayList<>());

  Uploader() {}

  /** attemptNumber counts the tries of this upload, from 1. */
  public void upload(TransportMessage message, int attemptNumber) {
    uploaded.add(message);
  }

  public List<TransportMessage> getUploaded() {
    return Collections.unmodifiableList(uploaded);
  }
}
