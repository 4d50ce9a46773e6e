package analytics.connector;

/** A listener registered with {@link AnalyticsConnector#registerListener} under a type. */
public interface ConnectorListener {}
