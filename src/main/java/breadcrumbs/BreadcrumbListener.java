/*
 * One callback, invoked with each Breadcrumb as it is produced.
 */
package breadcrumbs;

/** Takes the breadcrumbs as they are made. */
public interface BreadcrumbListener {
  void handleBreadcrumb(Breadcrumb breadcrumb);
}
