/*
 * Empty abstract class that declares no members.
 */
package transport;

public abstract class TransportInfoBuilder {

}
