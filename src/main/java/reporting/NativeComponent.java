package reporting;

/** The native crash-reporting component, looked up by type in a component container. */
public interface NativeComponent {}
