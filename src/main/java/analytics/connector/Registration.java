package analytics.connector;

/** Returned by {@link AnalyticsConnector#registerListener} when the listener was registered. */
public interface Registration {}
