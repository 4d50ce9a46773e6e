/*
 * One method that returns the provided instance, typed as Object.
 */
package provider;

/** Provides an instance when asked. */
public interface InstanceProvider {
  Object get();
}
