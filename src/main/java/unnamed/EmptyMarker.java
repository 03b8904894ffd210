/*
 * Implements NodeKey with no fields or methods, serving only as a marker value.
 */
package unnamed;

public final class EmptyMarker implements NodeKey {}
