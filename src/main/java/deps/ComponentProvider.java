package deps;

import provider.InstanceProvider;

/** Provides a component of a container when it is asked for. */
public interface ComponentProvider extends InstanceProvider {}
