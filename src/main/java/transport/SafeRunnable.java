/*
 * Runs the delegate and logs any Exception under the tag Executor. Errors are not caught and still
 * propagate.
 */
package transport;

final class SafeRunnable implements Runnable {

  private final Runnable delegate;

  SafeRunnable(Runnable delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void run() {
    try {
      delegate.run();
    } catch (Exception ex) {
      android.util.Log.e("Executor", "Background execution failure.", ex);
    }
  }
}
