package transport;

import java.util.concurrent.Executors;

import provider.InstanceProvider;

/**
 * Each get() call builds a new single-thread executor, so callers that need one executor must keep
 * the result.
 */
public final class ExecutorFactory implements InstanceProvider {

  /** Get a single thread executor that logs failures of its tasks. */
  @Override
  public final Object get() {
    return new LoggingExecutor(Executors.newSingleThreadExecutor());
  }
}
