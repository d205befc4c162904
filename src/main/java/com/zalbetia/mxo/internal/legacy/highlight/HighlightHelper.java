/*
 * Draws design-time highlight overlays over the views of the resumed activity, driven by the store
 * that the constructor subscribes to. updateState compares each new state with the values it last
 * saw. On a change it queues main-looper blocks that clear old overlays and then redraw region and
 * element highlights, the preview border, or the element selected in the popover. A full pass
 * parses each visible interaction region into an ElementItem tree with context and group paths and
 * draws the region overlays. It then walks the trees, leaving navigation drawer, floating action
 * button, action bar and toolbar elements to later passes. Two public methods reset flags and
 * restyle overlays after points are deleted.
 */
package com.zalbetia.mxo.internal.legacy.highlight;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.drawerlayout.widget.DrawerLayout;

import com.zalbetia.mxo.R;
import com.zalbetia.mxo.internal.activitylifecycle.ActivityLifecycleSelectors;
import com.zalbetia.mxo.internal.configuration.SdkMode;
import com.zalbetia.mxo.internal.configuration.SdkModeSelectorsKt;
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfigurationSummary;
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfigurationSummary;
import com.zalbetia.mxo.internal.designtime.highlighter.HighlighterSelectors;
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration;
import com.zalbetia.mxo.internal.designtime.popover.PopoverTabs;
import com.zalbetia.mxo.internal.designtime.popover.state.PopOverAction;
import com.zalbetia.mxo.internal.designtime.popover.state.PopOverSelectorsKt;
import com.zalbetia.mxo.internal.designtime.ui.navigation.NavigationSelectorsKt;
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationSelectors;
import com.zalbetia.mxo.internal.legacy.OneInteractionElementsPath;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.legacy.utils.ElementPathHelper;
import com.zalbetia.mxo.internal.legacy.utils.ViewInformation;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationSelectors;
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper;
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPointType;
import com.zalbetia.mxo.internal.services.ServiceFactoryDesignTimeLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceFactoryLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceFactoryRunTimeLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.ConnectedStateComponent;
import com.zalbetia.mxo.internal.state.StateStoreUtils;
import com.zalbetia.mxo.internal.state.Store;
import com.zalbetia.mxo.internal.state.QuatatoState;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lives from construction, which subscribes it to the store, until disconnect ends that
 * subscription. All drawing goes through the HighlightDrawer taken from ServiceLocator and the
 * DimViewHelper passed in.
 */
public class HighlightHelper implements ConnectedStateComponent {
    private static final int SCREEN_POINT_ARRAY_DIMENSION = 2;
    private OneInteractionElementsPath oneInteractionElementsPath;
    private HighlightDrawer highlightDrawer;
    private DimViewHelper dimViewHelper;
    /**
     * Drawable top and bottom bounds, at index 0 and index 1. They are handed to every highlight
     * view that is built and to dimViewHelper.setValueY. updateState replaces the array rather
     * than writing into it.
     */
    private int[] minAndMaxY = new int[SCREEN_POINT_ARRAY_DIMENSION];
    /**
     * Interaction names drawn in the last full pass. preparationForShowPopover uses them to bring
     * region overlays back after hiding everything.
     */
    private ArrayList<String> interactionsArray = new ArrayList<>();
    /**
     * Maps an interaction path to its ElementItem for the last full pass.
     * showSelectedElementHighlight looks up the selected element's interaction here.
     */
    private ArrayMap<String, ElementItem> interactionsMap = new ArrayMap<>();
    /**
     * Interactions that have been parsed but whose child elements are not drawn yet.
     * highlightElementsFromContainers walks them, and showHighlightInternal clears the list after
     * each flush.
     */
    private LinkedList<InteractionElementsContainer> interactionElementsContainers = new LinkedList<>();
    /**
     * These five fields hold the state values last acted on. updateState compares each new state
     * with them to decide whether to redraw.
     */
    private boolean showDesignTime = false;
    private boolean showPreview = false;
    private boolean showSelectedElementHighlight = false;
    private PopoverTabs highlightTab = PopoverTabs.ELEMENT_TAB;
    private boolean isAdminActivityOpen = false;
    /**
     * Overlays added for the element or group currently in focus. dismissHighlightForElement
     * removes each one from the screen and empties the list.
     */
    private List<View> linkedViewsForCurrentElement;
    private Activity activity;
    private final Store<QuatatoState> store;
    private Store.Subscription unsubscribe;
    /**
     * Elements met while walking the trees that showHighlightInternal draws in their own later
     * pass. It resets each of these fields after use.
     */
    private ElementItem navigationDrawer;
    /**
     * Copy of the context paths in force when the navigation drawer was found, reused for the
     * drawer's later pass.
     */
    private ArrayList<String> contextElementsPathForNavigationDrawer;
    private ElementItem floatingActionButton;
    private ElementItem activityBar;
    private final List<ElementItem> toolBarElements = new ArrayList<>();
    private final Logger logger;

    /**
     * The fields are assigned before the subscription is made, because updateState and the blocks
     * it queues read store, dimViewHelper and logger.
     */
    public HighlightHelper(DimViewHelper dimViewHelper, Store<QuatatoState> store, Logger logger) {
        this.logger = logger;
        oneInteractionElementsPath = ServiceFactoryRunTimeLegacyDeclarationsKt.getRuntimeInteractionElementsPath(ServiceLocator.getInstance());
        highlightDrawer = ServiceFactoryDesignTimeLegacyDeclarationsKt.getDesigntimeHighlightDrawer(ServiceLocator.getInstance());
        this.dimViewHelper = dimViewHelper;
        this.store = store;
        // The returned subscription is kept so that disconnect can end it.
        unsubscribe = StateStoreUtils.subscribeAndInvoke(store, this::updateState);
    }

    /**
     * Collects the group overlays for one element into a new list, which the caller keeps as
     * linkedViewsForCurrentElement.
     */
    private List<View> addGroupHighlightFor(Activity activity, ElementItem pointElement) {
        final List<View> linkedViews = new LinkedList<>();
        addGroupHighlightFor(activity, pointElement, linkedViews);
        return linkedViews;
    }

    /**
     * Draws overlays for the direct children of the focused element, one level down only. A child
     * is considered only if its ViewInformation says it could have a point. It gets type 5 when it
     * is in interaction context or holds a point, type 6 when it can be tapped or captured, and no
     * overlay otherwise. Each drawn view is appended to linkedViews so that dismissal removes it.
     */
    private void addHighlightForChildren(Activity activity, ElementItem parentElementItem, LinkedList<View> linkedViews) {
        if (parentElementItem == null)
            return;

        for (int i = 0; i < parentElementItem.getChildren().size(); i++) {
            ElementItem currentElement = parentElementItem.getChildren().get(i);
            ViewInformation viewInformation = currentElement.getViewInformation();

            if (viewInformation.couldHaveTrackingOrCapturePoint()) {
                View child;
                int highlightViewType = -1;

                if (currentElement.isInInteractionContext() || hasTrackingOrCapturePoint(currentElement)) {
                    highlightViewType = 5;
                } else if (viewInformation.canBeTrackedOnTap() || viewInformation.canBeCaptured()) {
                    highlightViewType = 6;
                }
                // The position is read before the type is checked, so it is computed even for
                // children that end up with no overlay.
                int[] elementScreenPoints = HighlightDrawer.getViewPositionOnScreen(currentElement.getElementView());

                if (highlightViewType != -1) {
                    child = HighlightDrawer.getHighlightView(highlightViewType, activity, currentElement.getElementView().getWidth(),
                            currentElement.getElementView().getHeight(), elementScreenPoints[0], elementScreenPoints[1], minAndMaxY);
                    linkedViews.add(child);
                    highlightDrawer.showViewOnScreen(activity, currentElement.getPath(), child);
                }
            }
        }
    }

    /**
     * Draws one overlay for the immediate parent of the focused element. This happens only if the
     * parent could have a point and can be captured, tracked on load or tracked on tap. Unlike the
     * child and sibling passes, the type depends only on the parent's context flag: 5 when it is
     * in interaction context, 6 otherwise.
     */
    private void addHighlightForParent(Activity activity, ElementItem currentElementItem, LinkedList<View> linkedViews) {
        if (currentElementItem == null)
            return;
        ElementItem parent = currentElementItem.getParentElement();

        // A parent without ViewInformation ends the step, because its capabilities cannot be read.
        if (parent == null || parent.getViewInformation() == null)
            return;
        ViewInformation parentViewInformation = parent.getViewInformation();

        if (parentViewInformation.couldHaveTrackingOrCapturePoint()) {
            if (parentViewInformation.canBeCaptured() || parentViewInformation.canBeTrackedOnLoad() || parentViewInformation.canBeTrackedOnTap()) {
                View parentView = parent.getElementView();

                // A parent item without a view gets no overlay, and nothing is added to
                // linkedViews.
                if (parentView != null) {
                    int[] elementScreenPoints = HighlightDrawer.getViewPositionOnScreen(parentView);
                    View child;

                    if (parent.isInInteractionContext()) {
                        child = HighlightDrawer.getHighlightView(5, activity, parentView.getWidth(), parentView.getHeight(),
                                elementScreenPoints[0], elementScreenPoints[1], minAndMaxY);
                    } else {
                        child = HighlightDrawer.getHighlightView(6, activity, parentView.getWidth(), parentView.getHeight(),
                                elementScreenPoints[0], elementScreenPoints[1], minAndMaxY);
                    }
                    linkedViews.add(child);
                    highlightDrawer.showViewOnScreen(activity, parent.getPath(), child);
                }
            }
        }
    }

    /**
     * Draws overlays for the other children of the focused element's parent. Tab items, with short
     * names TI and STI, get no sibling overlays. Type 5 goes to siblings that hold a point and
     * type 6 to siblings that can be tapped or captured. The interaction context flag is not
     * consulted here.
     */
    private void addHighlightForSibling(Activity activity, ElementItem currentElementItem, LinkedList<View> linkedViews) {
        if (currentElementItem == null || currentElementItem.getViewInformation().getShortName().equals("TI") || currentElementItem.getViewInformation().getShortName().equals("STI"))
            return;
        ElementItem parent = currentElementItem.getParentElement();

        if (parent == null)return;

        for (int i = 0; i < parent.getChildren().size(); i++) {
            ElementItem sibling = parent.getChildren().get(i);
            ViewInformation siblingViewInformation = sibling.getViewInformation();

            // Siblings are told apart from the focused element by path, so the element itself is
            // skipped.
            if (!currentElementItem.getPath().equals(sibling.getPath())) {
                if (siblingViewInformation.couldHaveTrackingOrCapturePoint()) {
                    int[] elementScreenPoints = HighlightDrawer.getViewPositionOnScreen(sibling.getElementView());
                    int highlightType = -1;

                    if (hasTrackingOrCapturePoint(sibling)) {
                        highlightType = 5;
                    } else if (siblingViewInformation.canBeTrackedOnTap() || siblingViewInformation.canBeCaptured()) {
                        highlightType = 6;
                    }

                    if (highlightType != -1) {
                        View siblingView = HighlightDrawer.getHighlightView(highlightType, activity, sibling.getElementView().getWidth(),
                                sibling.getElementView().getHeight(), elementScreenPoints[0], elementScreenPoints[1], minAndMaxY);
                        linkedViews.add(siblingView);
                        highlightDrawer.showViewOnScreen(activity, sibling.getPath(), siblingView);
                    }
                }
            }
        }
    }

    /**
     * Draws the base overlay for one element during a full pass and wires up its tap. Elements
     * whose view is not shown, or whose ViewInformation rules out points, get nothing. The
     * minAndMaxY parameter shadows the field, and callers pass the field.
     */
    private void addHighlightView(Activity activity, ElementItem item, int[] minAndMaxY) {
        if (item == null)
            return;
        int[] elementScreenPoints = HighlightDrawer.getViewPositionOnScreen(item.getElementView());

        // isShown is false when the view or any of its ancestors is not visible, so elements
        // inside hidden containers are skipped.
        if (item.getElementView().isShown()) {

            if (item.getViewInformation().canHaveTrackingOrCapturePoint()) {
                // The type is chosen in this order: in context and not a group gives 2, in context
                // and a group gives 3, otherwise a group point gives 10, and anything else keeps
                // 0. For example, an in-context group element that is also a group point gets 3,
                // because the context checks come first.
                int highlightViewType = 0;

                if (item.isInInteractionContext() && !item.isGroup())
                    highlightViewType = 2;
                else if (item.isInInteractionContext() && item.isGroup())
                    highlightViewType = 3;
                else if (item.isGroupPoint())
                    highlightViewType = 10;
                View highlight = HighlightDrawer.getHighlightView(highlightViewType, activity, item.getElementView().getWidth(),
                        item.getElementView().getHeight(), elementScreenPoints[0], elementScreenPoints[1], minAndMaxY);
                // Tapping an element that can itself be captured or tracked first selects it in
                // the popover state and then opens the popover. Other elements pass the tap on.
                highlight.setOnClickListener(view -> {
                    ViewInformation itemViewInformation = item.getViewInformation();

                    if (itemViewInformation.canBeCaptured() || itemViewInformation.canBeTrackedOnLoad()
                            || itemViewInformation.canBeTrackedOnTap()) {
                        store.dispatch(new PopOverAction.UpdateSelectedElement(item));
                        store.dispatch(PopOverAction.Open.INSTANCE);
                    } else {
                        // Elements without points forward the tap to their interaction's highlight
                        ElementItem interactionElementItem = oneInteractionElementsPath.getInteractionElementItem(item.getInteractionName());

                        // The interaction's overlay is found by its path in the drawer's registry.
                        // If that interaction was never parsed or drawn, the tap does nothing.
                        if (interactionElementItem != null) {
                            View highlightView = highlightDrawer.getHighlightViewByPath(interactionElementItem.getPath());

                            if (highlightView != null)
                                highlightView.performClick();
                        }
                    }
                });
                highlightDrawer.showViewOnScreen(activity, item.getPath(), highlight);
            }
        }
    }

    /**
     * Draws the two overlays of an interaction region: the region view under the item's path, and
     * a border view under the path plus _border. getOnClickBorderView and
     * turnOnHighlightForElementOnFocus later find the border by that key. Non-interaction items,
     * and views that are GONE or INVISIBLE, get nothing. Only the view's own visibility is
     * checked, not its ancestors'.
     */
    private void addRegionHighlightView(Activity activity, ElementItem item, int[] minAndMaxY) {
        if (item == null)
            return;

        if (item.isInteraction()) {

            if (item.getElementView().getVisibility() != View.GONE && item.getElementView().getVisibility() != View.INVISIBLE) {
                // Refreshes the item's HighlightRectangle from the view's current position and
                // size, extended over the action bar when there is one, before the item is passed
                // to getHighlightViewForElement.
                calculateHighlightRectangle(item);
                View view = HighlightDrawer.getHighlightViewForElement(1, activity, item, minAndMaxY);
                highlightDrawer.showViewOnScreen(activity, item.getPath(), view);
                List<InteractionConfiguration> interactionConfigurations = InteractionConfigurationSelectors.getSelectInteractionConfigurations().invoke(store.getState());
                InteractionConfiguration interactionConfiguration = null;

                // Looks up the configuration whose path string equals the item's interaction name.
                // If several match, the last one wins.
                for (int i = 0; i < interactionConfigurations.size(); i++) {
                    InteractionConfiguration configuration = interactionConfigurations.get(i);

                    if (configuration.getPathString().equals(item.getInteractionName())) {
                        interactionConfiguration = configuration;
                    }
                }
                boolean isTextOnLoad = false;

                if (interactionConfiguration != null && interactionConfiguration.getCaptureActivitySummaries().size() > 0) {
                    List<CaptureActivityConfigurationSummary> captureActivitySummaries = interactionConfiguration.getCaptureActivitySummaries();

                    for (int i = 0; i < captureActivitySummaries.size(); i++) {
                        if (captureActivitySummaries.get(i).getCaptureActivityPointType() == CaptureActivityPointType.ON_LOAD) {
                            isTextOnLoad = true;
                            break;
                        }
                    }
                }
                // The border is type 7 when any capture activity of the interaction is ON_LOAD. It
                // is type 9 when there is none, or when no configuration was found.
                int borderType = isTextOnLoad ? 7 : 9;
                View borderView = HighlightDrawer.getHighlightViewForElement(borderType, activity, item, minAndMaxY);
                highlightDrawer.showViewOnScreen(activity, item.getPath() + "_border", borderView);
                // Tapping the region focuses it and opens the popover only while the item is in
                // interaction context. showHighlightInternal sets that flag on every interaction
                // item it creates.
                view.setOnClickListener(v -> {
                    if (item.isInInteractionContext()) {
                        turnOnHighlightForElementOnFocus(activity, item);
                        store.dispatch(new PopOverAction.UpdateSelectedElement(item));
                        store.dispatch(PopOverAction.Open.INSTANCE);
                    }
                });
            }
        }
    }

    /**
     * Stretches the highlight rectangle upward to cover the action bar when the action bar starts
     * above the element. With the element at y 200 and height 800 and the action bar at y 80, the
     * action bar height is 120. The rectangle becomes y 80 with height 920, and 120 is stored on
     * the item. If the action bar is at or below the element's top, nothing changes. This runs
     * only through calculateHighlightRectangle, and only when containsActionBar is true.
     */
    private void calculateAndSetActionBarHeight(ElementItem elementItem) {
        if (elementItem == null)
            return;
        int[] xAndYPointsOfElement = HighlightDrawer.getViewPositionOnScreen(elementItem.getElementView());
        ElementItem.HighlightRectangle highlightRectangle = elementItem.getHighlightRectangle();
        int[] xAndYPointsOfActionBarItem = HighlightDrawer.getViewPositionOnScreen(elementItem.getActionBarElement().getElementView());
        int absoluteActionBarPositionY = xAndYPointsOfActionBarItem[1];
        int absolutePositionY;

        if (absoluteActionBarPositionY < (absolutePositionY = xAndYPointsOfElement[1])) {
            int actionBarHeight = absolutePositionY - absoluteActionBarPositionY;
            highlightRectangle.setHeight(highlightRectangle.getHeight() + actionBarHeight);
            highlightRectangle.setAbsolutePositionY(xAndYPointsOfActionBarItem[1]);
            elementItem.setActionBarHeight(actionBarHeight);
        }
    }

    /**
     * Sets the rectangle to the view's on-screen position and to its width and height, then lets
     * the action bar step enlarge it.
     */
    private void calculateHighlightRectangle(ElementItem elementItem) {
        if (elementItem == null)
            return;
        int[] xAndYPointsOfElement = HighlightDrawer.getViewPositionOnScreen(elementItem.getElementView());
        ElementItem.HighlightRectangle highlightRectangle = elementItem.getHighlightRectangle();
        highlightRectangle.setAbsolutePositionX(xAndYPointsOfElement[0]);
        highlightRectangle.setAbsolutePositionY(xAndYPointsOfElement[1]);
        highlightRectangle.setWidth(elementItem.getElementView().getWidth());
        highlightRectangle.setHeight(elementItem.getElementView().getHeight());

        if (elementItem.containsActionBar())
            calculateAndSetActionBarHeight(elementItem);
    }

    /**
     * Draws the overlay placed over the focused element itself. It is registered under the
     * element's path plus _copy and added to linkedViews so that dismissal removes it. In group
     * mode it is type 3 when the element counts as a group member. In single mode it is type 3
     * when the element counts as a highlighted single element. Every other case gets type 4.
     */
    private void changeElementBackgroundOnClick(final Activity activity, ElementItem item, List<View> linkedViews, boolean isGroup) {
        final int[] pointLocationOnScreen = HighlightDrawer.getViewPositionOnScreen(item.getElementView());
        boolean isHighlightedAsSingleElement = !isGroup && couldBeHighlightedAsSingleElement(item);
        boolean isHighlightedAsGroupMember = isGroup && couldBeHighlightedAsGroupMember(item);
        int viewType = isHighlightedAsGroupMember || isHighlightedAsSingleElement ? 3 : 4;
        View copyView = HighlightDrawer.getHighlightView(viewType, activity, item.getElementView().getWidth(), item.getElementView().getHeight(),
                pointLocationOnScreen[0], pointLocationOnScreen[1], minAndMaxY);
        linkedViews.add(copyView);
        highlightDrawer.showViewOnScreen(activity, item.getPath() + "_copy", copyView);
    }

    /**
     * Restores the selected element's state when its highlight is dismissed. The in-context flag
     * survives only if the element still holds a point. The border view then gets the tracked
     * background; otherwise it gets a transparent one. With no border view nothing changes, not
     * even the flag.
     */
    private void changeElementBackgroundOnDismiss(ElementItem item, View overBorderView) {
        if (overBorderView == null)
            return;

        if (item != null) {

            if (item.isInInteractionContext() && hasTrackingOrCapturePoint(item))
                item.setInInteractionContext(true);
            else
                item.setInInteractionContext(false);

            if (item.isInInteractionContext()) {
                overBorderView.setBackgroundResource(R.drawable.th_highlight_tracked_element_background);
            } else {
                overBorderView.setBackgroundResource(android.R.color.transparent);
            }
        }
    }

    /**
     * getParentElement is read without a null check, so a collection-view trackable element is
     * expected to have a parent.
     */
    private boolean couldBeHighlightedAsGroupMember(ElementItem item) {
        return item.isGroupPoint() ||
                (item.isCollectionViewTrackableElement() && item.getParentElement().isGroupPoint());
    }

    /**
     * True when the element is in context, when it is a trackable collection element whose parent
     * is in context, when it holds a point itself, or when its parent holds one. The store lookups
     * in hasTrackingOrCapturePoint run only if the flag checks before them fail.
     */
    private boolean couldBeHighlightedAsSingleElement(ElementItem item) {
        return item.isInInteractionContext() ||
                (item.isCollectionViewTrackableElement() && item.getParentElement().isInInteractionContext())
                || hasTrackingOrCapturePoint(item) || isElementHighlightDelegate(item);
    }

    /**
     * Undoes a focus. It removes the dim view, resets the _copy overlay of the selected
     * non-interaction element, removes every linked overlay from the screen and empties the list,
     * then shows all highlight views again. Interaction items skip the background reset.
     */
    private void dismissHighlightForElement(Activity activity, ElementItem selectedElementItem) {
        dimViewHelper.removeDimView(activity);

        if (selectedElementItem != null && !selectedElementItem.isInteraction()) {
            View oldOverBorder = getOnClickBorderView(selectedElementItem);
            changeElementBackgroundOnDismiss(selectedElementItem, oldOverBorder);
        }

        if (linkedViewsForCurrentElement != null && linkedViewsForCurrentElement.size() != 0) {
            int arraySize = linkedViewsForCurrentElement.size();

            for (int i = 0; i < arraySize; i++) {
                HighlightDrawer.removeViewFromScreen(activity, linkedViewsForCurrentElement.get(i));
            }
            linkedViewsForCurrentElement.clear();
        }
        highlightDrawer.makeAllHighlightViewsVisible();
    }

    /**
     * Finds the element at the same place in every item of the enclosing list or tab collection.
     * It climbs from the element itself to the first item whose short name is LI, STI or TI. If
     * none is found, or that item has no parent, the result is empty. Otherwise each child of the
     * collection is passed to ElementPathHelper.findGroupElementInCollectionChildElement, together
     * with the element's split path and the item's depth, and the non-null results are kept.
     */
    private List<ElementItem> findAllGroupElementsFor(ElementItem elementItem) {
        List<ElementItem> result = new ArrayList<>();

        if (elementItem == null)
            return result;
        ElementItem parent = elementItem;

        // Walk up to the nearest list or tab item
        while (true) {

            if (parent.getViewInformation().getShortName().equals("LI") ||
                    parent.getViewInformation().getShortName().equals("STI") || parent.getViewInformation().getShortName().equals("TI")
                    || parent.getViewInformation().getShortName().equals("STI")) {
                break;
            }
            parent = parent.getParentElement();

            if (parent == null)
                break;
        }

        if (parent == null || parent.getParentElement() == null)
            return result;
        // The depth is the item's segment count minus one; for a path a/b/c it is 2.
        int index = parent.getPath().split("/").length - 1;
        String[] elementPath = elementItem.getPath().split("/");
        List<ElementItem> listViewChildren = parent.getParentElement().getChildren();
        int childrenCount = listViewChildren.size();

        for (int i = 0; i < childrenCount; i++) {
            ElementItem groupViewItem = ElementPathHelper.findGroupElementInCollectionChildElement(listViewChildren.get(i), elementPath, index);

            if (groupViewItem != null)
                result.add(groupViewItem);
        }
        return result;
    }

    /**
     * Interactions are matched to their region border and other elements to their _copy overlay.
     * Either may be null when that view was not drawn.
     */
    private View getOnClickBorderView(ElementItem item) {
        if (item.isInteraction()) {
            return highlightDrawer.getHighlightViewByPath(item.getPath() + "_border");
        } else {
            return highlightDrawer.getHighlightViewByPath(item.getPath() + "_copy");
        }
    }

    /**
     * True when the element is the target of a capture activity of its interaction. For
     * non-interaction elements it is also true when the element is the target of a capture
     * attribute. The configuration is found by interaction name in the current store state, and
     * the last match wins. If none is found the answer is false. Each call scans the
     * configurations again.
     */
    private boolean hasTrackingOrCapturePoint(ElementItem currentElement) {
        List<InteractionConfiguration> interactionConfigurations = InteractionConfigurationSelectors.getSelectInteractionConfigurations().invoke(store.getState());
        InteractionConfiguration currentInteractionConfiguration = null;

        for (int i = 0; i < interactionConfigurations.size(); i++) {

            if (interactionConfigurations.get(i).getPathString().equals(currentElement.getInteractionName())) {
                currentInteractionConfiguration = interactionConfigurations.get(i);
            }
        }

        if (currentInteractionConfiguration == null)
            return false;
        List<CaptureActivityConfigurationSummary> captureActivityConfigurationSummaries = currentInteractionConfiguration.getCaptureActivitySummaries();
        List<CaptureAttributeConfigurationSummary> captureAttributeConfigurationSummaries = currentInteractionConfiguration.getCaptureAttributeSummaries();

        for (int i = 0; i < captureActivityConfigurationSummaries.size(); i++) {
            CaptureActivityConfigurationSummary currentCaptureActivityConfigurationSummary = captureActivityConfigurationSummaries.get(i);

            if (currentCaptureActivityConfigurationSummary.isPathEqualTo(currentElement.getPath())) {
                return true;
            }
        }

        if (!currentElement.isInteraction()) {

            for (int i = 0; i < captureAttributeConfigurationSummaries.size(); i++) {
                CaptureAttributeConfigurationSummary currentCaptureAttributeConfigurationSummary = captureAttributeConfigurationSummaries.get(i);

                if (currentCaptureAttributeConfigurationSummary.isPathEqualTo(currentElement.getPath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws the child elements of every pending interaction, each with that interaction's own
     * context and group paths. The interaction item itself is not passed in, because
     * addRegionHighlightView already drew its region overlay. The list is not cleared here;
     * callers do that.
     */
    private void highlightElementsFromContainers(Activity activity) {

        for (int i = 0; i < interactionElementsContainers.size(); i++) {
            ElementItem interactionItem = interactionElementsContainers.get(i).getInteractionElement();

            for (int childIndex = 0; childIndex < interactionItem.getChildren().size(); childIndex++) {
                ElementItem childItem = interactionItem.getChildren().get(childIndex);
                highlightElementsRecursively(activity, childItem, interactionElementsContainers.get(i).getContextElementsPath(),
                        interactionElementsContainers.get(i).getGroupElementsPath(), false);
            }
        }
    }

    /**
     * Walks an element tree depth first, marking context and group flags and drawing each element.
     * It also records elements that need a separate pass: the navigation view, the floating action
     * button, the action bar view, and elements under a toolbar path. When a drawer layout has an
     * open drawer and no navigation view has been seen, it records the element for that drawer as
     * well. When isForActionBarOrToolbar is true, the toolbar check is skipped and these elements
     * are drawn in place.
     */
    private void highlightElementsRecursively(Activity activity, ElementItem elementItem, ArrayList<String> contextElementsPath,
            ArrayList<String> groupPointsPath, boolean isForActionBarOrToolbar) {

        if (elementItem == null)
            return;

        if (elementItem.getViewInformation().getShortName().equals("NV")) {
            navigationDrawer = elementItem;
            contextElementsPathForNavigationDrawer = new ArrayList<>(contextElementsPath);
        } else if (elementItem.getViewInformation().getShortName().equals("FAB")) {
            floatingActionButton = elementItem;
        } else if (elementItem.getViewInformation().getShortName().equals("AMV")) {
            activityBar = elementItem;
        } else if (elementItem.getPath().toLowerCase().contains("toolbar/") && !isForActionBarOrToolbar) {
            toolBarElements.add(elementItem);
        } else if (elementItem.getViewInformation().getShortName().equals("DL") && navigationDrawer == null) {
            // The element's view is cast to DrawerLayout because of its DL short name. The open
            // drawer view is then mapped back to its element under this one.
            DrawerLayout drawerLayout = (DrawerLayout)elementItem.getElementView();
            View openDrawer = DrawerLayoutHelper.findOpenDrawer(drawerLayout);

            if (openDrawer != null) {
                navigationDrawer = ElementPathHelper.findElementByView(elementItem, openDrawer);
                contextElementsPathForNavigationDrawer = new ArrayList<>(contextElementsPath);
            }
        }

        // Flags are only ever set to true here. An element not in these lists keeps whatever flag
        // it already had.
        if (contextElementsPath.contains(elementItem.getPath())) {
            elementItem.setInInteractionContext(true);
        }

        if (groupPointsPath.contains(elementItem.getPath())) {
            elementItem.setGroupPoint(true);
        }

        // Action bar and toolbar elements are deferred and highlighted in a separate pass
        if (!elementItem.getViewInformation().getShortName().equals("AMV") &&
                !elementItem.getPath().toLowerCase().contains("toolbar/") || isForActionBarOrToolbar) {
            // Because && binds tighter than ||, the guard reads: neither an action bar view nor
            // under a toolbar path, or this is the deferred pass. In the normal pass such elements
            // are neither drawn nor descended into. Navigation views and floating action buttons
            // are not excluded, so they are drawn here and walked again in their later pass.
            addHighlightView(activity, elementItem, minAndMaxY);
            // Children are sorted before the loop, so they are drawn in the order
            // sortChildrenBySize leaves them.
            elementItem.sortChildrenBySize();

            for (int i = 0; i < elementItem.getChildren().size(); i++)
                highlightElementsRecursively(activity, elementItem.getChildren().get(i), contextElementsPath, groupPointsPath,
                        isForActionBarOrToolbar);
        }
    }

    /**
     * Focuses a whole group. It hides the other overlays and draws one overlay per group member
     * into linkedViewsForCurrentElement. It adds the selected element's _copy overlay to the same
     * list, then dims around the element.
     */
    private void highlightGroupFor(final Activity activity, ElementItem selectedElement) {
        preparationForShowPopover();
        linkedViewsForCurrentElement = addGroupHighlightFor(activity, selectedElement);
        changeElementBackgroundOnClick(activity, selectedElement, linkedViewsForCurrentElement, true);
        dimViewHelper.showDimView(activity, selectedElement);
    }

    /**
     * Draws the parent, then the children, then the siblings of a focused element, all into one
     * new list.
     */
    private LinkedList<View> highlightLinkedElementsFor(Activity activity, ElementItem pointElement) {
        LinkedList<View> linkedViews = new LinkedList<>();
        addHighlightForParent(activity, pointElement, linkedViews);
        addHighlightForChildren(activity, pointElement, linkedViews);
        addHighlightForSibling(activity, pointElement, linkedViews);
        return linkedViews;
    }

    /**
     * Removes every overlay the drawer holds for the activity and empties the per-pass
     * collections, so the next full pass starts from nothing.
     */
    private void highlightOff(Activity activity) {
        highlightDrawer.removeViews(activity);
        interactionsArray.clear();
        interactionsMap.clear();
        interactionElementsContainers.clear();

        if (linkedViewsForCurrentElement != null)
            linkedViewsForCurrentElement.clear();

        if (contextElementsPathForNavigationDrawer != null)
            contextElementsPathForNavigationDrawer.clear();
    }

    /**
     * A trackable collection element stands for a parent that holds a point.
     */
    private boolean isElementHighlightDelegate(ElementItem item) {
        return item.isCollectionViewTrackableElement() && hasTrackingOrCapturePoint(item.getParentElement());
    }

    /**
     * Checks whether the element is a group item in the configuration whose path string equals the
     * element's own path, not its interaction name. No configuration, or a path whose group
     * position is -1, gives false. Otherwise a capture activity group match is tried first, then a
     * capture attribute one.
     */
    private boolean isElementInGroup(ElementItem childItemInfo) {
        List<InteractionConfiguration> interactionConfigurations = InteractionConfigurationSelectors.getSelectInteractionConfigurations().invoke(store.getState());
        InteractionConfiguration selectedInteractionConfiguration = null;

        for (int i = 0; i < interactionConfigurations.size(); i++) {

            if (interactionConfigurations.get(i).getPathString().equals(childItemInfo.getPath())) {
                selectedInteractionConfiguration = interactionConfigurations.get(i);
            }
        }

        if (selectedInteractionConfiguration == null)
            return false;
        int groupPosition = ElementPathHelper.getGroupItemPosition(childItemInfo.getPath());

        if (groupPosition == -1)
            return false;
        boolean isGroup = HighlightHelperExtension.isCaptureActivityGroupItem(selectedInteractionConfiguration.getCaptureActivitySummaries(), childItemInfo.getPath());

        if (isGroup)
            return true;
        isGroup = HighlightHelperExtension.isCaptureAttributeGroupItem(selectedInteractionConfiguration.getCaptureAttributeSummaries(), childItemInfo.getPath());
        return isGroup;
    }

    /**
     * A trackable collection element also counts as being in a group when its parent is in one.
     */
    private boolean isElementOrTrackableParentInGroup(ElementItem elementItem) {

        if (isElementInGroup(elementItem))
            return true;

        if (elementItem.isCollectionViewTrackableElement() && isElementInGroup(elementItem.getParentElement()))
            return true;
        return false;
    }

    /**
     * Hides overlays through dismissViews, then makes visible again only the views registered
     * under the interaction names of the last full pass. This keeps regions on screen while one
     * element is in focus.
     */
    private void preparationForShowPopover() {
        highlightDrawer.dismissViews();

        for (int i = 0; i < interactionsArray.size(); i++)
            highlightDrawer.makeHighlightViewVisible(interactionsArray.get(i));
    }

    /**
     * Clears the group-point flag on every element found at the same position across the
     * collection.
     */
    private void removeGroupPointStateForAllElementsWithinGroup(ElementItem elementItem) {
        List<ElementItem> groupItems = findAllGroupElementsFor(elementItem);
        int itemsCount = groupItems.size();

        for (int i = 0; i < itemsCount; i++) {
            ElementItem item = groupItems.get(i);
            item.setGroupPoint(false);
        }
    }

    /**
     * Runs one full highlight pass for the activity. The action bar of the first activity
     * interaction that has one is appended to the interaction views before regions are resolved,
     * and its own region is skipped later. Each region that needs a highlight gets its overlays
     * and, when it is configured, a container holding its context and group paths. The containers
     * are then flushed into element overlays. After that the deferred passes run for the floating
     * action button, the navigation drawer, the action bar view and the toolbar elements, in that
     * order.
     */
    private void showHighlightInternal(Activity activity) {
        if (activity == null)
            return;
        highlightDrawer.addTransparentView(activity);
        List<View> interactionViews = ServiceFactoryLegacyDeclarationsKt.getLegacyContext(ServiceLocator.getInstance()).getInteractionViews();
        String activityViewPath = "";
        View actionBar = null;

        for (int i = 0; i < interactionViews.size(); i++) {
            String viewId = InteractionIdHelper.getDefinedInteractionPath(interactionViews.get(i));

            // activityViewPath keeps the last activity interaction seen, even when no action bar
            // is found for it. The loop stops at the first one that has an action bar.
            if (OneInteractionElementsPath.isActivityInteraction(viewId)) {
                activityViewPath = viewId;
                actionBar = ActionBarFinder.findActionBar(activity, interactionViews.get(i));

                if (actionBar != null) {
                    interactionViews.add(actionBar);
                    break;
                }
            }
        }
        List<InteractionRegion> interactionRegions = InteractionVisibilityResolver.getSortedRegionForHighlight(activity, interactionViews);
        dimViewHelper.setValueY(minAndMaxY);
        interactionsArray.clear();
        interactionsMap.clear();
        interactionElementsContainers.clear();

        for (int i = 0; i < interactionRegions.size(); i++) {

            // The action bar's own region gets no overlay. Its elements are parsed into the
            // activity interaction's tree instead.
            if (actionBar != null && interactionRegions.get(i).getRegionView().equals(actionBar))
                continue;

            if (interactionRegions.get(i).needDrawHighlight()) {

                // When a transparent region is visible, elements of the interactions gathered so
                // far are drawn before this region's overlays are added. The flushed containers
                // are then dropped so the final flush does not draw them again.
                if (InteractionVisibilityResolver.isTransparentRegionVisible(interactionRegions.get(i))) {
                    highlightElementsFromContainers(activity);
                    interactionElementsContainers.clear();
                }
                String interactionName = InteractionIdHelper.getDefinedInteractionPath(interactionRegions.get(i).getRegionView());
                interactionsArray.add(interactionName);
                // The state is read from the store registered in ServiceLocator rather than from
                // the store field.
                QuatatoState state = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance()).getState();
                List<InteractionConfiguration> interactionConfigurations = InteractionConfigurationSelectors.getSelectInteractionConfigurations().invoke(state);
                InteractionConfiguration configuration = HighlightHelperExtension.getInteractionConfigurationForInteraction(interactionConfigurations,
                        interactionName);

                // An interaction with no configuration gets a separate item built from its region
                // view. The item is marked as an in-context interaction, stored in the field map
                // and given region overlays, but it gets no element tree.
                if (configuration == null) {
                    ElementItem item = new ElementItem(interactionRegions.get(i).getRegionView(), interactionName,
                            InteractionIdHelper.getDefinedInteractionPath(interactionRegions.get(i).getRegionView()));
                    item.setInInteractionContext(true);
                    item.setInteraction(true);
                    item.setViewInformation(new ViewInformation(interactionName, false, false, false, false));
                    interactionsMap.put(item.getPath(), item);
                    addRegionHighlightView(activity, item, minAndMaxY);
                    this.logger.info(null, () -> "Response for interaction "+ interactionName+ " is empty");
                    // Only the region overlay is drawn; the loop moves on to the next region.
                    continue;
                }
                List<CaptureAttributeConfigurationSummary> captureAttributeConfigurationSummaries = configuration.getCaptureAttributeSummaries();
                List<CaptureActivityConfigurationSummary> captureActivityConfigurationSummaries = configuration.getCaptureActivitySummaries();
                ArrayMap<String, ElementItem> elementItemMap = new ArrayMap<>();
                ArrayMap<String, ElementItem> groupMap = new ArrayMap<>();
                ArrayList<String> contextPath = new ArrayList<>();
                ArrayList<String> groupPath = new ArrayList<>();
                // These maps and lists are new for each region and are filled by the parser. The
                // local interactionsMap shadows the field, which receives only the interaction
                // item.
                ArrayMap<String, ElementItem> interactionsMap = new ArrayMap<>();
                oneInteractionElementsPath.parseInteractionElements(interactionName, interactionRegions.get(i).getRegionView(), elementItemMap,
                        groupMap, interactionsMap);
                // The interaction's own item is taken from the parsed map by name. It is marked as
                // an in-context interaction and given a ViewInformation built from its name and
                // four false flags.
                ElementItem interactionItem = interactionsMap.get(interactionName);
                interactionItem.setInInteractionContext(true);
                interactionItem.setInteraction(true);
                interactionItem.setViewInformation(new ViewInformation(interactionName, false, false, false, false));

                // Only the activity interaction that the action bar was found for gets the action
                // bar parsed into its tree. The result is attached as its action bar element,
                // which calculateAndSetActionBarHeight reads.
                if (actionBar != null && interactionName.equals(activityViewPath)) {
                    ElementItem element = oneInteractionElementsPath.parseElements(interactionName, interactionItem, actionBar, elementItemMap, groupMap, false);
                    interactionItem.setActionBarElement(element);
                }
                this.interactionsMap.put(interactionItem.getPath(), interactionItem);
                addRegionHighlightView(activity, interactionItem, minAndMaxY);
                // The attribute summaries and the activity summaries are applied with the same
                // contextPath and groupPath lists. The container then carries those lists into
                // highlightElementsRecursively.
                HighlightHelperExtension.setElementPathForAttribute(elementItemMap, contextPath, interactionItem, groupPath, captureAttributeConfigurationSummaries);
                HighlightHelperExtension.setElementPathForActivity(elementItemMap, contextPath, interactionItem, groupPath, captureActivityConfigurationSummaries);
                interactionElementsContainers.add(new InteractionElementsContainer(interactionItem, contextPath, groupPath));
            }
        }
        // Draws the elements of the interactions gathered since the last flush.
        highlightElementsFromContainers(activity);

        // The floating action button is walked again with empty path lists, so no flag is newly
        // set in this pass. The field is reset after the walk, because the walk records the same
        // element again.
        if (floatingActionButton != null) {
            ArrayList<String> contextElementsPath = new ArrayList<>();
            ArrayList<String> groupPointsPath = new ArrayList<>();
            highlightElementsRecursively(activity, floatingActionButton, contextElementsPath, groupPointsPath, false);
            floatingActionButton = null;
        }

        // The navigation drawer pass uses the context paths captured when the drawer was found.
        // Both fields are reset afterwards for the same reason.
        if (navigationDrawer != null) {
            ArrayList<String> groupPointsPath = new ArrayList<>();
            highlightElementsRecursively(activity, navigationDrawer, contextElementsPathForNavigationDrawer, groupPointsPath, false);
            navigationDrawer = null;
            contextElementsPathForNavigationDrawer = null;
        }

        // The action bar view and the toolbar elements are walked with isForActionBarOrToolbar set
        // to true, so they and their subtrees are drawn here rather than deferred again.
        if (activityBar != null) {
            ArrayList<String> groupPointsPath = new ArrayList<>();
            ArrayList<String> contextElementsPath = new ArrayList<>();
            highlightElementsRecursively(activity, activityBar, contextElementsPath, groupPointsPath, true);
            activityBar = null;
        }

        if (toolBarElements != null && !toolBarElements.isEmpty()) {
            ArrayList<String> groupPointsPath;
            ArrayList<String> contextElementsPath;

            for (int i = 0; i < toolBarElements.size(); i++) {
                groupPointsPath = new ArrayList<>();
                contextElementsPath = new ArrayList<>();
                highlightElementsRecursively(activity, toolBarElements.get(i), contextElementsPath, groupPointsPath, true);
            }
            // The list is final and reused, so it is emptied after its pass.
            toolBarElements.clear();
        }
    }

    private void showPreviewHighlight(Activity activity) {
        if (activity == null)
            return;
        highlightDrawer.showPreviewHighlightBorder(activity);
    }

    /**
     * Highlights the element selected in the popover according to the selected tab. A
     * non-interaction element is swapped for the item the parser holds under its interaction name
     * and path, when one exists, so the current tree's item is used. Interactions are always
     * focused directly. Other elements focus themselves on the element tab, their interaction on
     * the region tab, or their group on the group tab. Any other tab value does nothing.
     */
    private void showSelectedElementHighlight(Activity activity, ElementItem selectedElementItem, PopoverTabs selectedTab) {
        if (activity == null || selectedElementItem == null)
            return;
        ElementItem element = selectedElementItem;

        if (!selectedElementItem.isInteraction()) {
            element = oneInteractionElementsPath.getElementByPath(selectedElementItem.getInteractionName(), selectedElementItem.getPath());

            if (element != null) {
                selectedElementItem = element;
            }
        }

        if (selectedElementItem.isInteraction()) {
            turnOnHighlightForElementOnFocus(activity, selectedElementItem);
        } else {

            switch (selectedTab) {

                // Clears the dim view and linked overlays before the element is focused. Passing
                // the interaction item makes dismissHighlightForElement skip the background reset.
                case ELEMENT_TAB: {
                    ElementItem interactionItem = interactionsMap.get(selectedElementItem.getInteractionName());
                    dismissHighlightForElement(activity, interactionItem);
                    turnOnHighlightForElementOnFocus(activity, selectedElementItem);
                    break;
                }

                // Here the element's own _copy background is reset before its interaction is
                // focused. If the interaction item is absent, the focus call returns at once.
                case REGION_TAB: {
                    dismissHighlightForElement(activity, selectedElementItem);
                    ElementItem interactionItem = interactionsMap.get(selectedElementItem.getInteractionName());
                    turnOnHighlightForElementOnFocus(activity, interactionItem);
                    break;
                }

                case GROUP_TAB:
                    highlightGroupFor(activity, selectedElementItem);
                    break;
            }
        }
    }

    /**
     * Focuses one element. It hides every overlay except the region overlays. For an interaction
     * it then shows the _border view. For any other element it draws the linked parent, child and
     * sibling overlays and the element's _copy overlay. Finally it dims around the element.
     * linkedViewsForCurrentElement is replaced without removing the views in the old list.
     */
    private void turnOnHighlightForElementOnFocus(Activity activity, ElementItem pointElement) {
        if (activity == null || pointElement == null)
            return;
        preparationForShowPopover();

        if (pointElement.isInteraction()) {
            highlightDrawer.makeHighlightViewVisible(pointElement.getPath() + "_border");
        } else {
            linkedViewsForCurrentElement = highlightLinkedElementsFor(activity, pointElement);
            changeElementBackgroundOnClick(activity, pointElement, linkedViewsForCurrentElement, false);
        }
        dimViewHelper.showDimView(activity, pointElement);
    }

    /**
     * After a group point is deleted, clears group-point flags unless the configuration still
     * places the element, or its trackable parent, in a group. For a trackable collection element,
     * the flags of the parent and of the parent's group are cleared as well as the element's own.
     */
    private void updateGroupElementsStateOnGroupPointDeleted(ElementItem pointElementItem) {

        if (isElementOrTrackableParentInGroup(pointElementItem)) {
            return;
        }

        if (pointElementItem.isCollectionViewTrackableElement()) {
            pointElementItem.getParentElement().setGroupPoint(false);
            removeGroupPointStateForAllElementsWithinGroup(pointElementItem.getParentElement());
        }
        pointElementItem.setGroupPoint(false);
        removeGroupPointStateForAllElementsWithinGroup(pointElementItem);
    }

    /**
     * Subscriber to the store. It reads the bounds and the highlight, popover, navigation and SDK
     * mode values from the new state. When any relevant value differs, or the mode is
     * DESIGN_TIME_OFF, it queues the redraw blocks. It returns null as the Kotlin Unit result.
     */
    private Unit updateState(QuatatoState newState) {
        boolean changes = false;

        try {
            int newMinY = PhoneConfigurationSelectors.getPhoneConfigurationMinDrawableTop().invoke(newState);
            int newMaxY = PhoneConfigurationSelectors.getPhoneConfigurationMaxDrawableBottom().invoke(newState);

            // A new bound equal to -9999999 does not count as a change, but once either bound
            // changes, both are copied. Stored {0, 1920} and new {24, -9999999} give {24,
            // -9999999}. New {0, -9999999} on its own leaves {0, 1920}.
            if ((minAndMaxY[0] != newMinY && newMinY != -9999999) ||
                    (minAndMaxY[1] != newMaxY && newMaxY != -9999999)) {
                minAndMaxY = new int[]{newMinY, newMaxY};
                changes = true;
            }

            Activity newActivity = ActivityLifecycleSelectors.getSelectActivityLifecycleResumedActivity().invoke(newState);
            boolean newDesignTime = HighlighterSelectors.getHighlighterShowDesignTimeHighlight().invoke(newState);
            boolean newPreview = HighlighterSelectors.getHighlighterShowPreviewHighlight().invoke(newState);
            boolean newShowSelectedElementHighlight = PopOverSelectorsKt.getPopoverOpen().invoke(newState);
            boolean isNewAdminActivityOpen = NavigationSelectorsKt.getSelectNavigationActivityOpen().invoke(newState);
            ElementItem selectedElementItem = PopOverSelectorsKt.getSelectPopoverSelectedElementItem().invoke(newState);
            PopoverTabs newSelectedTab = PopOverSelectorsKt.getSelectPopoverSelectedTab().invoke(newState);
            SdkMode newSdkMode = SdkModeSelectorsKt.getSelectSdkMode().invoke(newState);

            // DESIGN_TIME_OFF queues the blocks on every state, whether or not any other value
            // changed.
            if (newDesignTime != showDesignTime || newPreview != showPreview || newActivity != activity || newShowSelectedElementHighlight != showSelectedElementHighlight
                    || newSelectedTab != highlightTab || newSdkMode == SdkMode.DESIGN_TIME_OFF || isNewAdminActivityOpen != isAdminActivityOpen || changes) {
                List<Function0> runnables = new ArrayList<>();
                // The activity held before this state is captured, so its overlays are removed
                // even after the field changes.
                final Activity previousActivity = activity;
                runnables.add(() -> {

                    if (previousActivity != null)
                        highlightOff(previousActivity);
                    return null;
                });
                // When the admin activity is open, only this flag is updated. The other last-seen
                // fields keep their old values, so the next state is compared against those.
                this.isAdminActivityOpen = isNewAdminActivityOpen;

                if(isNewAdminActivityOpen) {
                    runnables.add(() -> {
                        if(activity!=null)
                        {
                            dimViewHelper.removeDimView(activity);
                            highlightOff(activity);
                        }
                        return null;
                    });
                } else {

                    // The dim view is removed when the popover is closed or design time is off.
                    if (!newShowSelectedElementHighlight || newSdkMode == SdkMode.DESIGN_TIME_OFF) {
                        runnables.add(() -> {
                            dimViewHelper.removeDimView(activity);
                            return null;
                        });
                    }
                    // These fields are updated at once, so the next state is compared against them
                    // even if the queued blocks have not run yet.
                    showDesignTime = newDesignTime;
                    showPreview = newPreview;
                    activity = newActivity;
                    showSelectedElementHighlight = newShowSelectedElementHighlight;
                    highlightTab = newSelectedTab;

                    // A full pass runs when design-time highlighting is on or the popover is open.
                    // Focusing the selected element uses interactionsMap and interactionsArray,
                    // which that pass fills.
                    if (newDesignTime || newShowSelectedElementHighlight) {
                        runnables.add(() -> {

                            try {
                                if (activity != null)
                                    showHighlightInternal(activity);
                            } catch (Exception e) {
                                logger.error(e,null);
                            }
                            return null;
                        });
                    }

                    if (newPreview) {
                        runnables.add(() -> {

                            try {
                                if (activity != null)
                                    showPreviewHighlight(activity);
                            } catch (Exception e) {
                                this.logger.error(e, null);
                            }
                            return null;
                        });
                    }

                    if (newShowSelectedElementHighlight) {
                        runnables.add(() -> {

                            try {
                                // selectedElementItem is the value from this state, captured when
                                // the block was created.
                                if (activity != null && selectedElementItem != null)
                                    showSelectedElementHighlight(activity, selectedElementItem, highlightTab);
                            } catch (Exception e) {
                                logger.error(e,null);
                            }
                            return null;
                        });
                    }
                }
                Handler handler = new Handler(Looper.getMainLooper());
                // The queued blocks run together on the main looper 120 ms later, in the order
                // they were added, so highlightOff always runs before any redraw. Apart from the
                // first block, which uses the activity held when it was queued, they read
                // activity and highlightTab when they run, not when they were queued, so they see
                // whatever the fields hold at that moment.
                handler.postDelayed(() -> {

                    for (Function0 r : runnables) {
                        r.invoke();
                    }
                }, 120);
            }
        } catch (Exception e) {
            // When a selector throws before the post, nothing is queued and the error is logged.
            logger.error( e,null);
        }
        return null;
    }

    /**
     * Draws one overlay per element at the same position across the group. The type depends only
     * on the clicked element. It is 6 when that element counts as a single element, meaning it is
     * neither a group point nor a trackable collection element whose parent is a group point;
     * otherwise it is 5. Every overlay goes into linkedViews, but the clicked element's own
     * overlay is never put on screen. Its visible overlay comes from
     * changeElementBackgroundOnClick.
     */
    private void addGroupHighlightFor(Activity activity, ElementItem clickedElement, List<View> linkedViews) {
        List<ElementItem> groupItems = findAllGroupElementsFor(clickedElement);

        for (int i = 0; i < groupItems.size(); i++) {
            ElementItem item = groupItems.get(i);

            if (item == null)
                continue;
            int[] elementScreenPoints = HighlightDrawer.getViewPositionOnScreen(item.getElementView());
            int highlightViewType = 5;
            boolean isHighlightedAsSingleElement = !clickedElement.isGroupPoint() &&
                    (!clickedElement.isCollectionViewTrackableElement() || clickedElement.getParentElement() == null ||
                            !clickedElement.getParentElement().isGroupPoint());

            if (isHighlightedAsSingleElement)
                highlightViewType = 6;
            View copyView = HighlightDrawer.getHighlightView(highlightViewType, activity, item.getElementView().getWidth(), item.getElementView().getHeight(),
                    elementScreenPoints[0], elementScreenPoints[1], minAndMaxY);
            linkedViews.add(copyView);

            if (!item.getPath().equals(clickedElement.getPath()))
                highlightDrawer.showViewOnScreen(activity, item.getPath(), copyView);
        }
    }

    /**
     * Ends the store subscription, then removes the overlays and the dim view for the current
     * activity. The fields are reset in finally, so they are null even when a step throws; any
     * error is logged.
     */
    @Override
    public void disconnect() {

        try {
            if(unsubscribe != null) {
                unsubscribe.invoke();
            }
            highlightOff(activity);
            dimViewHelper.removeDimView(activity);
        } catch (Exception e) {
            logger.error(e,null);
        } finally {
            activity = null;
            unsubscribe = null;
        }
    }

    /**
     * Called after a group point is deleted. Flags are updated first. If the element or its
     * trackable parent is still in a group, the overlays keep their look. Otherwise every linked
     * overlay gets the orange border, and the element's _copy or _border view gets the orange
     * fill. Errors are logged.
     */
    public void handleGroupPointDeletedFor(ElementItem pointElementItem) {

        try {
            updateGroupElementsStateOnGroupPointDeleted(pointElementItem);

            if (isElementOrTrackableParentInGroup(pointElementItem))
                return;
            int arraySize = linkedViewsForCurrentElement.size();

            for (int i = 0; i < arraySize; i++) {
                linkedViewsForCurrentElement.get(i).setBackgroundResource(R.drawable.th_highlight_element_orange_border);
            }
            View onClickBorderView = getOnClickBorderView(pointElementItem);

            if (onClickBorderView != null)
                onClickBorderView.setBackgroundResource(R.drawable.th_highlight_element_orange_border_fill);
        } catch (Exception e) {
            logger.error(e, null);
        }
    }

    /**
     * Called after a capture or tracking point is deleted. An element that still holds a point
     * stays in context, and nothing is restyled. For a trackable collection element the parent is
     * checked next. If the parent holds a point, it stays in context and the method stops;
     * otherwise it leaves context. The element then leaves context, and its border or _copy view
     * is restyled.
     */
    public void updateHighlightForElementOnCPOrTPDeleted(ElementItem itemFromState) {

        try {
            if (hasTrackingOrCapturePoint(itemFromState)) {
                itemFromState.setInInteractionContext(true);
                return;
            }

            if (itemFromState.isCollectionViewTrackableElement()) {

                if (hasTrackingOrCapturePoint(itemFromState.getParentElement())) {
                    itemFromState.getParentElement().setInInteractionContext(true);
                    return;
                } else
                    itemFromState.getParentElement().setInInteractionContext(false);
            }
            itemFromState.setInInteractionContext(false);
            View onClickBorderView = getOnClickBorderView(itemFromState);

            if (onClickBorderView != null) {

                // An interaction keeps its current border when any capture activity of its
                // configuration is for the region. Otherwise it gets the blue interaction border.
                // Other elements get the orange fill.
                if (itemFromState.isInteraction()) {
                    List<InteractionConfiguration> interactionConfigurations = InteractionConfigurationSelectors.getSelectInteractionConfigurations().invoke(store.getState());
                    InteractionConfiguration configuration = null;

                    // The configuration is matched on the item's own path, and the last match
                    // wins.
                    for (int i = 0; i < interactionConfigurations.size(); i++) {

                        if (interactionConfigurations.get(i).getPathString().equals(itemFromState.getPath())) {
                            configuration = interactionConfigurations.get(i);
                        }
                    }
                    List<CaptureActivityConfigurationSummary> captureActivityConfigurationSummaries = configuration.getCaptureActivitySummaries();

                    for (int i = 0; i < captureActivityConfigurationSummaries.size(); i++) {
                        CaptureActivityConfigurationSummary currentCaptureActivityConfigurationSummary = captureActivityConfigurationSummaries.get(i);

                        if (currentCaptureActivityConfigurationSummary.isForRegion())
                            return;
                    }
                    onClickBorderView.setBackgroundResource(R.drawable.th_blue_border_for_interaction);
                } else
                    onClickBorderView.setBackgroundResource(R.drawable.th_highlight_element_orange_border_fill);
            }
        } catch (
                Exception e) {
            logger.error(e, null);
        }
    }

    /**
     * Bundles an interaction item with the context and group path lists built for it. It keeps
     * those lists by reference until highlightElementsFromContainers reads them.
     */
    private static class InteractionElementsContainer {
        private ElementItem interactionElement;
        private ArrayList<String> contextElementsPath;
        private ArrayList<String> groupElementsPath;

        InteractionElementsContainer(ElementItem element, ArrayList<String> contextPathContainer, ArrayList<String> groupPathContainer) {
            interactionElement = element;
            contextElementsPath = contextPathContainer;
            groupElementsPath = groupPathContainer;
        }

        ArrayList<String> getContextElementsPath() {
            return contextElementsPath;
        }

        ArrayList<String> getGroupElementsPath() {
            return groupElementsPath;
        }

        ElementItem getInteractionElement() {
            return interactionElement;
        }
    }
}
