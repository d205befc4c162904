/*
 * Builds overlay views that mark rectangles on an activity and adds them to the activity's decor
 * view, with one shared instance that tracks every overlay it shows. Static helpers inflate a
 * template view and place it with FrameLayout margins. They clip its height to a vertical band,
 * pick a background drawable by highlight type, and shift it by the decor view's offset on screen.
 * Instance methods record each shown view both in an ordered list and in a map keyed by a path
 * string, so later calls can hide, reveal or remove views as a group or one at a time. The preview
 * border takes its band from the state store's drawable top and bottom.
 */
package com.quatato.highlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import com.quatato.OneInternalProvider;
import com.quatato.R;
import com.quatato.android.infrastructure.phoneconfiguration.PhoneConfigurationSelectors;
import com.quatato.android.state.QuatatoState;
import com.quatato.utils.ElementItem;
import com.quatato.utils.ThemingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class HighlightDrawer is responsible for rendering highlight views on activity screen during session for tracking/untracking
 * elements, each element type (tracked, untracked, context) has it's own view with certain background resource,
 * all elements are rendered in their position.
 */
public class HighlightDrawer {
    /**
     * Highlight type codes, used as keys of the resource map; NONE_TYPE is the only code with no
     * entry, so a view of that type keeps the template layout's own background.
     */
    static final int NONE_TYPE = 0;
    static final int INTERACTION_TYPE_AREA = 1;
    static final int CONTEXT_ELEMENT_TYPE = 2;
    static final int TRACKED_ELEMENT_TYPE = 3;
    static final int UNTRACKED_ELEMENT_TYPE = 4;
    static final int TRACKED_LINK_ELEMENT_TYPE = 5;
    static final int UNTRACKED_LINK_ELEMENT_TYPE = 6;
    static final int INTERACTION_TYPE_WITH_TRACKING_ELEMENTS = 7;
    static final int PREVIEW_MODE_TOP_LEVEL_BORDER = 8;
    static final int INTERACTION_TYPE_WITHOUT_TRACKING_ELEMENTS = 9;
    static final int GROUP_ELEMENT_TYPE = 10;
    /**
     * Alpha given to every template view; getHighlightView raises it back to 1.0, so only views
     * built straight from getTemplateView, such as the click-blocking view, keep half alpha.
     */
    private static final Float HALF_TRANSPARENT = 0.5f;
    /**
     * Length of an on-screen location array and of a vertical bounds pair, where index 0 is the
     * top and index 1 is the bottom.
     */
    private static final int COORDINATE_COUNT = 2;
    /**
     * Indexes into the array returned by getPreviewHighlightDimensions;
     * PREVIEW_HIGHLIGHT_DIMENSIONS_SIZE is that array's length.
     */
    static final Integer SIZE_X = 0;
    static final Integer SIZE_Y = 1;
    static final Integer START_X = 2;
    static final Integer START_Y = 3;
    static final Integer VALUE_Y_TOP = 4;
    static final Integer VALUE_Y_BOTTOM = 5;
    static final Integer PREVIEW_HIGHLIGHT_DIMENSIONS_SIZE = 6;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static HighlightDrawer highlightDrawer = null;
    /**
     * Maps a type code to a drawable resource id; it is filled once in the static block and only
     * read afterwards.
     */
    private static final ArrayMap highlightTypeToResourceMap = new ArrayMap();

    static {
        highlightTypeToResourceMap.put(INTERACTION_TYPE_AREA, R.drawable.th_highlight_area_background);
        highlightTypeToResourceMap.put(INTERACTION_TYPE_WITH_TRACKING_ELEMENTS, R.drawable.th_highlight_area_background_with_green_border);
        highlightTypeToResourceMap.put(INTERACTION_TYPE_WITHOUT_TRACKING_ELEMENTS, R.drawable.th_blue_border_for_interaction);
        highlightTypeToResourceMap.put(CONTEXT_ELEMENT_TYPE, R.drawable.th_highlight_tracked_element_background);
        highlightTypeToResourceMap.put(TRACKED_ELEMENT_TYPE, R.drawable.th_highlight_element_green_border_fill);
        highlightTypeToResourceMap.put(UNTRACKED_ELEMENT_TYPE, R.drawable.th_highlight_element_orange_border_fill);
        highlightTypeToResourceMap.put(TRACKED_LINK_ELEMENT_TYPE, R.drawable.th_highlight_tracked_element_background);
        highlightTypeToResourceMap.put(UNTRACKED_LINK_ELEMENT_TYPE, R.drawable.th_highlight_untracked_element_background);
        highlightTypeToResourceMap.put(PREVIEW_MODE_TOP_LEVEL_BORDER, R.drawable.th_highlight_preview_mode_border);
        highlightTypeToResourceMap.put(GROUP_ELEMENT_TYPE, R.drawable.th_highlight_element_green_border);
    }

    /**
     * Every shown view in insertion order; a view is added here on each show, even when its path
     * is already in the map.
     */
    private ArrayList<View> highlightingViews;
    /**
     * The latest view shown under each path; showing again under the same path replaces the entry
     * here but not in the list.
     */
    private Map<String, View> highlightingViewsPath;

    private HighlightDrawer() {
        highlightingViewsPath = new ArrayMap();
        highlightingViews = new ArrayList();
    }

    // Shifts the view's margins by the decor view's offset on screen, if it has one
    private static View checkViewPosition(Activity activity, View highlightView) {
        // Margins are given in screen coordinates, but the view is laid out inside the decor view,
        // so the decor view's screen offset is subtracted; for example, a decor view at (0, 80)
        // and an element at screen y 300 give a topMargin of 220.
        ViewGroup decorView = getDecorView(activity);
        if (decorView == null) {
            return highlightView;
        }
        int[] viewPosition = getViewPositionOnScreen(decorView);
        if (viewPosition[0] != 0 || viewPosition[1] != 0) {
            // The cast holds because getTemplateView always sets FrameLayout.LayoutParams before
            // calling here.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) highlightView.getLayoutParams();
            int top = layoutParams.topMargin;
            layoutParams.leftMargin = layoutParams.leftMargin - viewPosition[0];
            layoutParams.topMargin = top - viewPosition[1];
            highlightView.setLayoutParams(layoutParams);
        }
        return highlightView;
    }

    /**
     * Returns the first child of the android.R.id.content container, or null when that container
     * has no children, which callers check before using it.
     */
    public static View getContentView(Activity activity) {
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        return rootView.getChildAt(0);
    }

    public static ViewGroup getDecorView(Activity activity) {
        // A null activity gives null, and every caller then skips adding or removing views.
        if (activity == null) {
            return null;
        }
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        int[] viewPosition = getViewPositionOnScreen(rootView);
        // When the decor view sits at the screen origin it is used directly; otherwise an ancestor
        // of the content view that sits at the origin is searched for.
        if (viewPosition[0] != 0 || viewPosition[1] != 0) {
            View contentView = activity.findViewById(android.R.id.content);
            ViewGroup candidate = (ViewGroup) contentView.getRootView();
            int[] candidatePosition = getViewPositionOnScreen(candidate);
            // Climbs through ViewGroup parents until one sits at (0, 0) or none is left; the last
            // candidate is returned even if it is still offset.
            while ((candidatePosition[0] != 0 || candidatePosition[1] != 0) && candidate.getParent() != null && candidate.getParent() instanceof ViewGroup) {
                candidate = (ViewGroup) candidate.getParent();
                candidatePosition = getViewPositionOnScreen(candidate);
            }
            return candidate;
        }
        return rootView;
    }

    /*
     * Returns view of highlight rect on screen with the background resource of the given highlight type
     */
    static View getHighlightView(int highlightType, Activity activity, int elementAbsoluteWidth, int elementAbsoluteHeight, int elementAbsoluteX, int elementAbsoluteY, int[] orientedPhoneBounds) {
        // The template starts at half alpha; this type of highlight is shown fully opaque, and its
        // drawable supplies any transparency.
        View highlightRect = getTemplateView(activity, elementAbsoluteWidth, elementAbsoluteHeight, elementAbsoluteX, elementAbsoluteY, orientedPhoneBounds);
        highlightRect.setAlpha(1.0f);

        ArrayMap highlightTypeToResourceMap = HighlightDrawer.highlightTypeToResourceMap;
        // A type with no entry, such as NONE_TYPE, gets null here and leaves the background
        // unchanged.
        Integer resourceID = (Integer) highlightTypeToResourceMap.get(highlightType);
        if (resourceID != null) {
            highlightRect.setBackgroundResource(resourceID);
        }

        return highlightRect;
    }

    /*
     * Returns view of highlight rect on screen based on the element's highlight rectangle
     */
    static View getHighlightViewForElement(int highlightType, Activity activity, ElementItem element, int[] orientedPhoneBounds) {
        return getHighlightView(highlightType, activity, element.getHighlightRectangle().getWidth(), element.getHighlightRectangle().getHeight(), element.getHighlightRectangle().getXPosition(), element.getHighlightRectangle().getYPosition(), orientedPhoneBounds);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized HighlightDrawer getInstance() {
        if (highlightDrawer == null) {
            highlightDrawer = new HighlightDrawer();
        }

        return highlightDrawer;
    }

    static int[] getPreviewHighlightDimensions(Activity activity, int activityWidth, int xPos) {
        View actionBar = ActionBarFinder.findActionBar(activity);
        List<View> contentViews = new ArrayList<>();
        if (actionBar != null) {
            contentViews.add(actionBar);
        }
        View contentView = getContentView(activity);
        contentViews.add(contentView);

        int[] bounds = new int[COORDINATE_COUNT]; //oriented bounds.

        QuatatoState state = (QuatatoState) OneInternalProvider.getStateStore().getState();
        // The result spans the full given width and the band between these two values; for
        // example, top 100, bottom 1900, width 1080 and xPos 0 give [1080, 1800, 0, 100, 100,
        // 1900].
        bounds[0] = PhoneConfigurationSelectors.getMinDrawableTop(state);

        bounds[1] = PhoneConfigurationSelectors.getMaxDrawableBottom(state);

        int[] previewHighlightRectDemensions = new int[PREVIEW_HIGHLIGHT_DIMENSIONS_SIZE];
        previewHighlightRectDemensions[SIZE_X] = activityWidth;
        previewHighlightRectDemensions[SIZE_Y] = bounds[1] - bounds[0];
        previewHighlightRectDemensions[START_X] = xPos;
        previewHighlightRectDemensions[START_Y] = bounds[0];
        previewHighlightRectDemensions[VALUE_Y_TOP] = bounds[0];
        previewHighlightRectDemensions[VALUE_Y_BOTTOM] = bounds[1];
        return previewHighlightRectDemensions;
    }

    /**
     * Returns view to be applied on top of current activity screen. Additional modification should be done as it is only template.
     * The view's height is clipped to the given vertical bounds.
     */
    static View getTemplateView(Activity activity, int elementAbsoluteWidth, int elementAbsoluteHeight, int elementAbsoluteX, int elementAbsoluteY, int[] orientedPhoneLimitsBounds) {
        // Inflated without a parent; it is attached only later by showViewOnScreen.
        View highlightView = ThemingUtil.getOneThemedLayoutInflater(activity).inflate(R.layout.th_element_highlight, null);

        FrameLayout.LayoutParams lParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        int top = elementAbsoluteY;
        int newStart = orientedPhoneLimitsBounds[0];
        // Case one: the element lies fully inside the band [bounds[0], bounds[1]] and keeps its
        // height.
        if ((top >= newStart && top + elementAbsoluteHeight <= orientedPhoneLimitsBounds[1])) {
            lParam.height = elementAbsoluteHeight;
        } else if (top < newStart) {
            lParam.height = Math.min(top + elementAbsoluteHeight, orientedPhoneLimitsBounds[1]) - newStart;
            elementAbsoluteY = newStart;
        } else {
            lParam.height = orientedPhoneLimitsBounds[1] - top;
        }
        lParam.width = elementAbsoluteWidth;
        lParam.leftMargin = elementAbsoluteX;
        lParam.topMargin = elementAbsoluteY;
        highlightView.setAlpha(HALF_TRANSPARENT);
        highlightView.setLayoutParams(lParam);
        // Runs after setLayoutParams because the offset correction reads and rewrites these same
        // margins.
        highlightView = checkViewPosition(activity, highlightView);

        return highlightView;
    }

    /**
     * Returns top left coordinates of view object on device screen
     */
    public static int[] getViewPositionOnScreen(View view) {
        // Index 0 holds x and index 1 holds y, both in screen pixels.
        int[] coordinates = new int[COORDINATE_COUNT];
        view.getLocationOnScreen(coordinates);

        return coordinates;
    }

    /**
     * Only detaches the view; unlike the instance overload, it leaves the list and path map
     * untouched.
     */
    static void removeViewFromScreen(Activity activity, View highlightRect) {
        ViewGroup activityRootView = getDecorView(activity);
        if (activityRootView != null) {
            activityRootView.removeView(highlightRect);
        }
    }

    // add transparent view on the top of activity to disable all clicks on underlying views
    void addTransparentView(Activity activity) {
        if (activity == null) {
            return;
        }
        // The band runs from 0 to the display height and the view starts at (0, 0), so
        // getTemplateView keeps the full height and the view covers the whole display.
        int[] orientedPhoneBounds = new int[COORDINATE_COUNT];
        orientedPhoneBounds[0] = 0;

        int width;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        width = size.x;

        orientedPhoneBounds[1] = size.y;

        View textView = getTemplateView(activity, width, orientedPhoneBounds[1], 0, 0, orientedPhoneBounds);
        textView.setBackgroundResource(android.R.color.transparent);
        // Setting a listener makes the view clickable, so taps stop here instead of reaching the
        // views underneath.
        textView.setOnClickListener(view -> {
            // empty listener consumes the clicks
        });
        // Tracked like any highlight, so removeViews also takes away the click blocker.
        showViewOnScreen(activity, "transparent_view", textView);
    }

    void dismissViews() {
        // Hides with GONE but leaves the views attached and tracked; makeAllHighlightViewsVisible
        // reverses this.
        for (int i = 0; i < highlightingViews.size(); i++) {
            highlightingViews.get(i).setVisibility(View.GONE);
        }
    }

    View getHighlightViewByPath(String path) {
        return highlightingViewsPath.get(path);
    }

    /**
     * Returns the live map itself, so changes made by a caller change what this drawer tracks.
     */
    Map<String, View> getHighlightingViews() {
        return highlightingViewsPath;
    }

    void makeAllHighlightViewsVisible() {
        for (int i = 0; i < highlightingViews.size(); i++) {
            highlightingViews.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A path that was never shown, or was already removed, is ignored.
     */
    void makeHighlightViewVisible(String path) {
        if (highlightingViewsPath.containsKey(path)) {
            highlightingViewsPath.get(path).setVisibility(View.VISIBLE);
        }
    }

    void removeViews(Activity activity) {
        // Detaches every view in the list, including older ones that the map no longer reaches,
        // then empties both collections.
        for (int i = 0; i < highlightingViews.size(); i++) {
            removeViewFromScreen(activity, highlightingViews.get(i));
        }
        highlightingViews.clear();
        highlightingViewsPath.clear();
    }

    /**
     * The border spans the content root's width from its left edge and exactly fills the band from
     * the state store, so getTemplateView takes its first, unclipped case; topLeftCoordinate holds
     * that width.
     */
    @SuppressLint("NewApi")
    void showPreviewHighlightBorder(Activity activity) {
        if (activity == null) {
            return;
        }
        View rootView = HighlightDrawer.getContentView(activity);
        if (rootView == null) {
            return;
        }
        int viewLeftCoordinate = rootView.getLeft();
        int topLeftCoordinate = rootView.getWidth();
        int[] orientedBounds = new int[COORDINATE_COUNT]; //oriented bounds.
        int[] dimensions = HighlightDrawer.getPreviewHighlightDimensions(activity, topLeftCoordinate, viewLeftCoordinate);

        int width = dimensions[SIZE_X];
        int height = dimensions[SIZE_Y];
        int startX = dimensions[START_X];
        int startY = dimensions[START_Y];
        orientedBounds[0] = dimensions[VALUE_Y_TOP];
        orientedBounds[1] = dimensions[VALUE_Y_BOTTOM];

        View highlightRect = HighlightDrawer.getHighlightView(PREVIEW_MODE_TOP_LEVEL_BORDER, activity, width, height, startX, startY, orientedBounds);
        // Not clickable or focusable, so the border does not take touches from the screen
        // underneath.
        highlightRect.setClickable(false);
        highlightRect.setFocusable(false);

        showViewOnScreen(activity, "preview_highlight", highlightRect);
    }

    /*
     * Remembers the view under the given path and adds it to the activity's decor view
     */
    void showViewOnScreen(Activity activity, String elementPath, View highlightRect) {
        // The view is tracked even when no decor view is found and nothing is added to the screen.
        highlightingViewsPath.put(elementPath, highlightRect);
        highlightingViews.add(highlightRect);
        ViewGroup rootView = getDecorView(activity);
        if (rootView != null) {
            rootView.addView(highlightRect);
        }
    }

    /**
     * Detaches the view and drops it from both collections; the path entry is removed even if it
     * now points at a different view.
     */
    void removeViewFromScreen(Activity activity, String elementPath, View highlightRect) {
        removeViewFromScreen(activity, highlightRect);
        highlightingViewsPath.remove(elementPath);
        highlightingViews.remove(highlightRect);
    }
}
