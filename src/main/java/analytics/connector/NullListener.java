package analytics.connector;

import events.AppEvent;
import events.Listener;

/** A {@link Listener} whose handler always throws. */
public final class NullListener implements Listener {
  public static final NullListener INSTANCE = new NullListener();

  private NullListener() {}

  @Override
  public final void onEvent(AppEvent event) {
    // throw null raises NullPointerException on every call.
    throw null;
  }
}
