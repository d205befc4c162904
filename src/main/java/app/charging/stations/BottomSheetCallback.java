package app.charging.stations;

/**
 * Receives bottom sheet collapse, expand and per-slide updates.
 */
public interface BottomSheetCallback {
    void onCollapse();

    void onExpand();

    void onSlide(float f);
}
