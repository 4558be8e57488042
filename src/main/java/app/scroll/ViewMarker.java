package app.scroll;

/**
 * Marker interface with no methods, for view holders.
 */
public interface ViewMarker {
}
