package app.charging.stations;

/**
 * A station list page of the map's sheet: onCollapse when the listed stations or favourites changed,
 * onExpand when the sheet settled (expanded or hidden), onSlide for each slide offset.
 */
public interface BottomSheetCallback {
    void onCollapse();

    void onExpand();

    void onSlide(float f);
}
