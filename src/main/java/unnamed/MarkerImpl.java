/*
 * Stateless Marker implementation; equality falls back to identity.
 */
package unnamed;

public final class MarkerImpl implements Marker {
}
