/*
 * Empty class that only carries the MarkerInterface type.
 */
package unnamed;

public final class PlaceholderMarker implements MarkerInterface {
}
