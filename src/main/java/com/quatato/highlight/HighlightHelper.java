/*
 * Draws the admin-mode highlight overlays for the on-screen interaction regions and their
 * elements, and keeps them in step with the store's state. updateState compares each new state
 * with the last applied values. On any difference it removes every overlay and posts a redraw to
 * the main looper. showHighlightInternal draws the region overlays and queues each region's
 * tracked paths in InteractionElementsContainer objects, which highlightElementsRecursively then
 * walks to draw one overlay per element. Focusing an element, from an overlay click or from the
 * popover's selected element and tab, hides the other overlays, adds linked parent, child, sibling
 * or group overlays to linkedViewsForCurrentElement and dims the screen;
 * dismissHighlightForElement undoes this. Views are registered in HighlightDrawer by element path,
 * with "_border" and "_copy" suffixes for an interaction's border and a focused element's copy,
 * and the two public handlers recompute flags and backgrounds after a point is deleted.
 */
package com.quatato.highlight;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.collection.a_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.quatato.AdminModeWebCache;
import com.quatato.InteractionIdHelper;
import com.quatato.OneInteractionElementsPath;
import com.quatato.OneInternalProvider;
import com.quatato.R;
import com.quatato.android.domain.functional.Unit;
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleSelectors;
import com.quatato.android.infrastructure.features.adminmode.AdminModeSelectors;
import com.quatato.android.infrastructure.features.highlighter.HighlighterSelectors;
import com.quatato.android.infrastructure.features.popover.PopOverAction;
import com.quatato.android.infrastructure.features.popover.PopOverSelectors;
import com.quatato.android.infrastructure.features.sdkmode.SdkMode;
import com.quatato.android.infrastructure.features.sdkmode.SdkModeSelectors;
import com.quatato.android.infrastructure.phoneconfiguration.PhoneConfigurationSelectors;
import com.quatato.android.infrastructure.server.entitys.Captures;
import com.quatato.android.infrastructure.server.entitys.TrackingPointData;
import com.quatato.android.infrastructure.server.responses.InteractionRegionResponse;
import com.quatato.android.state.StateStoreUtils;
import com.quatato.android.state.QuatatoState;
import com.quatato.popover.segmented.PopoverTabs;
import com.quatato.sdk.logging.Logger;
import com.quatato.sdk.state.ConnectedStateComponent;
import com.quatato.sdk.state.Store;
import com.quatato.utils.ElementItem;
import com.quatato.utils.ElementPathHelper;
import com.quatato.utils.ViewInformation;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import yp.v_2;

/**
 * Tied to the store for its whole life: the constructor subscribes and disconnect unsubscribes,
 * and every field below except the collaborators is rebuilt or overwritten by the highlight
 * passes.
 */
public class HighlightHelper implements ConnectedStateComponent {

  /**
   * Size of the [top, bottom] pair held in minAndMaxY.
   */
  private static final int SCREEN_POINT_ARRAY_DIMENSION = 2;

  /**
   * Vertical drawing bounds as [min top, max bottom], passed to every getHighlightView call.
   * updateState replaces this array instead of writing into it, so showHighlightInternal hands the
   * current array to dimViewHelper on every pass.
   */
  private int[] minAndMaxY = new int[SCREEN_POINT_ARRAY_DIMENSION];
  /**
   * Interaction names of the regions drawn in the last pass; preparationForShowPopover re-shows
   * the views registered under these names after hiding everything else.
   */
  private ArrayList<String> interactionsArray = new ArrayList<>();
  /**
   * Interaction ElementItems stored by their path during showHighlightInternal and later read by
   * interaction name in showSelectedElementHighlight, so it only has entries after a full pass has
   * run.
   */
  private a_2 interactionsMap = new a_2();
  /**
   * Regions whose element overlays are still pending; they are drawn and cleared when a
   * transparent region is reached and once more at the end of showHighlightInternal.
   */
  private LinkedList<InteractionElementsContainer> interactionElementsContainers = new LinkedList<>();
  /**
   * Views added for the currently focused element (linked parent, children, siblings or group
   * counterparts, plus its copy overlay); dismissHighlightForElement removes each of them from the
   * screen.
   */
  private List<View> linkedViewsForCurrentElement;

  private final Logger logger;
  private Activity activity;
  /**
   * Last applied flags, with the activity and tab below; updateState tears down and redraws only
   * when a new state differs from these.
   */
  private boolean showDesignTime = false;
  private boolean showPreview = false;
  private boolean showSelectedElementHighlight = false;
  private PopoverTabs highlightTab = PopoverTabs.ELEMENT_TAB;

  private DimViewHelper dimViewHelper;
  private final Store<QuatatoState> store;
  private Store.Subscription unsubscribe;

  private AdminModeWebCache adminModeWebCache;
  private OneInteractionElementsPath oneInteractionElementsPath;
  private HighlightDrawer highlightDrawer;
  /**
   * Navigation drawer met during the recursive walk; showHighlightInternal draws it again after
   * every region and then resets it and the path list below to null.
   */
  private ElementItem navigationDrawer;
  /**
   * Copy of the context path list of the region in which the navigation drawer was found, so the
   * drawer's elements keep their in-context marks when drawn last.
   */
  private ArrayList<String> contextElementsPathForNavigationDrawer;
  private boolean isAdminErrorDialogOpen = false;
  /**
   * Floating action button met during the recursive walk, drawn again at the end of
   * showHighlightInternal with empty path lists.
   */
  private ElementItem floatingActionButton;

  public HighlightHelper(
      DimViewHelper dimHelper,
      Store<QuatatoState> store,
      Logger logger
  ) {
    this.logger = logger;
    this.adminModeWebCache = OneInternalProvider.getAdminModeWebCache();
    this.oneInteractionElementsPath = OneInternalProvider.getOneInteractionElementsPath();
    this.highlightDrawer = OneInternalProvider.getHighlightDrawer();
    this.dimViewHelper = dimHelper;
    this.store = store;
    // The subscription is made after every collaborator is assigned, so they are already set if
    // updateState runs during subscribeAndInvoke; the handle is kept for disconnect.
    this.unsubscribe = StateStoreUtils.subscribeAndInvoke(store, this::updateState);
  }

  /**
   * Pending work for one region: its interaction element plus the tracker and capture paths that
   * mark elements as in context or as group points during the recursive walk.
   */
  private static class InteractionElementsContainer {
    private ElementItem interactionElement;
    private ArrayList<String> contextElementsPath;
    private ArrayList<String> groupElementsPath;

    InteractionElementsContainer(
        ElementItem element,
        ArrayList<String> contextElementsPath,
        ArrayList<String> groupElementsPath
    ) {
      this.interactionElement = element;
      this.contextElementsPath = contextElementsPath;
      this.groupElementsPath = groupElementsPath;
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

  /**
   * Collects the group counterpart overlays into a fresh list, which highlightGroupFor stores as
   * linkedViewsForCurrentElement.
   */
  private List<View> addGroupHighlightFor(final Activity activity, ElementItem selectedElement) {
    List<View> linkedViews = new LinkedList<>();
    addGroupHighlightFor(activity, selectedElement, linkedViews);
    return linkedViews;
  }

  /**
   * Overlays each child of the focused element that could carry a point: shape 5 when the child is
   * in context or has a point of its own, shape 6 when it could only be tapped or captured, and
   * none otherwise.
   */
  private void addHighlightForChildren(
      final Activity activity,
      ElementItem selectedElement,
      List<View> linkedViews
  ) {
    if (selectedElement == null) {
      return;
    }
    for (int i = 0; i < selectedElement.getChildren().size(); i++) {
      ElementItem child = selectedElement.getChildren().get(i);
      if (!child.getViewInformation().couldHaveTrackingOrCapturePoint()) {
        continue;
      }
      // -1 means the child gets no highlight
      int highlightType;
      if (child.isInInteractionContext() || hasTrackingOrCapturePoint(child)) {
        highlightType = 5;
      } else if (child.getViewInformation().canBeTrackedOnTap() || child.getViewInformation().canBeCaptured()) {
        highlightType = 6;
      } else {
        highlightType = -1;
      }

      int[] screenPositionPoint = HighlightDrawer.getViewPositionOnScreen(child.getElementView());
      if (highlightType != -1) {
        View linkedView = HighlightDrawer.getHighlightView(highlightType, activity,
            child.getElementView().getWidth(), child.getElementView().getHeight(),
            screenPositionPoint[0], screenPositionPoint[1], minAndMaxY);
        linkedViews.add(linkedView);
        // Each overlay is both kept in linkedViews, so a later dismiss can remove it, and
        // registered in highlightDrawer under the child's path.
        highlightDrawer.showViewOnScreen(activity, child.getPath(), linkedView );
      }
    }
  }

  /**
   * The parent is only highlighted when it has view information and a view, could have a point and
   * allows at least one of capture, on-load tracking or on-tap tracking; it gets shape 5 when in
   * context, otherwise 6.
   */
  private void addHighlightForParent(final Activity activity, ElementItem selectedElement, List<View> linkedViews) {
    if (selectedElement == null) {
      return;
    }
    ElementItem parent = selectedElement.getParentElement();
    if (parent == null || parent.getViewInformation() == null) {
      return;
    }
    ViewInformation viewInfo = parent.getViewInformation();
    if (!viewInfo.couldHaveTrackingOrCapturePoint() ||
        (!viewInfo.canBeCaptured() && !viewInfo.canBeTrackedOnLoad() && !viewInfo.canBeTrackedOnTap()) ) {
      return;
    }
    View elementView = parent.getElementView();
    if (elementView == null) {
      return;
    }
    int[] screenPositionPoint = HighlightDrawer.getViewPositionOnScreen(elementView);

    View linkedView;
    if (parent.isInInteractionContext()) {
      linkedView = HighlightDrawer.getHighlightView(5,
          activity, elementView.getWidth(), elementView.getHeight(),
          screenPositionPoint[0], screenPositionPoint[1],
          minAndMaxY);
    } else {
      linkedView = HighlightDrawer.getHighlightView(6,
          activity, elementView.getWidth(), elementView.getHeight(),
          screenPositionPoint[0], screenPositionPoint[1],
          minAndMaxY);
    }
    linkedViews.add(linkedView);
    highlightDrawer.showViewOnScreen(activity, parent.getPath(), linkedView);
  }

  /**
   * Elements with the short name TI or STI get no sibling overlays. The element itself is skipped
   * by comparing paths, and unlike children a sibling gets shape 5 only for a point of its own,
   * not for being in context.
   */
  private void addHighlightForSibling(final Activity activity, ElementItem selectedElement, List<View> linkedViews) {
    if (selectedElement == null || selectedElement.getViewInformation().getShortName().equals("TI")
        || selectedElement.getViewInformation().getShortName().equals("STI")) {
      return;
    }
    ElementItem parent = selectedElement.getParentElement();
    if (parent == null) {
      return;
    }
    for (int i = 0; i < parent.getChildren().size(); i++) {
      ElementItem sibling = parent.getChildren().get(i);
      if (selectedElement.getPath().equals(sibling.getPath()) ||
          !sibling.getViewInformation().couldHaveTrackingOrCapturePoint()) {
        continue;
      }
      int[] screenPositionPoint = HighlightDrawer.getViewPositionOnScreen(sibling.getElementView());
      int highlightType;
      if (hasTrackingOrCapturePoint(sibling)) {
        highlightType = 5;
      } else if (sibling.getViewInformation().canBeTrackedOnTap() || sibling.getViewInformation().canBeCaptured()) {
        highlightType = 6;
      } else {
        highlightType = -1;
      }

      if (highlightType != -1) {
        View linkedView = HighlightDrawer.getHighlightView(highlightType, activity,
            sibling.getElementView().getWidth(), sibling.getElementView().getHeight(),
            screenPositionPoint[0], screenPositionPoint[1], minAndMaxY);
        linkedViews.add(linkedView);
        highlightDrawer.showViewOnScreen(activity, sibling.getPath(), linkedView);
      }
    }
  }

  /**
   * Draws the design-time overlay for one element during the walk; views not shown and elements
   * whose information rules out any point get none. Shape is 2 in context and not a group, 3 in
   * context and a group, 10 for a group point, otherwise 0.
   */
  private void addHighlightView(final Activity activity, ElementItem item, int[] minAndMax) {
    if (item == null) {
      return;
    }
    int[] screenPositionPoint = HighlightDrawer.getViewPositionOnScreen(item.getElementView());
    if (!item.getElementView().isShown()) {
      return;
    }
    if (!item.getViewInformation().canHaveTrackingOrCapturePoint()) {
      return;
    }

    int highlightType;
    if (item.isInInteractionContext() && !item.isGroup()) {
      highlightType = 2;
    } else if (item.isInInteractionContext() && item.isGroup()) {
      highlightType = 3;
    } else if (item.isGroupPoint()) {
      highlightType = 10;
    } else {
      highlightType = 0;
    }

    View linkedView = HighlightDrawer.getHighlightView(highlightType, activity,
        item.getElementView().getWidth(), item.getElementView().getHeight(),
        screenPositionPoint[0], screenPositionPoint[1],
        minAndMax
    );
    // An element that can be captured or tracked opens the popover for itself. Any other element
    // forwards the click to the region overlay registered under its interaction item's path, whose
    // own listener focuses the interaction and opens the popover.
    linkedView.setOnClickListener(
        innerView -> {
          ViewInformation viewInfo = item.getViewInformation();
          if (viewInfo.canBeCaptured() || viewInfo.canBeTrackedOnLoad() || viewInfo.canBeTrackedOnTap()) {
            store.dispatch(new PopOverAction.UpdateSelectedElement(item));
            store.dispatch(PopOverAction.Open.INSTANCE);
          } else {
            ElementItem interactionItem = oneInteractionElementsPath.getInteractionElementItem(item.getInteractionName());
            if (interactionItem != null) {
              View interactionView = highlightDrawer.getHighlightViewByPath(interactionItem.getPath());
              if (interactionView != null) {
                interactionView.performClick();
              }
            }
          }
        }
    );
    highlightDrawer.showViewOnScreen(activity, item.getPath(), linkedView);
  }

  /**
   * Only visible interactions get a region overlay. The highlight rectangle is refreshed first
   * because getHighlightViewForElement receives the whole item, and the overlay and border are
   * registered under the path and under path + "_border".
   */
  private void addRegionHighlightView(final Activity activity, ElementItem item, int[] minAndMax) {
    if (item == null || !item.isInteraction() ||
        item.getElementView().getVisibility() == View.GONE ||
        item.getElementView().getVisibility() == View.INVISIBLE) {
      return;
    }
    calculateHighlightRectangle(item);

    View highlightView = HighlightDrawer.getHighlightViewForElement(1,
        activity,
        item,
        minAndMax);

    highlightDrawer.showViewOnScreen(activity, item.getPath(), highlightView);

    // Border shape is 7 when the cached response holds at least one ON_LOAD tracking point,
    // otherwise 9; a missing response or data also leads to 9.
    boolean isRegionContainOnLoadEvents = false;
    InteractionRegionResponse cachedInteractionResponse = adminModeWebCache.getCachedContextResponseForInteraction(
        item.getInteractionName());
    if (cachedInteractionResponse != null && cachedInteractionResponse.getData() != null
        && cachedInteractionResponse.getData().getTrackingPoints().length > 0) {
      for (TrackingPointData trackingPoint : cachedInteractionResponse.getData().getTrackingPoints()) {
        if (trackingPoint.getTrackingPointType().equals("ON_LOAD")) {
          isRegionContainOnLoadEvents = true;
          break;
        }
      }
    }

    int borderType = isRegionContainOnLoadEvents ? 7 : 9;

    View borderView = HighlightDrawer.getHighlightViewForElement(borderType,
        activity,
        item,
        minAndMax);

    highlightDrawer.showViewOnScreen(activity, item.getPath() + "_border", borderView);

    // showHighlightInternal marks every interaction it draws as in context, so for those a click
    // focuses the region and opens the popover for it.
    highlightView.setOnClickListener(
        innerView -> {
          if (item.isInInteractionContext()) {
            turnOnHighlightForElementOnFocus(activity, item);
            store.dispatch(new PopOverAction.UpdateSelectedElement(item));
            store.dispatch(PopOverAction.Open.INSTANCE);
          }
        }
    );
  }

  /**
   * Stretches the rectangle upward to take in an action bar above the interaction. Example:
   * interaction at y=200 with height 1000 and action bar at y=80 give an offset of 120, height
   * 1120 and top 80; an action bar at or below y=200 changes nothing.
   */
  private void calculateAndSetActionBarHeight(ElementItem interactionItem) {
    if (interactionItem == null) {
      return;
    }
    int[] interactionPositionPoint = HighlightDrawer.getViewPositionOnScreen(interactionItem
        .getElementView());
    ElementItem.HighlightRectangle interactionHighlightRectangle = interactionItem.getHighlightRectangle();
    int[] actionBarViewPosition = HighlightDrawer.getViewPositionOnScreen(
        interactionItem.getActionBarElement().getElementView());
    if (actionBarViewPosition[1] < interactionPositionPoint[1]) {
      final int actionBarHeightOffset = interactionPositionPoint[1] - actionBarViewPosition[1];
      interactionHighlightRectangle.setHeight(interactionHighlightRectangle.getHeight() + actionBarHeightOffset);
      interactionHighlightRectangle.setAbsolutePositionY(actionBarViewPosition[1]);
      interactionItem.setActionBarHeight(actionBarHeightOffset);
    }
  }

  /**
   * The rectangle is reset from the view's current position and size on every call, so the
   * action-bar stretch below never accumulates across redraws.
   */
  private void calculateHighlightRectangle(ElementItem interactionItem) {
    if (interactionItem == null) {
      return;
    }
    int[] interactionPositionPoint = HighlightDrawer.getViewPositionOnScreen(interactionItem
        .getElementView());
    ElementItem.HighlightRectangle interactionHighlightRectangle = interactionItem.getHighlightRectangle();
    interactionHighlightRectangle.setAbsolutePositionX(interactionPositionPoint[0]);
    interactionHighlightRectangle.setAbsolutePositionY(interactionPositionPoint[1]);
    interactionHighlightRectangle.setWidth(interactionItem.getElementView().getWidth());
    interactionHighlightRectangle.setHeight(interactionItem.getElementView().getHeight());

    if (interactionItem.containsActionBar()) {
      calculateAndSetActionBarHeight(interactionItem);
    }
  }

  /**
   * Draws the focused element's own copy overlay under path + "_copy", which getOnClickBorderView
   * looks up later; shape 3 when the element qualifies, otherwise 4.
   */
  private void changeElementBackgroundOnClick(
      final Activity activity,
      ElementItem selectedElement,
      List<View> linkedViews,
      boolean isGroup
  ) {
    int[] viewPosition = HighlightDrawer.getViewPositionOnScreen(selectedElement.getElementView());

    // && binds tighter than ||, so this reads (isGroup and the group-member test) or (not isGroup
    // and the single-element test).
    boolean canBeSelected = isGroup && couldBeHighlightedAsGroupMember(selectedElement)
        || !isGroup && couldBeHighlightedAsSingleElement(selectedElement);

    View view = HighlightDrawer.getHighlightView(
        canBeSelected ? 3 : 4,
        activity,
        selectedElement.getElementView().getWidth(),
        selectedElement.getElementView().getHeight(),
        viewPosition[0],
        viewPosition[1],
        minAndMaxY
    );

    linkedViews.add(view);
    highlightDrawer.showViewOnScreen(activity, selectedElement.getPath() + "_copy", view);
  }

  /**
   * Recomputes the flag when focus ends: the element stays in context only if it already was and
   * still has a point of its own. The copy overlay then gets the tracked background or turns
   * transparent to match.
   */
  private void changeElementBackgroundOnDismiss(ElementItem selectedElement, View onClickBorderView) {
    if (onClickBorderView == null || selectedElement == null) {
      return;
    }

    if (selectedElement.isInInteractionContext() && hasTrackingOrCapturePoint(selectedElement)) {
      selectedElement.setInInteractionContext(true);
    } else {
      selectedElement.setInInteractionContext(false);
    }

    if (selectedElement.isInInteractionContext()) {
      onClickBorderView.setBackgroundResource(R.drawable.th_highlight_tracked_element_background);
    } else {
      onClickBorderView.setBackgroundResource(android.R.color.transparent);
    }
  }

  /**
   * True for a group point itself, or for a collection-view trackable element whose parent is a
   * group point.
   */
  private boolean couldBeHighlightedAsGroupMember(ElementItem element) {
    return element.isGroupPoint()
        || element.isCollectionViewTrackableElement() && element.getParentElement().isGroupPoint();
  }

  /**
   * Qualifies when the element or its trackable parent is in context, when the element has a
   * point, or when its trackable parent has one (isElementHighlightDelegate).
   */
  private boolean couldBeHighlightedAsSingleElement(ElementItem element) {
    return element.isInInteractionContext()
        || (element.isCollectionViewTrackableElement() && element.getParentElement().isInInteractionContext())
        || hasTrackingOrCapturePoint(element)
        || isElementHighlightDelegate(element);
  }

  /**
   * Undoes turnOnHighlightForElementOnFocus and highlightGroupFor: removes the dim, restores a
   * non-interaction's copy overlay, removes and forgets every linked view, then makes all
   * highlight views visible again.
   */
  private void dismissHighlightForElement(Activity activity, ElementItem selectedElement) {
    dimViewHelper.removeDimView(activity);
    if (selectedElement != null) {
      if (!selectedElement.isInteraction()) {
        changeElementBackgroundOnDismiss(selectedElement, getOnClickBorderView(selectedElement));
      }
    }

    if (linkedViewsForCurrentElement != null && linkedViewsForCurrentElement.size() != 0) {
      for (int i = 0; i < linkedViewsForCurrentElement.size(); i++) {
        HighlightDrawer.removeViewFromScreen(activity, linkedViewsForCurrentElement.get(i));
      }
      linkedViewsForCurrentElement.clear();
    }

    highlightDrawer.makeAllHighlightViewsVisible();
  }

  /**
   * Finds the element's counterparts in every item of its list. It walks up to the nearest
   * ancestor with short name LI, STI or TI, then searches each child of that ancestor's parent for
   * the element at the same path below the group's nesting level.
   */
  private List<ElementItem> findAllGroupElementsFor(final ElementItem element) {
    List<ElementItem> groupElements = new ArrayList<>();
    if (element == null) {
      return groupElements;
    }
    ElementItem groupElement = element;
    while (!groupElement.getViewInformation().getShortName().equals("LI") &&
        !groupElement.getViewInformation().getShortName().equals("STI") &&
        !groupElement.getViewInformation().getShortName().equals("TI") &&
        !groupElement.getViewInformation().getShortName().equals("STI")) {
      groupElement = groupElement.getParentElement();

      if (groupElement == null) {
        break;
      }
    }
    // With no such ancestor, or one with no parent, the list is empty and callers do nothing.
    if (groupElement == null || groupElement.getParentElement() == null) {
      return groupElements;
    }

    String[] parentGroupPathArray = groupElement.getPath().split("/");
    // Example: a group path that splits on "/" into four segments gives nesting level 3.
    final int groupNestingLevel = parentGroupPathArray.length - 1;

    String[] pathArray = element.getPath().split("/");
    List<ElementItem> children = groupElement.getParentElement().getChildren();
    int listSize = children.size();

    for (int i = 0; i < listSize; i++) {
      ElementItem groupElementItem = ElementPathHelper.findGroupElementInCollectionChildElement(
          children.get(i),
          pathArray,
          groupNestingLevel);
      if (groupElementItem != null) {
        groupElements.add(groupElementItem);
      }
    }
    return groupElements;
  }

  /**
   * Interactions are matched to their "_border" view from addRegionHighlightView, other elements
   * to their "_copy" view from changeElementBackgroundOnClick; when no view is registered the
   * result is null.
   */
  private View getOnClickBorderView(ElementItem selectedElement) {
    View onClickBorderView;
    if (selectedElement.isInteraction()) {
      onClickBorderView = highlightDrawer.getHighlightViewByPath(selectedElement.getPath() + "_border");
    } else {
      onClickBorderView = highlightDrawer.getHighlightViewByPath(selectedElement.getPath() + "_copy");
    }
    return onClickBorderView;
  }

  /**
   * Looks in the cached response of the element's interaction for a tracking point whose path
   * equals the element's path; capture paths count only for non-interactions. No cached response
   * or data gives false.
   */
  private boolean hasTrackingOrCapturePoint(ElementItem element) {
    InteractionRegionResponse cachedInteractionResponse = adminModeWebCache.getCachedContextResponseForInteraction(
        element.getInteractionName());
    if (cachedInteractionResponse == null || cachedInteractionResponse.getData() == null) {
      return false;
    }

    TrackingPointData[] trackers = cachedInteractionResponse.getData().getTrackingPoints();
    Captures[] captures = cachedInteractionResponse.getData().getCapturePoints();

    for (int i = 0; i < trackers.length; i++) {
      if (trackers[i].getPath() != null && trackers[i].getPath().equals(element.getPath())) {
        return true;
      }
    }

    if (!element.isInteraction()) {
      for (int i = 0; i < captures.length; i++) {
        if (captures[i].getPath() != null && captures[i].getPath().equals(element.getPath())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Starts the walk at each child of every pending region's interaction element, with that
   * region's context and group path lists.
   */
  private void highlightElementsFromContainers(final Activity activity) {
    for (int i = 0; i < interactionElementsContainers.size(); i++) {
      ElementItem container = interactionElementsContainers.get(i).getInteractionElement();
      for (int m = 0; m < container.getChildren().size(); m++) {
        highlightElementsRecursively(activity,
            container.getChildren().get(m),
            interactionElementsContainers.get(i).getContextElementsPath(),
            interactionElementsContainers.get(i).getGroupElementsPath());
      }
    }
  }

  /**
   * Depth-first walk that marks elements as in context or as group points, draws their overlays,
   * and records the navigation drawer and floating action button for showHighlightInternal to draw
   * last.
   */
  private void highlightElementsRecursively(final Activity activity,
      ElementItem root,
      ArrayList<String> contextElements,
      ArrayList<String> groupElements
  ) {
    if (root == null) {
      return;
    }
    if (root.getViewInformation().getShortName().equals("NV")) {
      navigationDrawer = root;
      contextElementsPathForNavigationDrawer = new ArrayList<>(contextElements);
    } else if (root.getViewInformation().getShortName().equals("FAB")) {
      floatingActionButton = root;
    } else if (root.getViewInformation().getShortName().equals("DL") && navigationDrawer == null) {
      DrawerLayout drawerLayout = (DrawerLayout) root.getElementView();
      View navigationDrawerView = DrawerLayoutHelper.findOpenDrawer(drawerLayout);
      if (navigationDrawerView != null) {
        navigationDrawer = ElementPathHelper.findElementByView(root, navigationDrawerView);
        contextElementsPathForNavigationDrawer = new ArrayList<>(contextElements);
      }
    }
    // Both flags are only ever set to true here and never cleared, so a mark already present on an
    // ElementItem stays.
    if (contextElements.contains(root.getPath())) {
      root.setInInteractionContext(true);
    }
    if (groupElements.contains(root.getPath())) {
      root.setGroupPoint(true);
    }
    addHighlightView(activity, root, minAndMaxY);
    // Children are sorted after the parent's overlay is drawn, so their overlays are added in the
    // order sortChildrenBySize leaves them.
    root.sortChildrenBySize();
    for (int j = 0; j < root.getChildren().size(); j++) {
      highlightElementsRecursively(activity, root.getChildren().get(j), contextElements, groupElements);
    }
  }

  /**
   * Group-tab focus: hides other overlays, highlights the element's counterparts in every list
   * item, adds its copy overlay using the group-member test, then dims around it.
   */
  private void highlightGroupFor(final Activity activity, ElementItem selectedElement) {
    preparationForShowPopover();
    linkedViewsForCurrentElement = addGroupHighlightFor(activity, selectedElement);
    changeElementBackgroundOnClick(activity, selectedElement, linkedViewsForCurrentElement, true);
    dimViewHelper.showDimView(activity, selectedElement);
  }

  /**
   * Order is parent, children, then siblings, all into one list that becomes
   * linkedViewsForCurrentElement.
   */
  private LinkedList<View> highlightLinkedElementsFor(final Activity activity,
      ElementItem selectedElement) {
    LinkedList<View> linkedViews = new LinkedList<>();
    addHighlightForParent(activity, selectedElement, linkedViews);
    addHighlightForChildren(activity, selectedElement, linkedViews);
    addHighlightForSibling(activity, selectedElement, linkedViews);
    return linkedViews;
  }

  /**
   * Removes all drawer views and empties the per-pass collections; the linked-view list is only
   * emptied here, with no per-view removal call like the one in dismissHighlightForElement.
   */
  private void highlightOff(final Activity activity) {
    highlightDrawer.removeViews(activity);
    interactionsArray.clear();
    interactionsMap.clear();
    interactionElementsContainers.clear();
    if (linkedViewsForCurrentElement != null) {
      linkedViewsForCurrentElement.clear();
    }
    if (contextElementsPathForNavigationDrawer != null) {
      contextElementsPathForNavigationDrawer.clear();
    }
  }

  /**
   * A collection-view trackable element stands in for its parent when the parent has a point.
   */
  private boolean isElementHighlightDelegate(ElementItem element) {
    return element.isCollectionViewTrackableElement() && hasTrackingOrCapturePoint(element.getParentElement());
  }

  /**
   * True when a wildcard ("*") tracker or capture path, resolved for the element's list-item
   * position, equals the element's path; an element with no list position (-1) is never in a
   * group.
   */
  private boolean isElementInGroup(ElementItem element) {
    InteractionRegionResponse interactionRegionResponse = adminModeWebCache
        .getCachedContextResponseForInteraction(element.getInteractionName());
    TrackingPointData[] trackers = interactionRegionResponse.getData().getTrackingPoints();
    Captures[] captures = interactionRegionResponse.getData().getCapturePoints();
    final int groupItemPosition = ElementPathHelper.getGroupItemPosition(element.getPath());
    if (groupItemPosition == -1) {
      return false;
    }

    for (int t = 0; t < trackers.length; t++) {
      if (trackers[t].getPath() != null && trackers[t].getPath().contains("*") &&
          ElementPathHelper.getGroupPathForListItemPosition(
              trackers[t].getPath(),
              groupItemPosition).equals(element.getPath())) {
        return true;
      }
    }

    for (int t = 0; t < captures.length; t++) {
      if (captures[t].getPath() != null && captures[t].getPath().contains("*") &&
          ElementPathHelper.getGroupPathForListItemPosition(
              captures[t].getPath(),
              groupItemPosition).equals(element.getPath())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Also counts a collection-view trackable element whose parent is in a group.
   */
  private boolean isElementOrTrackableParentInGroup(ElementItem element) {
    if (isElementInGroup(element)) {
      return true;
    }
    if (element.isCollectionViewTrackableElement() &&
        isElementInGroup(element.getParentElement())) {
      return true;
    }
    return false;
  }

  /**
   * Hides every highlight view, then re-shows only those registered under the interaction names
   * from the last pass, so the region overlays stay visible around a focused element.
   */
  private void preparationForShowPopover() {
    highlightDrawer.dismissViews();
    for (int i = 0; i < interactionsArray.size(); i++) {
      highlightDrawer.makeHighlightViewVisible(interactionsArray.get(i));
    }
  }

  /**
   * Clears the group-point flag on each counterpart that findAllGroupElementsFor returns.
   */
  private void removeGroupPointStateForAllElementsWithinGroup(ElementItem element) {
    List<ElementItem> groupElements = findAllGroupElementsFor(element);
    for (int i = 0; i < groupElements.size(); i++) {
      groupElements.get(i).setGroupPoint(false);
    }
  }

  /**
   * Full design-time pass: adds the transparent view, finds at most one action bar, resolves
   * visible regions in order, draws each region's overlay and queues its elements, then draws the
   * queued elements, the floating action button and the navigation drawer.
   */
  private void showHighlightInternal(final Activity activity) {
    if (activity == null) {
      return;
    }
    highlightDrawer.addTransparentView(activity);
    List<View> viewsRootList = OneInternalProvider.getInteractionRootViews();
    String actionBarInteractionName = "";
    View actionBar = null;
    // Only the first root whose interaction is an activity interaction and has an action bar is
    // used; the action bar view is appended to the root list so region resolution also covers it.
    for (int i = 0; i < viewsRootList.size(); i++) {

      String interaction = InteractionIdHelper.getDefinedInteractionPath(
          viewsRootList.get(i));
      if (OneInteractionElementsPath.isActivityInteraction(interaction)) {
        actionBar = ActionBarFinder.findActionBar(activity, viewsRootList.get(i));
        if (actionBar != null) {
          actionBarInteractionName = interaction;
          viewsRootList.add(actionBar);
          break;
        }
      }
    }

    List<InteractionRegion> regions =
        InteractionVisibilityResolver.getSortedRegionForHighlight(activity, viewsRootList);
    // Hands the current bounds to dimViewHelper before drawing, since updateState may have
    // replaced the array since the last pass.
    dimViewHelper.setValueY(minAndMaxY);
    interactionsArray.clear();
    interactionsMap.clear();
    interactionElementsContainers.clear();

    for (int c = 0; c < regions.size(); c++) {
      // The action bar's own region is not drawn as a region; its elements are attached to the
      // activity interaction further down.
      if (actionBar == null || !regions.get(c).getRegionView().equals(actionBar)) {
        if (!regions.get(c).needDrawHighlight()) {
          continue;
        }

        // When a transparent region is visible, the elements of all regions queued so far are
        // drawn before this region is handled, and the queue starts again.
        if (InteractionVisibilityResolver.isTransparentRegionVisible(regions.get(c))) {
          highlightElementsFromContainers(activity);
          interactionElementsContainers.clear();
        }

        String interactionName = InteractionIdHelper.getDefinedInteractionPath(
            regions.get(c).getRegionView());
        interactionsArray.add(interactionName);

        InteractionRegionResponse interactionRegionResponse = adminModeWebCache
            .getCachedContextResponseForInteraction(interactionName);
        // With no cached response, only the region overlay is drawn, and the loop moves on to the
        // next region.
        if (interactionRegionResponse == null || interactionRegionResponse.getData() == null) {
          ElementItem interaction =
              new ElementItem(regions.get(c).getRegionView(),
                  interactionName, InteractionIdHelper.getDefinedInteractionPath(
                      regions.get(c).getRegionView()));
          interaction.setInInteractionContext(true);
          interaction.setInteraction(true);
          interaction.setViewInformation(new ViewInformation(interactionName, false, false,
              false, false));
          interactionsMap.put(interaction.getPath(), interaction);
          addRegionHighlightView(activity, interaction, minAndMaxY);
          logger.info(null,
              () -> "Response for interaction " + interactionName + " is empty");
          continue;
        }

        TrackingPointData[] trackers = interactionRegionResponse.getData().getTrackingPoints();
        Captures[] captures = interactionRegionResponse.getData().getCapturePoints();

        a_2 elementItemMap = new a_2();
        a_2 groupElementItemMap = new a_2();
        ArrayList<String> contextElements = new ArrayList<>();
        ArrayList<String> groupElements = new ArrayList<>();
        // Fresh per region and filled by parseInteractionElements; the interaction item is then
        // read from interactionElementsMap under interactionName.
        a_2 interactionElementsMap = new a_2();

        oneInteractionElementsPath.parseInteractionElements(interactionName,
            regions.get(c).getRegionView(),
            elementItemMap, groupElementItemMap, interactionElementsMap);

        ElementItem interaction = (ElementItem) interactionElementsMap.get(interactionName);
        interaction.setInInteractionContext(true);
        interaction.setInteraction(true);
        interaction.setViewInformation(new ViewInformation(interactionName,
            false, false, false, false));

        // Parses the action bar's elements into this region's element maps, so trackers on
        // action-bar paths match below, and links the bar for calculateAndSetActionBarHeight.
        if (actionBar != null && interactionName.equals(actionBarInteractionName)) {
          ElementItem actionBarItem = oneInteractionElementsPath.parseElements(
              interactionName,
              interaction,
              actionBar,
              elementItemMap,
              groupElementItemMap,
              false
          );
          interaction.setActionBarElement(actionBarItem);
        }
        interactionsMap.put(interaction.getPath(), interaction);

        addRegionHighlightView(activity, interaction, minAndMaxY);

        // A tracker whose path is a parsed element becomes a context path; otherwise a wildcard
        // path goes to setGroupTrackersAndCaptures with groupElements, and any other path is
        // ignored.
        for (int t = 0; t < trackers.length; t++) {
          if (elementItemMap.containsKey(trackers[t].getPath())) {
            contextElements.add(trackers[t].getPath());
          } else if (trackers[t].getPath() != null && trackers[t].getPath().contains(
              "*")) {
            ElementPathHelper.setGroupTrackersAndCaptures(interaction, groupElements, trackers[t]
                .getPath());
          }
        }

        // Capture points follow the same rule as tracking points.
        for (int t = 0; t < captures.length; t++) {
          if (elementItemMap.containsKey(captures[t].getPath())) {
            contextElements.add(captures[t].getPath());
          } else if (captures[t].getPath() != null && captures[t].getPath().contains("*")) {
            ElementPathHelper.setGroupTrackersAndCaptures(interaction, groupElements, captures[t]
                .getPath());
          }
        }

        interactionElementsContainers.add(new InteractionElementsContainer(interaction,
            contextElements, groupElements));
      }
    }

    // Draws the elements of regions queued after the last transparent region.
    highlightElementsFromContainers(activity);
    // The button is drawn after every region with empty path lists; the recursive call records it
    // again, so the field is reset afterwards.
    if (floatingActionButton != null) {
      highlightElementsRecursively(activity,
          floatingActionButton,
          new ArrayList<>(),
          new ArrayList<>());
         floatingActionButton = null;
    }

    // Drawn last, with the context paths of the region it was found in; both fields are reset so
    // the next pass starts without them.
    if (navigationDrawer != null) {
      highlightElementsRecursively(activity,
          navigationDrawer, contextElementsPathForNavigationDrawer, new ArrayList<>());
      navigationDrawer = null;
      contextElementsPathForNavigationDrawer = null;
    }

  }

  /**
   * Preview mode only draws the preview border around the activity.
   */
  private void showPreviewHighlight(final Activity activity) {
    if (activity == null) {
      return;
    }

    highlightDrawer.showPreviewHighlightBorder(activity);
  }

  /**
   * Focuses the popover's selected element according to the open tab. A non-interaction is first
   * swapped for the instance oneInteractionElementsPath holds at the same path, when there is one.
   */
  private void showSelectedElementHighlight(final Activity activity, ElementItem elementItem, PopoverTabs tabId) {
    if (activity == null || elementItem == null) {
      return;
    }

    if (!elementItem.isInteraction()) {
      ElementItem element = oneInteractionElementsPath.getElementByPath(
          elementItem.getInteractionName(),
          elementItem.getPath());

      if (element != null) {
        elementItem = element;
      }
    }

    if (elementItem.isInteraction()) {
      turnOnHighlightForElementOnFocus(activity, elementItem);
    } else {
      switch (tabId) {
        case ELEMENT_TAB:
          // Element tab clears the highlight of the element's interaction, read from
          // interactionsMap by interaction name, before focusing the element; the region tab does
          // the reverse.
          dismissHighlightForElement(activity,
              (ElementItem) interactionsMap.get(elementItem.getInteractionName()));
          turnOnHighlightForElementOnFocus(activity, elementItem);
          break;
        case REGION_TAB:
          dismissHighlightForElement(activity, elementItem);
          turnOnHighlightForElementOnFocus(activity,
              (ElementItem) interactionsMap.get(elementItem.getInteractionName()));
          break;
        case GROUP_TAB:
          highlightGroupFor(activity, elementItem);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Interactions show their "_border" view; other elements get linked overlays and a copy overlay,
   * kept in linkedViewsForCurrentElement for the next dismiss. In both cases the screen is then
   * dimmed around the element.
   */
  private void turnOnHighlightForElementOnFocus(
      final Activity activity, ElementItem selectedElement) {
    if (activity == null || selectedElement == null) {
      return;
    }

    preparationForShowPopover();
    if (selectedElement.isInteraction()) {
      highlightDrawer.makeHighlightViewVisible(selectedElement.getPath() + "_border");
    } else {
      linkedViewsForCurrentElement = highlightLinkedElementsFor(activity, selectedElement);
      changeElementBackgroundOnClick(activity, selectedElement, linkedViewsForCurrentElement, false);
    }
    dimViewHelper.showDimView(activity, selectedElement);
  }

  /**
   * When neither the element nor its trackable parent is still in a group, clears the group flags
   * of the parent and its counterparts for a trackable element, then of the element and its
   * counterparts.
   */
  private void updateGroupElementsStateOnGroupPointDeleted(ElementItem selectedElement) {
    if (isElementOrTrackableParentInGroup(selectedElement)) {
      return;
    }
    if (selectedElement.isCollectionViewTrackableElement()) {
      ElementItem parent = selectedElement.getParentElement();
      parent.setGroupPoint(false);
      removeGroupPointStateForAllElementsWithinGroup(parent);
    }
    selectedElement.setGroupPoint(false);
    removeGroupPointStateForAllElementsWithinGroup(selectedElement);
  }

  /**
   * State subscription handler.
   * @param state of a quatato store
   * @return always null
   */
  private v_2 updateState(QuatatoState state) {
    try {
      int minDrawableTop = PhoneConfigurationSelectors.getMinDrawableTop(state);
      int maxDrawableBottom = PhoneConfigurationSelectors.getMaxDrawableBottom(state);
      boolean hasValueYChanged;
      // Bounds count as changed only when a reading differs from the stored one and is not
      // -9999999. Stored [0, 1800] with readings [0, 1700] gives a change and stores [0, 1700];
      // readings [-9999999, 1800] give no change.
      if ((minAndMaxY[0] != minDrawableTop && minDrawableTop != -9999999)
          || (minAndMaxY[1] != maxDrawableBottom && maxDrawableBottom != -9999999)) {
        minAndMaxY = new int[]{minDrawableTop, maxDrawableBottom};
        hasValueYChanged = true;
      } else {
        hasValueYChanged = false;
      }

      Activity currentActivity = ActivityLifecycleSelectors.getOnScreenActivity(state);
      boolean showDesignTime = HighlighterSelectors.getShowDesignTimeHighlight(state);
      boolean showPreview = HighlighterSelectors.getShowPreviewHighlight(state);

      boolean showSelectedElement = PopOverSelectors.getIsPopoverOpen(state);
      boolean displayAdminErrorDialog = AdminModeSelectors.getIsAdminErrorDialogOpen(state);

      ElementItem selectedElement = PopOverSelectors.getSelectedElementItem(state);
      PopoverTabs currentTab = PopOverSelectors.getSelectedTab(state);

      SdkMode mode = SdkModeSelectors.getSdkMode(state);

      // Any difference from the last applied values or a bounds change triggers a teardown; the
      // DESIGN_TIME_OFF mode triggers one on every update.
      if (showDesignTime != this.showDesignTime
          || showPreview != this.showPreview
          || currentActivity != activity
          || showSelectedElement != this.showSelectedElementHighlight
          || currentTab != this.highlightTab
          || mode == SdkMode.DESIGN_TIME_OFF
          || displayAdminErrorDialog != this.isAdminErrorDialogOpen
          || hasValueYChanged) {

        // Teardown uses the previously shown activity, since the field is only updated further
        // down.
        highlightOff(activity);
        this.isAdminErrorDialogOpen = displayAdminErrorDialog;
        // While the error dialog is open only its flag is stored. 120 ms later the dim and
        // overlays are removed from the activity held then, still the previous one, and the other
        // last-applied values keep their old contents for the next comparison.
        if (displayAdminErrorDialog) {
          new Handler(Looper.getMainLooper())
              .postDelayed(
                  () -> {
                    if (HighlightHelper.this.activity != null) {
                      dimViewHelper.removeDimView(HighlightHelper.this.activity);
                      highlightOff(HighlightHelper.this.activity);
                    }
                  },
                  120L);
        } else {
          // The dim is removed from the old activity unless the popover stays open in a mode other
          // than DESIGN_TIME_OFF.
          if (!showSelectedElement || mode == SdkMode.DESIGN_TIME_OFF) {
            dimViewHelper.removeDimView(activity);
          }
          this.showDesignTime = showDesignTime;
          this.showPreview = showPreview;
          this.activity = currentActivity;
          this.showSelectedElementHighlight = showSelectedElement;
          this.highlightTab = currentTab;

          // Steps are queued and run together 100 ms later on the main looper in this order. The
          // selected-element step needs interactionsMap filled by the full pass, which is always
          // queued when the popover is open.
          final List<Unit> fn = new ArrayList<>();
          if (this.showDesignTime || this.showSelectedElementHighlight) {
            // The lambdas read the activity field when they run, when it holds currentActivity.
            // Each step logs and swallows its own exception so the steps after it still run.
            fn.add(() -> {
              try {
                if (activity != null) {
                  showHighlightInternal(activity);
                }
              } catch (Exception e) {
                logger.error(e, null);
              }
            });
          }

          if (this.showPreview) {
            fn.add(() -> {
              try {
                if (activity != null) {
                  showPreviewHighlight(activity);
                }
              } catch (Exception e) {
                logger.error(e, null);
              }
            });
          }

          if (this.showSelectedElementHighlight) {
            fn.add(() -> {
              try {
                // selectedElement is this update's value, while highlightTab is read from the
                // field when the step runs.
                if (activity != null && selectedElement != null) {
                  showSelectedElementHighlight(activity, selectedElement, highlightTab);
                }
              } catch (Exception e) {
                logger.error(e, null);
              }
            });
          }

          if (!fn.isEmpty()) {
            new Handler(Looper.getMainLooper())
                .postDelayed(
                    () -> {
                      for (Unit f : fn) {
                        f.apply();
                      }
                    },
                    100L);
          }
        }
      }
    } catch (Exception e) {
      logger.error(e, null);
    }
    return null;
  }

  @Override
  public void disconnect() {
    // Unsubscribes first so no later update can redraw, then tears down using the last activity.
    // The finally block clears the activity and the subscription even if teardown fails, so a
    // second call skips the unsubscribe.
    try {
      if (unsubscribe != null) {
        unsubscribe.invoke();
      }
      highlightOff(activity);
      dimViewHelper.removeDimView(activity);
    } catch (Exception e) {
      logger.error(e, null);
    } finally {
      activity = null;
      unsubscribe = null;
    }
  }

  /**
   * Handles deletion of a group tracker/capture. Resets the group point state and, if the element
   * is no longer part of a group, changes the linked views' and the on click border's backgrounds.
   *
   * @param selectedElement is current selected element that had group trackers/captures
   */
  public void handleGroupPointDeletedFor(ElementItem selectedElement) {
    try {
      updateGroupElementsStateOnGroupPointDeleted(selectedElement);

      // Checked again after the flags are reset; an element still covered by a wildcard point
      // keeps its current highlight.
      if (isElementOrTrackableParentInGroup(selectedElement)) {
        return;
      }
      // Each linked group overlay gets the orange border and the element's copy or border view the
      // orange fill.
      for (int i = 0; i < linkedViewsForCurrentElement.size(); i++) {
        linkedViewsForCurrentElement
            .get(i)
            .setBackgroundResource(R.drawable.th_highlight_element_orange_border);
      }

      View onClickBorderView = getOnClickBorderView(selectedElement);

      if (onClickBorderView != null) {
        onClickBorderView.setBackgroundResource(R.drawable.th_highlight_element_orange_border_fill);
      }
    } catch (Exception e) {
      logger.error(e, null);
    }
  }

  /**
   * This method is responsible to handle event was deleted. This method will change on click border
   * background and element background if current element doesn't contains any tracking point or
   * capture point
   *
   * @param selectedElement is current selected element
   */
  public void updateHighlightForElementOnCPOrTPDeleted(ElementItem selectedElement) {
    try {
      // An element that still has a point of its own stays in context and keeps its current
      // backgrounds.
      if (hasTrackingOrCapturePoint(selectedElement)) {
        selectedElement.setInInteractionContext(true);
        return;
      }

      // A trackable element whose parent still has a point keeps the parent in context and changes
      // no backgrounds.
      if (selectedElement.isCollectionViewTrackableElement() &&
          hasTrackingOrCapturePoint(selectedElement.getParentElement())) {
        selectedElement.getParentElement().setInInteractionContext(true);
        return;
      }

      if (selectedElement.isCollectionViewTrackableElement()) {
        selectedElement.getParentElement().setInInteractionContext(false);
      }
      selectedElement.setInInteractionContext(false);

      View onClickBorderView = getOnClickBorderView(selectedElement);

      if (onClickBorderView != null) {
        // For an interaction the border is left as it is while any ON_LOAD tracker with no path
        // remains; only otherwise does it switch to the blue interaction border.
        if (selectedElement.isInteraction()) {
          InteractionRegionResponse response = adminModeWebCache.getCachedContextResponseForInteraction(
              selectedElement.getPath());
          TrackingPointData[] onLoadEvents = response.getData().getTrackingPoints();
          for (int i = 0; i < onLoadEvents.length; i++) {
            if (onLoadEvents[i].getPath() == null &&
                onLoadEvents[i].getTrackingPointType().equals("ON_LOAD")) {
              return;
            }
          }
          onClickBorderView.setBackgroundResource(R.drawable.th_blue_border_for_interaction);
        } else {
          onClickBorderView.setBackgroundResource(R.drawable.th_highlight_element_orange_border_fill);
        }
      }
    } catch (Exception e) {
      logger.error(e, null);
    }
  }

  /**
   * Each counterpart gets shape 5 when the selected element, or its trackable parent, is a group
   * point, otherwise 6. The selected element's own counterpart is kept in linkedViews but not
   * registered; its highlight comes from the copy overlay that highlightGroupFor adds next.
   */
  private void addGroupHighlightFor(final Activity activity,
      ElementItem selectedElement,
      List<View> linkedViews
  ) {
    List<ElementItem> groupElements = findAllGroupElementsFor(selectedElement);
    for (int i = 0; i < groupElements.size(); i++) {
      ElementItem item = groupElements.get(i);
      if (item == null) {
        continue;
      }
      int[] screenPositionPoint = HighlightDrawer.getViewPositionOnScreen(
          item.getElementView());
      int highlightShapeId =
          selectedElement.isGroupPoint()
              || (selectedElement.isCollectionViewTrackableElement()
              && selectedElement.getParentElement() != null
              && selectedElement.getParentElement().isGroupPoint())
              ? 5
              : 6;
      View linkedView =
          HighlightDrawer.getHighlightView(
              highlightShapeId,
              activity,
              item.getElementView().getWidth(),
              item.getElementView().getHeight(),
              screenPositionPoint[0],
              screenPositionPoint[1],
              minAndMaxY
          );
      linkedViews.add(linkedView);
      if (!item.getPath().equals(selectedElement.getPath())) {
        highlightDrawer.showViewOnScreen(activity, item.getPath(), linkedView);
      }
    }
  }

}
