/*
 * Two send priorities, with DEFAULT declared before HIGHEST in ordinal order.
 */
package analytics.event;

/** The priority with which an event is sent. */
public enum Priority {
  DEFAULT,
  HIGHEST
}
