/*
 * A single creation hook; dependencies are looked up in the container passed in.
 */
package components;

/** Builds a component from the components of a container. */
public interface ComponentFactory {
  Object create(ComponentContainer container);
}
