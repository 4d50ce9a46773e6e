/*
 * Executor that wraps each command in a SafeRunnable before passing it to the delegate, so an
 * exception from the command is logged rather than thrown on the worker thread.
 */
package transport;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

final class LoggingExecutor implements Executor {

  private final Executor delegate;

  LoggingExecutor(ExecutorService delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void execute(Runnable command) {
    Runnable wrapped = new SafeRunnable(command);
    delegate.execute(wrapped);
  }
}
