/*
 * Invoked with the finished task's result; it returns an Object.
 */
package tasks;

/** Called when a task has finished. */
public interface TaskCallback {
  Object onComplete(TaskResult task);
}
