/*
 * A success flag plus, for a failure, the exception of a finished task.
 */
package tasks;

/** The outcome of a finished task. */
public interface TaskResult {
  boolean isSuccessful();

  /** The exception that made the task fail, or null. */
  Exception getException();
}
