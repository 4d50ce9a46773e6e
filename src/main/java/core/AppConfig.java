package core;

/** The app's configuration component, looked up by type in a component container. */
public interface AppConfig {}
