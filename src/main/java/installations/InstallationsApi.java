package installations;

/** The app installation's identity component, looked up by type in a component container. */
public interface InstallationsApi {}
