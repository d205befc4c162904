/*
 * Builds overlay views that outline interaction areas and elements on top of an activity's window,
 * and keeps track of the ones it adds. Static helpers inflate a template view, clip its height to
 * a vertical start/stop band, shift its margins by the decor view's screen offset, and pick a
 * background drawable by element type. A lazily created singleton records each added view in a
 * list and in a map keyed by a path, which the bulk hide, show, lookup and remove methods then
 * work on, so a view counts only if it went through showViewOnScreen. The preview border's band
 * comes from the phone configuration state held in the service locator's store.
 */
package com.zalbetia.mxo.internal.legacy.highlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.zalbetia.mxo.R;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationSelectors;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.QuatatoState;
import com.zalbetia.mxo.internal.ui.UiThemeDeclarationsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HighlightDrawer {

    // The number of y coordinates (start and stop) bounding the highlight elements.
    private static final int COORDINATE_COUNT = 2;
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static HighlightDrawer highlightDrawer;
    /**
     * Raw map from the type codes below to drawable resource ids; a type with no entry, such as
     * NONE_TYPE, gets no background from getHighlightView.
     */
    private static final ArrayMap highlightTypeToResourceMap = new ArrayMap();
    private static final Float HALF_TRANSPARENT = 0.5f;

    /**
     * Type codes passed as elementType; they are only used as keys into
     * highlightTypeToResourceMap.
     */
    static final int NONE_TYPE                       = 0;
    static final int INTERACTION_TYPE_AREA           = 1; // area with background
    static final int CONTEXT_ELEMENT_TYPE            = 2; // the actual dimensions of the element which has additional context information
    static final int TRACKED_ELEMENT_TYPE            = 3; // an actual tracked element
    static final int UNTRACKED_ELEMENT_TYPE          = 4; // element which is not tracked
    static final int TRACKED_LINK_ELEMENT_TYPE       = 5; // a tracked link element
    static final int UNTRACKED_LINK_ELEMENT_TYPE     = 6; // a untracked link element
    static final int INTERACTION_TYPE_WITH_TRACKING_ELEMENTS = 7; // area with background with green border
    static final int PREVIEW_MODE_TOP_LEVEL_BORDER   = 8; // preview mode border
    static final int INTERACTION_TYPE_WITHOUT_TRACKING_ELEMENTS = 9; // area with blue border
    static final int GROUP_ELEMENT_TYPE              = 10; // a group element which contains others group or tracked elements

    // the dimensions and position of a highlight element
    static final Integer SIZE_X = 0;
    static final Integer SIZE_Y = 1;
    static final Integer START_X = 2;
    static final Integer START_Y = 3;
    static final Integer VALUE_Y_TOP = 4;
    static final Integer VALUE_Y_BOTTOM = 5;
    /**
     * Length of the array built by getPreviewHighlightDimensions, whose slots are the six indices
     * above.
     */
    static final Integer PREVIEW_HIGHLIGHT_DIMENSIONS_SIZE = 6;

    static {
        highlightTypeToResourceMap.put(INTERACTION_TYPE_AREA,
                R.drawable.th_highlight_area_background);
        highlightTypeToResourceMap.put(INTERACTION_TYPE_WITH_TRACKING_ELEMENTS,
                R.drawable.th_highlight_area_background_with_green_border);
        highlightTypeToResourceMap.put(INTERACTION_TYPE_WITHOUT_TRACKING_ELEMENTS,
                R.drawable.th_blue_border_for_interaction);
        highlightTypeToResourceMap.put(CONTEXT_ELEMENT_TYPE,
                R.drawable.th_highlight_tracked_element_background);
        highlightTypeToResourceMap.put(TRACKED_ELEMENT_TYPE,
                R.drawable.th_highlight_element_green_border_fill);

        highlightTypeToResourceMap.put(UNTRACKED_ELEMENT_TYPE,
                R.drawable.th_highlight_element_orange_border_fill);
        // Tracked links share the drawable used for context elements.
        highlightTypeToResourceMap.put(TRACKED_LINK_ELEMENT_TYPE,
                R.drawable.th_highlight_tracked_element_background);
        highlightTypeToResourceMap.put(GROUP_ELEMENT_TYPE,
                R.drawable.th_highlight_element_green_border);
        highlightTypeToResourceMap.put(UNTRACKED_LINK_ELEMENT_TYPE,
                R.drawable.th_highlight_untracked_element_background);
        highlightTypeToResourceMap.put(PREVIEW_MODE_TOP_LEVEL_BORDER,
                R.drawable.th_highlight_preview_mode_border);
    }

    /**
     * Views in the order showViewOnScreen added them; the bulk visibility and removal methods
     * iterate this list.
     */
    private ArrayList<View> highlightingViews = new ArrayList<>();
    /**
     * Same views keyed by path; showing a second view under a path already in use replaces the map
     * entry while the list keeps both views.
     */
    private Map<String, View> highlightingViewsPath = new ArrayMap<>();

    private HighlightDrawer() {}

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized HighlightDrawer getInstance() {
        if (highlightDrawer == null) {
            highlightDrawer = new HighlightDrawer();
        }
        return highlightDrawer;
    }

    /**
     * Returns a half-transparent template sized and placed from screen coordinates, with its
     * height clipped to the band [startY, stopY]. Example with band 100..900: y 50, height 200
     * starts above the band, so height becomes min(250, 900) - 100 = 150 and y becomes 100; y 800,
     * height 200 runs past the bottom, so height becomes 900 - 800 = 100.
     */
    static View getTemplateView(Activity activity, int width, int height, int xPosition,
                                int yPosition, int[] startStopYCoordinatesOfHighLightElements) {
        ViewGroup.LayoutParams layoutParams;

        // Inflated without a parent, so the layout params have to be set explicitly below.
        View view = UiThemeDeclarationsKt.inflateWithSdkTheme(activity, R.layout.th_element_highlight, null);
        // FrameLayout params so that leftMargin and topMargin can position the view inside its
        // parent.
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int startY = startStopYCoordinatesOfHighLightElements[0];
        int stopY = startStopYCoordinatesOfHighLightElements[1];
        // Fully inside the band keeps the height; the top case must be tested before the bottom
        // case because it also handles views that overflow both edges.
        if (yPosition >= startY && (yPosition + height) <= stopY) {
            ((FrameLayout.LayoutParams) layoutParams).height = height;
        } else if (yPosition < startY) {
            ((FrameLayout.LayoutParams) layoutParams).height = Math.min(yPosition + height, stopY) - startY;
            // The clipped view starts at the band's top edge.
            yPosition = startY;
        } else {
            ((FrameLayout.LayoutParams) layoutParams).height = stopY - yPosition;
        }

        ((FrameLayout.LayoutParams) layoutParams).width = width;
        ((FrameLayout.LayoutParams) layoutParams).leftMargin = xPosition;
        ((FrameLayout.LayoutParams) layoutParams).topMargin = yPosition;

        view.setAlpha(HALF_TRANSPARENT);
        view.setLayoutParams(layoutParams);

        // Margins so far are screen coordinates; checkViewPosition makes them relative to the
        // decor view.
        return checkViewPosition(activity, view);
    }

    /**
     * Uses the element's highlight rectangle for size and position.
     */
    static View getHighlightViewForElement(int elementType, Activity activity, ElementItem element,
                        int[] startStopYCoordinatesOfHighLightElements) {
        return getHighlightView(elementType, activity, element.getHighlightRectangle().getWidth(),
                element.getHighlightRectangle().getHeight(), element.getHighlightRectangle().getXPosition(),
                element.getHighlightRectangle().getYPosition(), startStopYCoordinatesOfHighLightElements);
    }

    /**
     * Same placement and clipping as the template, but opaque and with the drawable mapped to
     * elementType.
     */
    static View getHighlightView(int elementType, Activity activity, int elementWidth, int elementHeight, int xPosition, int yPosition, int[] startStopYCoordinatesOfHighLightElements) {
        View view = getTemplateView(activity, elementWidth, elementHeight, xPosition, yPosition, startStopYCoordinatesOfHighLightElements);
        // the template view is half transparent; highlight views are drawn fully opaque
        view.setAlpha(1.0f);

        // Null when the type has no mapping, in which case the view keeps the background from its
        // layout.
        Integer drawable = (Integer) highlightTypeToResourceMap.get(elementType);
        if (drawable != null) {
            view.setBackgroundResource(drawable);
        }

        return view;
    }

    /**
     * Detaches the view from the decor view only; the path-based overload also drops it from the
     * tracked collections.
     */
    static void removeViewFromScreen(Activity activity, View view) {
        ViewGroup decorView = getDecorView(activity);
        if (decorView != null) {
            decorView.removeView(view);
        }
    }

    /**
     * Returns {width, band height, x offset, band top, band top, band bottom}. Example: band top
     * 80, band bottom 1800, width 1080, offset 0 gives {1080, 1720, 0, 80, 80, 1800}.
     */
    static int[] getPreviewHighlightDimensions(Activity activity, int viewWidth, int xOffSet) {
        View actionBarView = ActionBarFinder.findActionBar(activity);
        List<View> views = new ArrayList<>();
        if(actionBarView != null){
            views.add(actionBarView);
        }
        views.add(getContentView(activity));
        int[] startStopYCoordinatesOfHighLightElements = new int[COORDINATE_COUNT];

        // The band's top and bottom come from the current store state.
        QuatatoState state = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance()).getState();
        startStopYCoordinatesOfHighLightElements[0] = PhoneConfigurationSelectors.getPhoneConfigurationMinDrawableTop().invoke(state);
        startStopYCoordinatesOfHighLightElements[1] = PhoneConfigurationSelectors.getPhoneConfigurationMaxDrawableBottom().invoke(state);

        int[] highlightDimensions = new int[PREVIEW_HIGHLIGHT_DIMENSIONS_SIZE];
        highlightDimensions[SIZE_X] = viewWidth;
        highlightDimensions[SIZE_Y] = startStopYCoordinatesOfHighLightElements[1] - startStopYCoordinatesOfHighLightElements[0];
        highlightDimensions[START_X] = xOffSet;
        highlightDimensions[START_Y] = startStopYCoordinatesOfHighLightElements[0];
        highlightDimensions[VALUE_Y_TOP] = startStopYCoordinatesOfHighLightElements[0];
        highlightDimensions[VALUE_Y_BOTTOM] = startStopYCoordinatesOfHighLightElements[1];

        return highlightDimensions;
    }

    /**
     * Returns the window's decor view when it sits at screen origin; otherwise starts from the
     * content view's root and walks up parents until one is at (0,0). If none is, the last
     * ViewGroup reached is returned. Null only when activity is null.
     */
    public static ViewGroup getDecorView(Activity activity) {

        if (activity == null) {
            return null;
        }

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorViewPositionOnScreen = getViewPositionOnScreen(decorView);
        if (decorViewPositionOnScreen[0] != 0 || decorViewPositionOnScreen[1] != 0) {
            decorView = (ViewGroup) activity.findViewById(android.R.id.content).getRootView();
            decorViewPositionOnScreen = getViewPositionOnScreen(decorView);
            // Walk up the hierarchy until a view is positioned at (0,0)
            // or there is no parent view group left.
            while ((decorViewPositionOnScreen[0] != 0 || decorViewPositionOnScreen[1] != 0)
                    && decorView.getParent() != null && decorView.getParent() instanceof ViewGroup) {
                decorView = (ViewGroup) decorView.getParent();
                decorViewPositionOnScreen = getViewPositionOnScreen(decorView);
            }
        }

        return decorView;
    }

    /**
     * Subtracts the decor view's screen offset from the margins, e.g. a decor view at (0, 63)
     * turns topMargin 200 into 137. Without a decor view the view is returned unchanged.
     */
    private static View checkViewPosition(Activity activity, View view) {
        ViewGroup decorView = getDecorView(activity);
        if (decorView == null) {
            return view;
        }
        int[] decorViewPositionOnScreen = getViewPositionOnScreen(decorView);

        if (decorViewPositionOnScreen[0] != 0 || decorViewPositionOnScreen[1] != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            int topMargin = layoutParams.topMargin;
            layoutParams.leftMargin -= decorViewPositionOnScreen[0];
            layoutParams.topMargin = topMargin - decorViewPositionOnScreen[1];
            view.setLayoutParams(layoutParams);
        }

        return view;
    }

    /**
     * Element 0 is the x and element 1 the y screen coordinate.
     */
    public static int[] getViewPositionOnScreen(View view) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        return viewLocation;
    }

    /**
     * Adds a full-display view at the origin with a band covering the whole display height, so no
     * clipping happens. Its empty click listener makes it clickable, so it consumes taps aimed at
     * the views beneath; it is tracked under "transparent_view".
     */
    void addTransparentView(Activity activity) {
        if (activity == null) {
            return;
        }

        int[] startStopYCoordinatesOfHighLightElements = new int[COORDINATE_COUNT];
        startStopYCoordinatesOfHighLightElements[0] = 0;
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);

        startStopYCoordinatesOfHighLightElements[1] = point.y;

        View view = getTemplateView(activity, point.x, point.y, 0, 0,
                startStopYCoordinatesOfHighLightElements);

        view.setBackgroundResource(android.R.color.transparent);

        view.setOnClickListener(v -> {
        });
        showViewOnScreen(activity, "transparent_view", view);
    }

    /**
     * Outlines the content view with the preview border drawable, using the content view's width
     * and left edge and the configured vertical band.
     */
    @SuppressLint("NewApi")
    void showPreviewHighlightBorder(Activity activity) {

        if (activity == null) {
            return;
        }
        View contentView = getContentView(activity);
        if (contentView == null) {
            return;
        }

        // the start and stop y coordinates of the highlight
        int[] startStopYCoordinatesOfHighLightElements = new int[COORDINATE_COUNT];
        int[] highlightDimensions;

        // the width of the outline element
        int elementWidth;
        // the height of the outline element
        int elementHeight;
        // the x offset of the top left corner
        int xPosition;
        // the y offset of the top left corner
        int yPosition;

        // The content view's left edge becomes the border's x offset.
        highlightDimensions = getPreviewHighlightDimensions(activity, contentView.getWidth(), contentView.getLeft());

        elementWidth = highlightDimensions[SIZE_X];
        elementHeight = highlightDimensions[SIZE_Y];
        xPosition = highlightDimensions[START_X];
        yPosition = highlightDimensions[START_Y];
        startStopYCoordinatesOfHighLightElements[0] = highlightDimensions[VALUE_Y_TOP];
        startStopYCoordinatesOfHighLightElements[1] = highlightDimensions[VALUE_Y_BOTTOM];

        View view = getHighlightView(PREVIEW_MODE_TOP_LEVEL_BORDER, activity, elementWidth, elementHeight,
                xPosition, yPosition, startStopYCoordinatesOfHighLightElements);
        // Not clickable or focusable, so touches pass through the border to the app underneath.
        view.setClickable(false);
        view.setFocusable(false);
        showViewOnScreen(activity, "preview_highlight", view);
    }

    /**
     * First child of the android.R.id.content frame; getChildAt yields null when that frame has no
     * children, which showPreviewHighlightBorder checks for.
     */
    public static View getContentView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Records the view before attaching it, so it is tracked even when no decor view is found and
     * nothing is shown.
     */
    void showViewOnScreen(final Activity activity, String path, final View view) {
        highlightingViewsPath.put(path, view);
        highlightingViews.add(view);

        ViewGroup decorView = getDecorView(activity);
        if (decorView != null) {
            decorView.addView(view);
        }
    }

    /**
     * Detaches the view and drops it from both the path map and the list.
     */
    void removeViewFromScreen(final Activity activity, String path, final View view) {
        removeViewFromScreen(activity, view);
        highlightingViewsPath.remove(path);
        highlightingViews.remove(view);
    }

    /**
     * Null when nothing was shown under that path.
     */
    View getHighlightViewByPath(String interactionPath) {
        return highlightingViewsPath.get(interactionPath);
    }

    /**
     * Returns the live map, so changes made by the caller affect this drawer's tracking.
     */
    Map<String, View> getHighlightingViews() {
        return highlightingViewsPath;
    }

    /**
     * GONE hides the views and takes them out of layout while leaving them attached and tracked.
     */
    void dismissViews() {
        for (int i = 0; i < highlightingViews.size(); i++) {
            highlightingViews.get(i).setVisibility(View.GONE);
        }
    }

    void makeAllHighlightViewsVisible() {
        for (int i = 0; i < highlightingViews.size(); i++) {
            highlightingViews.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Detaches every tracked view and then empties both collections; clearing only after the loop
     * keeps the indices valid while iterating.
     */
    void removeViews(final Activity activity) {
        for (int i = 0; i < highlightingViews.size(); i++) {
            removeViewFromScreen(activity, highlightingViews.get(i));
        }
        highlightingViews.clear();
        highlightingViewsPath.clear();
    }

    /**
     * Only views still reachable through the path map can be shown this way.
     */
    void makeHighlightViewVisible(String visibleViewPath) {

        if (highlightingViewsPath.containsKey(visibleViewPath)) {
            highlightingViewsPath.get(visibleViewPath).setVisibility(View.VISIBLE);
        }
    }
}
