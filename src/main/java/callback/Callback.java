/*
 * One completion hook that receives the failure, if any, of a handled event.
 */
package callback;

/** Told when an event has been handled: error is null on success. */
public interface Callback {
  void onComplete(Exception error);
}
