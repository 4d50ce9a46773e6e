package receivers;

/** An {@link AnalyticsEventReceiver} for the events that become breadcrumbs (origin "clx"). */
public interface BreadcrumbEventReceiver extends AnalyticsEventReceiver {}
