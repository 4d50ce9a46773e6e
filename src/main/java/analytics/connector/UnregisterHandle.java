/*
 * Registration returned by registerListener; it declares no state or methods.
 */
package analytics.connector;

final class UnregisterHandle implements Registration {}
