/*
 * Declares a final RemoteType subclass with no members of its own.
 */
package lanmedor;

public final class DefaultRegistrar extends RemoteType {}
