/*
 * Two lookups by type: the component itself, or a provider that supplies it later.
 */
package components;

import deps.ComponentProvider;

/** Hands out components by type, as instances or as providers. */
public interface ComponentContainer {
  Object get(Class<?> type);

  ComponentProvider getProvider(Class<?> type);
}
