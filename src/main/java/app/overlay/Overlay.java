package app.overlay;

/**
 * Interface to be implemented for overlay item.
 */
public interface Overlay {
    /**
     * Types of overlay item.
     */
    enum OverlayType {
        /**
         * TEXT and STICKER are the only overlay kinds that getType can report.
         */
        TEXT,
        STICKER
    }

    /**
     * Use this method to retrieve type of Overlay Item.
     *
     * @return {@link OverlayType}
     */
    OverlayType getType();

}
