/*
 * One callback, invoked with each published AppEvent.
 */
package events;

/** Listens for {@link AppEvent}s. */
public interface Listener {
  void onEvent(AppEvent event);
}
