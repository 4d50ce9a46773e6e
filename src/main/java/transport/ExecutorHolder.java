package transport;

/** A static holder for the executor factory. */
final class ExecutorHolder {

  /**
   * Created once, when this class is first used, so every caller shares one factory.
   */
  static final ExecutorFactory executorFactory = new ExecutorFactory();
}
