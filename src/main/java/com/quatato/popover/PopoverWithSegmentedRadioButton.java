/*
 * Shows a popover next to a selected on-screen element, with three segmented tabs (element, group,
 * region). The tabs list the tracking, capture and optimization points found in the cached
 * interaction response, and their rows open AdminContainerActivity to create or edit a point. The
 * store subscription set up in the constructor feeds updateState, which fills selectedTab,
 * elementItem, isRegion, isGroupTabShown and bottomScreen; every view-building method reads those
 * fields. Checking a tab rebuilds trackContainer, dispatches the new tab and reposits the window
 * after a short delay. show measures the popover and picks a side; calculatePopoverPosition stores
 * that side in isArrowDown, and later repositioning keeps it. Call disconnect to drop the
 * subscription and onActivityDestroyed to release the views.
 */
package com.quatato.popover;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.quatato.AdminModeWebCache;
import com.quatato.NetworkOperationUICallback;
import com.quatato.OneInternalProvider;
import com.quatato.R;
import com.quatato.adminscreens.AdminContainerActivity;
import com.quatato.adminscreens.ProgressAlertManager;
import com.quatato.android.infrastructure.features.captures.preferences.state.CapturePreferencesThunks;
import com.quatato.android.infrastructure.features.popover.PopOverAction;
import com.quatato.android.infrastructure.features.popover.PopOverSelectors;
import com.quatato.android.infrastructure.phoneconfiguration.PhoneConfigurationSelectors;
import com.quatato.android.infrastructure.server.entitys.Captures;
import com.quatato.android.infrastructure.server.entitys.Optimizations;
import com.quatato.android.infrastructure.server.entitys.TrackingPointData;
import com.quatato.android.infrastructure.server.responses.InteractionRegionResponse;
import com.quatato.android.infrastructure.ui.views.TTFAppCompatTextView;
import com.quatato.android.state.StateStoreUtils;
import com.quatato.android.state.QuatatoState;
import com.quatato.highlight.HighlightDrawer;
import com.quatato.popover.segmented.PopoverTabs;
import com.quatato.sdk.logging.Logger;
import com.quatato.sdk.state.ConnectedStateComponent;
import com.quatato.sdk.state.Store;
import com.quatato.utils.DIPScaledUtils;
import com.quatato.utils.ElementItem;
import com.quatato.utils.ElementPathHelper;
import com.quatato.utils.OneAlertDialog;
import com.quatato.utils.ThemingUtil;

import java.util.LinkedList;
import java.util.List;

import subscriber.SubscriberResult;

/**
 * Implements ConnectedStateComponent so that disconnect() can release the store subscription
 * created in the constructor. The window, rootView, activity and windowManager it uses come from
 * PopupWindows.
 */
public class PopoverWithSegmentedRadioButton extends PopupWindows implements ConnectedStateComponent {

    /**
     * Top limit in pixels. showPopoverForView raises the anchor top to it, and the arrow-down
     * repositioning uses it as y when the computed y is negative.
     */
    int actionBarHeight = 0;
    /**
     * Popover height in pixels. It is measured from rootView, and on the region tab it is raised
     * to regionPopoverHeight scaled by density, plus 1.
     */
    int popoverHeight = 0;
    /**
     * Region tab height in dp. It is BASE_REGION_POPOVER_HEIGHT plus one item height per listed
     * point, or the scroll area's height when the list overflows.
     */
    int regionPopoverHeight = 0;
    /**
     * Mirrors the tab held in the store. updateState overwrites it, and the segmented listener
     * sets it locally before dispatching a change.
     */
    PopoverTabs selectedTab = PopoverTabs.ELEMENT_TAB;
    /**
     * True while the delete confirmation is open. Every row click listener returns early on it, so
     * no editor activity starts behind the dialog.
     */
    boolean isDeleteDialogShow = false;

    /**
     * Copied from elementItem.isInteraction() in updateState. It chooses the name source, locks
     * the tabs and changes the vertical placement rules.
     */
    private boolean isRegion = false;

    /**
     * Read only when views are rebuilt in initViewElements, to decide whether the group tab button
     * is made visible again.
     */
    private boolean isGroupTabShown = false;

    ElementItem elementItem;

    private ViewGroup containerView;
    private TTFAppCompatTextView arrowDown;
    private TTFAppCompatTextView arrowUp;

    private Store<QuatatoState> store;
    private Store.Subscription unsubscribe;

    @SuppressWarnings("CanBeFinal")
    private AdminModeWebCache adminModeWebCache;

    /**
     * Lowest drawable y in pixels. It comes from the store and is replaced by rerunPopover's
     * argument. It bounds the popover bottom and feeds the item-count limit.
     */
    private int bottomScreen;

    /**
     * Row heights and base region height in dp. They are multiplied by density (via DIPScaledUtils
     * or display metrics) wherever pixels are needed.
     */
    private static final int TWO_LINES_ITEM_HEIGHT = 60;
    private static final int THREE_LINES_ITEM_HEIGHT = 80;
    private static final int BASE_REGION_POPOVER_HEIGHT = 155;
    private static final Logger LOGGER = OneInternalProvider.getLogger();

    /**
     * Animation choices for setAnimationStyle. In this class animStyle is only ever assigned
     * ANIM_GROW_FROM_LEFT.
     */
    private static final int ANIM_GROW_FROM_LEFT = 1;
    private static final int ANIM_GROW_FROM_RIGHT = 2;
    private static final int ANIM_GROW_FROM_CENTER = 3;
    private static final int ANIM_AUTO = 4;

    private int animStyle;
    /**
     * Popover width in pixels from the dimension resource, reduced to the screen width on narrow
     * displays.
     */
    private int popoverWidth;
    /**
     * Set by calculatePopoverPosition: true means the popover sits above the anchor with the down
     * arrow. calculatePopoverPositionFixArrow and updatePopoverPositionAfterChangeTab reuse it, so
     * the side stays fixed after the first show.
     */
    private boolean isArrowDown = false;

    private LayoutInflater inflater;

    public void setElementItem(ElementItem elementItem) {
        this.elementItem = elementItem;
    }

    /**
     * Errors anywhere in setup are caught and logged, which leaves a partly built popover instead
     * of throwing to the caller.
     */
    public PopoverWithSegmentedRadioButton(Activity activity) {
        super(activity);
        try {
            //Dependencies
            this.adminModeWebCache = OneInternalProvider.getAdminModeWebCache();
            // A dark-themed inflater is required before setRootViewId, which inflates the root
            // layout through it.
            inflater = LayoutInflater.from(ThemingUtil.getThemedContext(activity, R.style.QuatatoThemeDark));
            setRootViewId(R.layout.th_view_popover);
            animStyle = ANIM_GROW_FROM_LEFT;
            // Resources.getDimension returns pixels. The value is cut to the screen width, e.g.
            // 900 px on a 720 px wide screen becomes 720.
            popoverWidth = (int) this.activity.getResources().getDimension(R.dimen.th_popover_width);
            if (getScreenWidth() < popoverWidth) {
                popoverWidth = getScreenWidth();
            }

            //Subscribe with local lambda
            store = OneInternalProvider.getStateStore();
            // The store callback forwards each new state to updateState, which fills the fields
            // the view-building calls below read. setupViewDataDisplayed dereferences elementItem,
            // so it must already be set by setElementItem or by that state update.
            final PopoverWithSegmentedRadioButton nonStaticThisRef = this;
            unsubscribe = StateStoreUtils.subscribeAndInvoke(store, state -> nonStaticThisRef.updateState(state));

            // The group tab is made visible only when the store marks the selected element as a
            // group. Otherwise it keeps the layout's own visibility.
            if (PopOverSelectors.getIsSelectedElementAGroup(store.getState())) {
                rootView.findViewById(R.id.button_group).setVisibility(View.VISIBLE);
            }
            // The tab listener must be attached before setupViewDataDisplayed checks a button.
            // RadioGroup then reports that check, and the listener builds the tab's content.
            initSegmentedButtons();
            setupViewDataDisplayed(false);
        } catch (Exception e) {
            LOGGER.error(e, null);
        }
    }

    /**
     * With false, picks the starting tab. Interactions or a stored REGION_TAB get region. A
     * collection item gets group when it or its parent is a group point, or GROUP_TAB is stored,
     * and neither of them is in an interaction context; otherwise it gets element. Any other
     * element gets group when it is a group point outside an interaction context or GROUP_TAB is
     * stored. With true, the caller checks the tab itself.
     */
    private void setupViewDataDisplayed(boolean isAlreadySegmentButtonsChosen) {
        AppCompatRadioButton button_region = rootView.findViewById(R.id.button_region);
        button_region.setAllCaps(true);
        AppCompatRadioButton button_group = rootView.findViewById(R.id.button_group);
        button_group.setAllCaps(true);
        AppCompatRadioButton button_element = rootView.findViewById(R.id.button_element);
        button_element.setAllCaps(true);
        if (!isAlreadySegmentButtonsChosen) {
            if (elementItem.isInteraction() || selectedTab == PopoverTabs.REGION_TAB) {
                button_region.setChecked(true);
            } else if (elementItem.isCollectionViewTrackableElement()) {
                if ((elementItem.isGroupPoint() || elementItem.getParentElement().isGroupPoint() || selectedTab == PopoverTabs.GROUP_TAB)
                        && !elementItem.isInInteractionContext() && !elementItem.getParentElement().isInInteractionContext()) {
                    button_group.setChecked(true);
                } else {
                    button_element.setChecked(true);
                }

            } else {
                if ((elementItem.isGroupPoint() && !elementItem.isInInteractionContext()) || selectedTab == PopoverTabs.GROUP_TAB) {
                    button_group.setChecked(true);
                } else {
                    button_element.setChecked(true);
                }
            }
        }
        // Regions show the name cached under their path, build the region lists and lock all tabs.
        // Other elements show their interaction's name and keep the tabs enabled.
        if (isRegion) {
            setupElementName(elementItem.getPath());
            setupRegionTrackingPointOption(elementItem);
            setBlockChangeTabs(true);
        } else {
            setupElementName(elementItem.getInteractionName());
            setBlockChangeTabs(false);
        }
    }

    /**
     * true disables all three tab buttons and false enables them. Programmatic setChecked calls
     * elsewhere still switch tabs while they are disabled.
     */
    void setBlockChangeTabs(boolean firstTabActive) {
        AppCompatRadioButton button_region = rootView.findViewById(R.id.button_region);
        button_region.setAllCaps(true);
        AppCompatRadioButton button_group = rootView.findViewById(R.id.button_group);
        button_group.setAllCaps(true);
        AppCompatRadioButton button_element = rootView.findViewById(R.id.button_element);
        button_element.setAllCaps(true);
        if (firstTabActive) {
            button_region.setEnabled(false);
            button_group.setEnabled(false);
            button_element.setEnabled(false);
        } else {
            button_region.setEnabled(true);
            button_group.setEnabled(true);
            button_element.setEnabled(true);
        }
    }

    /**
     * The cache key is the passed string itself: a path for regions, an interaction name
     * otherwise.
     */
    private void setupElementName(String defaultName) {
/*
take name from cache else take default name
 */
        InteractionRegionResponse response = adminModeWebCache.getCachedContextResponseForInteraction(defaultName);
        if (response != null) {
            setTextPopover(response.getData().getName());
        } else {
            setTextPopover(defaultName);
        }
    }

    /**
     * Wraps a fixed-height ScrollView around a vertical LinearLayout, adds it to layout and
     * returns the inner LinearLayout, which callers fill with rows. For example, 320 dp becomes
     * 960 px at density 3.
     */
    private ViewGroup addScrollView(ViewGroup layout, int height) {
        ScrollView scroll = new ScrollView(ThemingUtil.getThemedContext(this.activity, R.style.QuatatoThemeDark));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.height = DIPScaledUtils.getDIPScaledPixels(this.activity, height);
        scroll.setLayoutParams(params);

        LinearLayout lLayout = new LinearLayout(ThemingUtil.getThemedContext(this.activity, R.style.QuatatoThemeDark));
        lLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        lLayout.setOrientation(LinearLayout.VERTICAL);

        scroll.addView(lLayout);
        layout.addView(scroll);
        return lLayout;
    }

    /**
     * Turns bottomScreen into dp, reserves 200 dp, divides by the row height and caps the result
     * at 4. Example: 1920 px at 3 px per dp is 640 dp, and (640 - 200) / 80 = 5, capped to 4.
     * Below 200 dp the integer result is zero or negative. A non-positive dp scale returns 1.
     */
    private int getMaxCountItems(int heightOnePoint) {
        final int pixelDB = DIPScaledUtils.getDIPScaledPixels(this.activity, 1);
        if (pixelDB <= 0) return 1;
        else {
            final int pixelPB = bottomScreen / pixelDB;
            final int result = (pixelPB - 200) / heightOnePoint;
            if (result > 4) {
                return 4;
            } else {
                return result;
            }
        }
    }

    /**
     * Drops view references after the window closes. Delayed repositioning runnables check
     * rootView for null and stop.
     */
    private void clearViewElements() {
        arrowUp = null;
        arrowDown = null;
        containerView = null;
        inflater = null;
        rootView = null;
    }

    /**
     * Nulling the handle after invoking it makes repeat calls do nothing. Failures while
     * unsubscribing are only logged.
     */
    @Override
    public void disconnect() {
        try {
            if (unsubscribe != null) {
                unsubscribe.invoke();
                unsubscribe = null;
            }
        } catch (Exception e) {
            LOGGER.error(e, null);
        }
    }

    /**
     * Display size in pixels from the default display. Used as the screen bound in positioning.
     */
    private int getScreenHeight() {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size.y;
    }

    private int getScreenWidth() {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * Returns the anchor in decor-view coordinates, with its top moved up by delta and its height
     * grown by delta, so the bottom stays where it was. Example: view at screen y 500, height 100,
     * delta 56, decor at y 0 gives top 444 and bottom 600.
     */
    private Rect getAnchorRect(View actionElement, int delta) {
        int[] location = new int[2];
        actionElement.getLocationOnScreen(location);
        location[1] = location[1] - delta;
        Activity currentActivity = this.activity;
        int[] decorViewCoordinates = HighlightDrawer.getViewPositionOnScreen(HighlightDrawer.getDecorView(currentActivity));

        int y1 = location[1] - decorViewCoordinates[1];
        int x1 = location[0] - decorViewCoordinates[0];
        return new Rect(
                x1,
                y1,
                x1 + actionElement.getWidth(),
                y1 + actionElement.getHeight() + delta
        );
    }

    /**
     * Set content view.
     *
     * @param layoutId Layout id
     */
    public void setRootViewId(int layoutId) {
        // Inflated without a parent, so the layout params are set explicitly below before the view
        // becomes the window content.
        rootView = inflater.inflate(layoutId, null);
        containerView = (ViewGroup) rootView.findViewById(R.id.layout_container);

        arrowDown = rootView.findViewById(R.id.arrow_down);
        arrowUp = rootView.findViewById(R.id.arrow_up);
        arrowDown = rootView.findViewById(R.id.arrow_down);
        arrowUp = rootView.findViewById(R.id.arrow_up);

        //Setting the root view of the super
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Uses popoverWidth as it stands at this call.
        params.width = popoverWidth;
        rootView.setLayoutParams(params);
        setContentView(rootView);
    }

    /**
     * Dismisses first, then drops view references so pending callbacks find rootView null.
     */
    public void onActivityDestroyed() {
        dismiss();
        clearViewElements();
    }

    /**
     * Empties the list area shared by the element, group and region tabs before it is rebuilt.
     */
    void clearTrackContainer() {
        ((ViewGroup) rootView.findViewById(R.id.trackContainer)).removeAllViews();
    }

    /**
     * Adds one capture row to trackContainer. It looks for a capture point whose path equals the
     * element path, or the group wildcard path on the group tab. A match gives an edit row with
     * delete on long press; no match gives a create row. Nothing is added when the response is
     * null.
     */
    private void setupCapturePoint(ElementItem elementItem, InteractionRegionResponse interactionRegionResponse, boolean isGroupTabSelected) {
        if (interactionRegionResponse == null) return;

        // get path for element
        String interactionElementPath;
        if (isGroupTabSelected) {
            interactionElementPath = getGroupElementPath(elementItem);
        } else {
            interactionElementPath = elementItem.getPath();
        }

        Captures[] capturePoints = interactionRegionResponse.getData().getCapturePoints();
        Captures pointData = null;
        // The first capture point with an equal path wins, and points without a path are skipped.
        for (Captures captureModel : capturePoints) {
            if (captureModel.getPath() != null && captureModel.getPath().equals(interactionElementPath)) {
                pointData = captureModel;
                break;
            }
        }

        View resultView;
        final ViewGroup trackContainer = rootView.findViewById(R.id.trackContainer);
        if (pointData != null) {
            resultView = inflater.inflate(R.layout.th_layout_popover_point_list_capture_update, null);
            String id = pointData.getId();

            ((TextView) resultView.findViewById(R.id.captureName)).setText(pointData.getName());
            ((TextView) resultView.findViewById(R.id.attributeName)).setText(
                    this.activity.getString(R.string.th_captured_into) +
                            " " + pointData.getDataAdapterAttribute().getName()
            );

            //CLICK
            resultView.setOnClickListener(clickView -> {
                        if (isDeleteDialogShow) {
                            return;
                        }
                        Intent trackingPopoverIntent = new Intent(this.activity.getApplicationContext(), AdminContainerActivity.class);
                        trackingPopoverIntent.putExtra("INTERACTION_PATH", elementItem.getInteractionName());
                        trackingPopoverIntent.putExtra("INTERACTION_ID", interactionRegionResponse.getData().getId());
                        trackingPopoverIntent.putExtra("TRACKING_POINT_ID", id);
                        trackingPopoverIntent.putExtra("CAPTURE_POINT_ELEMENT_TYPE", elementItem.getViewInformation().getCaptureType());
                        trackingPopoverIntent.putExtra("CONTAINER_TYPE", "CONTAINER_TYPE_CAPTURE");
                        trackingPopoverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PopoverWithSegmentedRadioButton.this.activity.startActivity(trackingPopoverIntent);
                    }
            );

            //LONG CLICK
            resultView.setOnLongClickListener(longClickView -> {
                        showDeleteDialog(interactionRegionResponse.getData().getId(), elementItem, false, id, longClickView, isGroupTabSelected);
                        // Returning false leaves the long press unconsumed, so a click can still
                        // follow on release. showDeleteDialog has already set isDeleteDialogShow,
                        // so that click returns early.
                        return false;
                    }
            );
        } else {
            // The create row passes the computed element or wildcard path as INTERACTION_PATH,
            // where the edit row passes the interaction name.
            resultView = inflater.inflate(R.layout.th_layout_popover_point_list_capture_create, null);
            final String finalElementItemPath = interactionElementPath;

            //CLICK
            resultView.setOnClickListener(clickView -> {
                        if (isDeleteDialogShow) {
                            return;
                        }
                        Intent createIntent = new Intent(this.activity.getApplicationContext(), AdminContainerActivity.class);
                        createIntent.putExtra("INTERACTION_PATH", finalElementItemPath);
                        createIntent.putExtra("CAPTURE_POINT_ELEMENT_TYPE", elementItem.getViewInformation().getCaptureType());
                        createIntent.putExtra("INTERACTION_ID", interactionRegionResponse.getData().getId());
                        createIntent.putExtra("CONTAINER_TYPE", "CONTAINER_TYPE_CAPTURE");
                        createIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PopoverWithSegmentedRadioButton.this.activity.startActivity(createIntent);
                    }
            );
        }
        trackContainer.addView(resultView);
    }

    /**
     * Adds one tracking row for the element. isCollection covers items that cannot be tracked on
     * tap but are trackable in a collection; they use their parent's path. Group-tab paths come
     * from getGroupElementPath, applied to the parent for collection items and to the element
     * otherwise. The first tracking point with an equal path gives an edit row; no match gives a
     * create row.
     */
    private void setupElementTrackingPointOption(ElementItem elementItem, InteractionRegionResponse interactionRegionResponse, boolean isGroupTabSelected) {
        if (interactionRegionResponse == null) return;

        TrackingPointData pointData = null;
        String interactionElementPath;
        boolean isCollection = !elementItem.getViewInformation().canBeTrackedOnTap() && elementItem.isCollectionViewTrackableElement();

        if (isGroupTabSelected) {
            if (isCollection) {
                interactionElementPath = getGroupElementPath(elementItem.getParentElement());
            } else {
                interactionElementPath = getGroupElementPath(elementItem);
            }
        } else if (isCollection) {
            interactionElementPath = elementItem.getParentElement().getPath();
        } else {
            interactionElementPath = elementItem.getPath();
        }

        TrackingPointData[] trackingPoints = interactionRegionResponse.getData().getTrackingPoints();
        for (TrackingPointData tp : trackingPoints) {
            if (tp.getPath() != null && tp.getPath().equals(interactionElementPath)) {
                pointData = tp;
                break;
            }
        }

        View trackingPointView;
        final ViewGroup trackContainer = rootView.findViewById(R.id.trackContainer);
        if (pointData != null) {
            trackingPointView = inflater.inflate(R.layout.th_layout_popover_point_list_track_update, null);

            String trackingPointId = pointData.getId();
            String propositionName = pointData.getPropositionName();
            // A point with no proposition name shows the dynamic-selection label instead.
            if (propositionName == null) {
                propositionName = this.activity.getString(R.string.th_proposition_selected_dynamically);
            }

            ((TextView) trackingPointView.findViewById(R.id.trackingPointName)).setText(pointData.getName());
            ((TextView) trackingPointView.findViewById(R.id.propositionName)).setText(propositionName);
            ((TextView) trackingPointView.findViewById(R.id.eventTypeName)).setText(pointData.getEventTypeName());

            //CLICK
            trackingPointView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PopoverWithSegmentedRadioButton.this.isDeleteDialogShow) {
                                return;
                            }

                            Intent trackingPopoverIntent = new Intent(PopoverWithSegmentedRadioButton.this.activity.getApplicationContext(), AdminContainerActivity.class);
                            trackingPopoverIntent.putExtra("INTERACTION_PATH", elementItem.getInteractionName());
                            trackingPopoverIntent.putExtra("INTERACTION_ID", interactionRegionResponse.getData().getId());
                            trackingPopoverIntent.putExtra("TRACKING_POINT_ID", trackingPointId);
                            // Element-level tracking points use ON_CLICK, while region points
                            // built in setupRegionTrackingPointOption use ON_LOAD.
                            trackingPopoverIntent.putExtra("TRACKING_POINT_TYPE", "ON_CLICK");
                            trackingPopoverIntent.putExtra("CONTAINER_TYPE", "CONTAINER_TYPE_TRACK");
                            trackingPopoverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PopoverWithSegmentedRadioButton.this.activity.startActivity(trackingPopoverIntent);
                        }
                    }
            );

            //LONG CLICK
            boolean finalIsGroupTabSelected = isGroupTabSelected;
            trackingPointView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            showDeleteDialog(interactionRegionResponse.getData().getId(), elementItem, true, trackingPointId, view, finalIsGroupTabSelected);
                            return false;
                        }
                    }
            );
        } else {
            trackingPointView = inflater.inflate(R.layout.th_layout_popover_point_list_track_create, null);
            final String finalElementItemPath = interactionElementPath;
            trackingPointView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PopoverWithSegmentedRadioButton.this.isDeleteDialogShow) {
                                return;
                            }
                            Intent trackingPopoverIntent = new Intent(PopoverWithSegmentedRadioButton.this.activity.getApplicationContext(), AdminContainerActivity.class);
                            trackingPopoverIntent.putExtra("INTERACTION_PATH", finalElementItemPath);
                            trackingPopoverIntent.putExtra("INTERACTION_ID", interactionRegionResponse.getData().getId());
                            trackingPopoverIntent.putExtra("TRACKING_POINT_TYPE", "ON_CLICK");
                            trackingPopoverIntent.putExtra("CONTAINER_TYPE", "CONTAINER_TYPE_TRACK");
                            trackingPopoverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PopoverWithSegmentedRadioButton.this.activity.startActivity(trackingPopoverIntent);
                        }
                    }
            );
        }
        trackContainer.addView(trackingPointView);
    }

    /**
     * pointType true deletes a tracking point, false a capture point. The flag blocks row clicks
     * until the dialog is dismissed. On confirm, the network delete runs behind a progress
     * indicator. Only the no-argument onSuccess acts; the response and failure callbacks leave the
     * list unchanged.
     */
    private void showDeleteDialog(String interactionId, ElementItem selectedElement, boolean pointType, String pointId, View pointView, boolean isGroupTabSelected) {
        isDeleteDialogShow = true;
        String deleteDialogMessage;
        if (pointType) {
            deleteDialogMessage = this.activity.getString(R.string.th_delete_tracking_point_label);
        } else {
            deleteDialogMessage = this.activity.getString(R.string.th_delete_capture_point_label);
        }
        OneAlertDialog deletePointDialog = new OneAlertDialog(
                deleteDialogMessage,
                this.activity.getString(R.string.th_confirmation_message),
                this.activity.getString(R.string.th_delete_positive),
                this.activity.getString(R.string.th_delete_negative)
        );
        deletePointDialog.setOnPositiveClickListener(() -> {
            ProgressAlertManager.ProgressDialogHandler progressHandler = ProgressAlertManager.getInstance().wrapInToProgressIndicatorWithMessage(
                    new NetworkOperationUICallback() {
                        @Override
                        public void onSuccess() {
                            try {
                                // Exceptions here, such as a null rootView after
                                // onActivityDestroyed, are caught and logged.
                                ViewGroup trackContainer = rootView.findViewById(R.id.trackContainer);
                                trackContainer.removeView(pointView);

                                if (pointType) {
                                    // After the server delete, the design-time controller is told
                                    // to drop the point by id under the interaction name.
                                    OneInternalProvider.getDesignTimeNetworkController().removeTrackingPointById(selectedElement.getInteractionName(), pointId);
                                } else {
                                    OneInternalProvider.getDesignTimeNetworkController().removeCapturePointById(selectedElement.getInteractionName(), pointId);
                                }
                                // Non-region elements rebuild their element or group list. Regions
                                // rebuild their list only after a tracking-point delete, because
                                // capture rows are never built for regions here.
                                if (!selectedElement.isInteraction()) {
                                    setActionViews(selectedElement, isGroupTabSelected);
                                } else if (pointType) {
                                    clearTrackContainer();
                                    setupRegionTrackingPointOption(selectedElement);
                                }
                                // The dispatched action matches the tab the deleted point was
                                // shown on.
                                if (isGroupTabSelected) {
                                    store.dispatch(PopOverAction.SelectedElementGroupPointDeleted.INSTANCE);
                                } else {
                                    store.dispatch(PopOverAction.SelectedElementPointDeleted.INSTANCE);
                                }
                                updatePopoverPositionAfterChangeTab();
                            } catch (Exception ex) {
                                LOGGER.error(ex, null);
                            }
                        }

                        @Override
                        public void onSuccess(Object response) {
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                        }
                    },
                    this.activity.getString(R.string.th_loading_label)
            );
            // progressHandler wraps the callback above, so the list refresh runs only after the
            // network call reports success.
            if (pointType) {
                OneInternalProvider.getDesignTimeNetworkController().deleteTrackingPoint(interactionId, selectedElement.getInteractionName(), pointId, null, progressHandler);
            } else {
                OneInternalProvider.getDesignTimeNetworkController().deleteCapturePoint(interactionId, selectedElement.getInteractionName(), pointId, null, progressHandler);
            }
        });

        // Clears the click guard whatever way the dialog closes.
        deletePointDialog.setOnDismissListener(
                () -> isDeleteDialogShow = false
        );
        deletePointDialog.show(activity);
    }

    /**
     * Builds the region tab from the response cached under the element path. Tracking rows take
     * only points with no path and type ON_LOAD; optimization rows take every optimization point.
     * The two counts label the toggle buttons. trackContainer gets a view-preferences row, a
     * create row, then the tracking rows. regionPopoverHeight is computed here from the tracking
     * list only. Nothing happens when the cache has no response.
     */
    void setupRegionTrackingPointOption(ElementItem elementItem) {
        final InteractionRegionResponse interactionRegionResponse = adminModeWebCache.getCachedContextResponseForInteraction(elementItem.getPath());
        if (interactionRegionResponse != null) {
            TrackingPointData[] trackingPoints = interactionRegionResponse.getData().getTrackingPoints();

            Optimizations[] optimizationPoints = interactionRegionResponse.getData().getOptimizationPoints();

            //add only tracking points with region target
            List<TrackingPointData> interactionTrackingPoints = new LinkedList<>();
            for (TrackingPointData tp : trackingPoints) {
                if (tp.getPath() == null && tp.getTrackingPointType().equals("ON_LOAD")) {
                    interactionTrackingPoints.add(tp);
                }
            }

            ((TextView) rootView.findViewById(R.id.button_tracking_points)).setText(interactionTrackingPoints.size() + "");
            ((TextView) rootView.findViewById(R.id.button_optimization_points)).setText(optimizationPoints.length + "");
            ViewGroup trackDetailView = rootView.findViewById(R.id.trackContainer);
            // If the tracking list is the visible one, its toggle is re-checked. Any toggle
            // listener attached by an earlier build then runs and updates the height.
            if (trackDetailView.getVisibility() == View.VISIBLE) {
                ((RadioButton) rootView.findViewById(R.id.button_tracking_points)).setChecked(true);
            }
            trackDetailView.removeAllViews();

            setupViewPreferences(trackDetailView, interactionRegionResponse.getData().getId());

            View addTrackingForRegionView = inflater.inflate(R.layout.th_layout_popover_region_track_create, null, false);
            addTrackingForRegionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (PopoverWithSegmentedRadioButton.this.isDeleteDialogShow) {
                                return;
                            }
                            Intent createTrackIntent = new Intent(PopoverWithSegmentedRadioButton.this.activity.getApplicationContext(), AdminContainerActivity.class);
                            createTrackIntent.putExtra("CONTAINER_TYPE", "CONTAINER_TYPE_TRACK");
                            createTrackIntent.putExtra("INTERACTION_PATH", elementItem.getPath());
                            createTrackIntent.putExtra("INTERACTION_ID", interactionRegionResponse.getData().getId());
                            createTrackIntent.putExtra("TRACKING_POINT_TYPE", "ON_LOAD");
                            createTrackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PopoverWithSegmentedRadioButton.this.activity.startActivity(createTrackIntent);
                        }
                    }
            );
            trackDetailView.addView(addTrackingForRegionView);

            // Example: 3 points with a limit of 4 give 155 + 3 × 80 = 395 dp. 6 points go into a 4
            // × 80 = 320 dp scroll area, giving 475 dp.
            int maxCountTrackingPointItems = getMaxCountItems(THREE_LINES_ITEM_HEIGHT);
            regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT;

            boolean isScrollViewTPNeeded = false;
            if (interactionTrackingPoints.size() > maxCountTrackingPointItems) {
                isScrollViewTPNeeded = true;
                int heightTrackLayout = maxCountTrackingPointItems * THREE_LINES_ITEM_HEIGHT;
                // From here trackDetailView is the scroll area's inner layout, so the point rows
                // go inside the scroll while the two fixed rows above stay outside it.
                trackDetailView = addScrollView(trackDetailView, heightTrackLayout);
                regionPopoverHeight += heightTrackLayout;
            }

            for (int index = 0; index < interactionTrackingPoints.size(); index++) {
                View pointItemView = inflater.inflate(R.layout.th_layout_popover_point_list_track_update, null, false);
                String propositionName = interactionTrackingPoints.get(index).getPropositionName();
                if (propositionName == null) {
                    propositionName = this.activity.getString(R.string.th_proposition_selected_dynamically);
                }
                ((TextView) pointItemView.findViewById(R.id.trackingPointName)).setText(interactionTrackingPoints.get(index).getName());
                ((TextView) pointItemView.findViewById(R.id.propositionName)).setText(propositionName);
                ((TextView) pointItemView.findViewById(R.id.eventTypeName)).setText(interactionTrackingPoints.get(index).getEventTypeName());

                String pointId = interactionTrackingPoints.get(index).getId();

                //CLICK
                pointItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (PopoverWithSegmentedRadioButton.this.isDeleteDialogShow) {
                                    return;
                                }
                                Intent trackingPopoverIntent = new Intent(PopoverWithSegmentedRadioButton.this.activity.getApplicationContext(), AdminContainerActivity.class);
                                trackingPopoverIntent.putExtra("CONTAINER_TYPE", "CONTAINER_TYPE_TRACK");
                                trackingPopoverIntent.putExtra("INTERACTION_PATH", elementItem.getPath());
                                trackingPopoverIntent.putExtra("INTERACTION_ID", interactionRegionResponse.getData().getId());
                                trackingPopoverIntent.putExtra("TRACKING_POINT_ID", pointId);
                                trackingPopoverIntent.putExtra("TRACKING_POINT_TYPE", "ON_LOAD");
                                trackingPopoverIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                PopoverWithSegmentedRadioButton.this.activity.startActivity(trackingPopoverIntent);
                            }
                        }
                );

                //LONG CLICK
                pointItemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // Region tracking points are always deleted with the group flag
                                // false, so the delete refresh and dispatch follow the non-group
                                // path.
                                showDeleteDialog(interactionRegionResponse.getData().getId(), elementItem, true, pointId, view, false);
                                return false;
                            }
                        }
                );


                trackDetailView.addView(pointItemView);
                // Without a scroll area each row adds its own height. With one, the scroll height
                // was already added once.
                if (!isScrollViewTPNeeded) {
                    regionPopoverHeight += THREE_LINES_ITEM_HEIGHT;
                }
            }


            // The same variable is reused for the optimization container. Its rows have no click
            // handlers and only show the name and the viewpoint name.
            trackDetailView = rootView.findViewById(R.id.optimizationContainer);
            trackDetailView.removeAllViews();
            View addOptimizationForRegionView = inflater.inflate(R.layout.th_layout_popover_region_optimization_create, null, false);
            trackDetailView.addView(addOptimizationForRegionView);

            int maxCountOptimizationItems = getMaxCountItems(TWO_LINES_ITEM_HEIGHT);
            boolean isScrollOptimizationTPNeeded = false;
            // The same overflow rule as tracking rows, with 60 dp rows and its own count limit.
            if (optimizationPoints.length > maxCountOptimizationItems) {
                isScrollOptimizationTPNeeded = true;
                int heightTrackLayout = maxCountOptimizationItems * TWO_LINES_ITEM_HEIGHT;
                trackDetailView = addScrollView(trackDetailView, heightTrackLayout);
            }

            for (int index = 0; index < optimizationPoints.length; index++) {
                View pointItemView = inflater.inflate(R.layout.th_layout_popover_region_optimization_update, null, false);

                ((TextView) pointItemView.findViewById(R.id.optimizationName)).setText(optimizationPoints[index].getName());
                // Points without a viewpoint show the no-viewpoint label.
                if (optimizationPoints[index].getViewpoint() == null) {
                    ((TextView) pointItemView.findViewById(R.id.viewPointName)).setText(activity.getResources().getString(R.string.th_no_viewpoint));
                } else {
                    ((TextView) pointItemView.findViewById(R.id.viewPointName)).setText(optimizationPoints[index].getViewpoint().getName());
                }

                trackDetailView.addView(pointItemView);
            }
            //Redirect between tracking point and optimization point
            boolean finalIsScrollOptimizationTPNeeded = isScrollOptimizationTPNeeded;
            boolean finalIsScrollViewTPNeeded = isScrollViewTPNeeded;
            int finalMaxCountTrackingPointItems = maxCountTrackingPointItems;
            ((RadioButton) rootView.findViewById(R.id.button_tracking_points)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            // Checked shows tracking rows, unchecked shows optimization rows. The
                            // height becomes 155 dp plus either the scroll height or the item
                            // count times the row height, for example 155 + 2 × 60 = 275 dp for
                            // two optimization points.
                            if (checked) {
                                rootView.findViewById(R.id.trackContainer).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.optimizationContainer).setVisibility(View.GONE);

                                if (finalIsScrollViewTPNeeded) {
                                    regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT + finalMaxCountTrackingPointItems * THREE_LINES_ITEM_HEIGHT;
                                } else {
                                    regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT + interactionTrackingPoints.size() * THREE_LINES_ITEM_HEIGHT;
                                }
                            } else {
                                rootView.findViewById(R.id.trackContainer).setVisibility(View.GONE);
                                rootView.findViewById(R.id.optimizationContainer).setVisibility(View.VISIBLE);

                                if (finalIsScrollOptimizationTPNeeded) {
                                    regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT + maxCountOptimizationItems * TWO_LINES_ITEM_HEIGHT;
                                } else {
                                    regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT + optimizationPoints.length * TWO_LINES_ITEM_HEIGHT;
                                }
                            }
                            updatePopoverPositionAfterChangeTab();
                        }
                    }
            );
        }
    }

    /**
     * Inflated against the container so its layout params resolve, but attached manually. A tap
     * dispatches the preferences thunk with interactionId, which is null when the region tab finds
     * no interaction ancestor.
     */
    private void setupViewPreferences(ViewGroup trackContainer, String interactionId) {
        try {
            View viewPreferencesView = inflater.inflate(R.layout.th_layout_popover_region_view_preferences, trackContainer, false);
            trackContainer.addView(viewPreferencesView);
            viewPreferencesView.setOnClickListener(clickedView -> store.dispatch(CapturePreferencesThunks.openViewPreferences(interactionId)));

        } catch (Exception ex) {
            OneInternalProvider.getLogger().error(ex, null);
        }
    }

    /**
     * Rebuilds the views for rerunPopover. It re-inflates the root, restores group visibility from
     * isGroupTabShown and skips automatic tab choice. It then checks the button for the stored
     * tab, which fires the segmented listener and builds that tab's content.
     */
    private void initViewElements() {
        inflater = LayoutInflater.from(ThemingUtil.getThemedContext(activity, R.style.QuatatoThemeDark));

        setRootViewId(R.layout.th_view_popover);
        if (isGroupTabShown) {
            rootView.findViewById(R.id.button_group).setVisibility(View.VISIBLE);
        }
        initSegmentedButtons();
        setupViewDataDisplayed(true);
        AppCompatRadioButton button_element = rootView.findViewById(R.id.button_element);
        button_element.setAllCaps(true);
        AppCompatRadioButton button_group = rootView.findViewById(R.id.button_group);
        button_group.setAllCaps(true);
        AppCompatRadioButton button_region = rootView.findViewById(R.id.button_region);
        button_region.setAllCaps(true);
        switch (selectedTab) {
            case ELEMENT_TAB:
                button_element.setChecked(true);
                break;
            case GROUP_TAB:
                button_group.setChecked(true);
                break;
            case REGION_TAB:
                button_region.setChecked(true);
                break;
        }
    }

    /**
     * Runs after a 20 ms delay on the decor view, so rootView has been measured with its new
     * content. On the region tab the height is raised to at least regionPopoverHeight × density +
     * 1; 395 dp at density 3 gives 1186 px. The position comes from
     * calculatePopoverPositionFixArrow, which keeps the current side. The window size is left
     * unchanged.
     */
    void updatePopoverPositionAfterChangeTab() {
        if (isArrowDown) {
            Window rootActivityWindow = activity.getWindow();
            rootActivityWindow.getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView == null) {
                        return;
                    }
                    popoverHeight = rootView.getMeasuredHeight();

                    if (selectedTab == PopoverTabs.REGION_TAB) {
                        float screenDensity = Resources.getSystem().getDisplayMetrics().density;
                        int heightRegionTabs = (int) (regionPopoverHeight * screenDensity) + 1;

                        if (popoverHeight < heightRegionTabs)
                            popoverHeight = heightRegionTabs;
                    }

                    Rect anchorRect = getAnchorRect(elementItem.getElementView(), elementItem.getActionBarHeight());
                    int[] location = calculatePopoverPositionFixArrow(anchorRect, getScreenWidth());

                    // Above the anchor, a popover taller than the space above gets a negative y,
                    // which is replaced by actionBarHeight.
                    if (location[1] < 0) {
                        location[1] = actionBarHeight;
                    }
                    updatePopoverWindow(location[0], location[1], -1, -1, false);
                }
            }, 20);
        } else {
            Window rootActivityWindow = activity.getWindow();
            rootActivityWindow.getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView == null) {
                        return;
                    }
                    popoverHeight = rootView.getMeasuredHeight();

                    if (selectedTab == PopoverTabs.REGION_TAB) {
                        float screenDensity = Resources.getSystem().getDisplayMetrics().density;
                        int heightRegionTabs = (int) (regionPopoverHeight * screenDensity) + 1;

                        if (popoverHeight < heightRegionTabs)
                            popoverHeight = heightRegionTabs;
                    }

                    Rect anchorRect = getAnchorRect(elementItem.getElementView(), elementItem.getActionBarHeight());

                    int[] location = calculatePopoverPositionFixArrow(anchorRect, getScreenWidth());
                    // Below the anchor, a bottom past bottomScreen moves the popover up with a 10
                    // px gap. Example: y 1200, height 1186, bottomScreen 2000 gives y 804.
                    if (location[1] + popoverHeight > bottomScreen) {
                        location[1] = bottomScreen - popoverHeight - 10;
                    }
                    updatePopoverWindow(location[0], location[1], -1, -1, false);
                }
            }, 20);
        }
    }

    /**
     * Regions look up the cache by path, other elements by interaction name. Returns null when
     * there is no element or no cached response.
     */
    public RegionMetaInformation getRegionMetaInformation() {
        if (elementItem != null) {
            InteractionRegionResponse interactionRegionResponse = null;

            if (elementItem.isInteraction()) {
                interactionRegionResponse = adminModeWebCache.getAdminModeWebCache().getCachedContextResponseForInteraction(elementItem.getPath());
            } else {
                interactionRegionResponse = adminModeWebCache.getAdminModeWebCache().getCachedContextResponseForInteraction(elementItem.getInteractionName());
            }

            if (interactionRegionResponse != null) {
                return new RegionMetaInformation(interactionRegionResponse.getData().getId(), interactionRegionResponse.getData().getPath(), interactionRegionResponse.getData().getName());
            }
        }
        return null;
    }

    /**
     * isRegion keeps its previous value when the state has no selected element. Returns null to
     * the subscriber.
     */
    private SubscriberResult updateState(QuatatoState state) {
        selectedTab = PopOverSelectors.getSelectedTab(state);
        elementItem = PopOverSelectors.getSelectedElementItem(state);

        if (elementItem != null) {
            isRegion = elementItem.isInteraction();
        }
        isGroupTabShown = PopOverSelectors.getIsSelectedElementAGroup(state);
        bottomScreen = PhoneConfigurationSelectors.getMaxDrawableBottom(state);
        return null;
    }

    /**
     * Returns the element or its nearest ancestor that is an interaction. The loop stops at a null
     * parent and then returns null.
     */
    ElementItem getInteractionElement(ElementItem elementItem) {
        // Checks the element itself first, so an interaction returns unchanged.
        while (elementItem != null && !elementItem.isInteraction()) {
            elementItem = elementItem.getParentElement();
        }
        return elementItem;
    }

    /**
     * Shows the requested arrow and hides the other with INVISIBLE. The arrow's left margin places
     * its centre under requestedX relative to the popover's left edge. Example: anchor centre 540,
     * arrow width 40, popover left 340 gives a margin of 180.
     */
    private void showArrow(int whichArrow, int requestedX, int popoverLeftPointPositionX) {
        final View showArrowUp = (whichArrow == R.id.arrow_up) ? arrowUp : arrowDown;
        final View hideArrowUp = (whichArrow == R.id.arrow_up) ? arrowDown : arrowUp;
        final int arrowWidth = arrowUp.getMeasuredWidth();

        showArrowUp.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrowUp.getLayoutParams();

        param.leftMargin = (requestedX - arrowWidth / 2) - popoverLeftPointPositionX; //absolute - relative


        hideArrowUp.setVisibility(View.INVISIBLE);
    }

    /**
     * X centres the popover on the anchor, since centerX - w + w/2 equals centerX - w/2 for even
     * w. It is then clamped: centre 200 with width 600 gives -100, clamped to 0; centre 1000 on a
     * 1080 screen gives 700, moved to 480. Only the second branch can go negative, because the
     * first needs centerX > w.
     */
    private int[] calculatePopoverPosition(Rect anchorRect, int screenWidth) {

        @SuppressWarnings("UnnecessaryLocalVariable") int popoverRightPointPositionX, popoverRightPointPositionY, popoverLeftPointPositionX, popoverLeftPointPositionY;


        if (anchorRect.centerX() > popoverWidth) {
            popoverLeftPointPositionX = (anchorRect.centerX() - popoverWidth + popoverWidth / 2);
            if (popoverLeftPointPositionX + popoverWidth > screenWidth) {
                popoverLeftPointPositionX = screenWidth - popoverWidth;
            }
        } else {
            popoverLeftPointPositionX = (anchorRect.centerX() - popoverWidth + popoverWidth / 2);
            if (popoverLeftPointPositionX < 0) {
                popoverLeftPointPositionX = 0;
            } else if (popoverLeftPointPositionX + popoverWidth > screenWidth) {
                popoverLeftPointPositionX = screenWidth - popoverWidth;
            }
        }

        // The default is above the anchor, with the down arrow.
        popoverLeftPointPositionY = anchorRect.top - popoverHeight;

        isArrowDown = true;
        // When the popover and the top bar do not fit above the anchor, the arrow switches up. The
        // popover moves below a non-region anchor that leaves enough screen height, or below any
        // anchor shorter than the popover; otherwise y stays above, possibly negative. Example:
        // top 300, bottom 500, height 700, bar 100: 800 > 300, so y becomes 500.
        if (popoverHeight + actionBarHeight > anchorRect.top) {
            //if showing a region, checking if we have enough space to show the popup and arrows
            if ((isRegion == false && getScreenHeight() - anchorRect.height() > popoverHeight) || popoverHeight > anchorRect.height()) {
                popoverLeftPointPositionY = anchorRect.bottom;
            }
            isArrowDown = false;
        }
        // A popover reaching past the screen height is pulled up so its bottom meets bottomScreen.
        if (popoverHeight + popoverLeftPointPositionY > getScreenHeight()) {
            popoverLeftPointPositionY = bottomScreen - popoverHeight;
        }

        // keep the popover from starting above the anchor when it is shown below it
        if ((isRegion || anchorRect.height() + popoverHeight > getScreenHeight()) && isArrowDown == false) {
            if (popoverLeftPointPositionY < anchorRect.top) {
                popoverLeftPointPositionY = anchorRect.top;
            }
        }
        popoverRightPointPositionX = popoverLeftPointPositionX;
        popoverRightPointPositionY = popoverLeftPointPositionY;

        return (new int[]{popoverRightPointPositionX, popoverRightPointPositionY});
    }

    /**
     * Same horizontal rule as calculatePopoverPosition. Vertically it only reads the stored
     * isArrowDown: above the anchor when true, at its bottom when false, without re-checking the
     * space.
     */
    private int[] calculatePopoverPositionFixArrow(Rect anchorRect, int screenWidth) {

        @SuppressWarnings("UnnecessaryLocalVariable") int popoverRightPointPositionX, popoverRightPointPositionY, popoverLeftPointPositionX, popoverLeftPointPositionY;


        if (anchorRect.centerX() > popoverWidth) {
            popoverLeftPointPositionX = (anchorRect.centerX() - popoverWidth + popoverWidth / 2);
            if (popoverLeftPointPositionX + popoverWidth > screenWidth) {
                popoverLeftPointPositionX = screenWidth - popoverWidth;
            }
        } else {
            popoverLeftPointPositionX = (anchorRect.centerX() - popoverWidth + popoverWidth / 2);
            if (popoverLeftPointPositionX < 0) {
                popoverLeftPointPositionX = 0;
            } else if (popoverLeftPointPositionX + popoverWidth > screenWidth) {
                popoverLeftPointPositionX = screenWidth - popoverWidth;
            }
        }

        popoverLeftPointPositionY = (isArrowDown) ? anchorRect.top - popoverHeight : anchorRect.bottom;

        popoverRightPointPositionX = popoverLeftPointPositionX;
        popoverRightPointPositionY = popoverLeftPointPositionY;

        return (new int[]{popoverRightPointPositionX, popoverRightPointPositionY});
    }

    /**
     * Sets the top limit used by showPopoverForView and by arrow-down repositioning.
     */
    public void setActionBarHeight(int actionBarHeight) {
        try {
            this.actionBarHeight = actionBarHeight;
        } catch (Exception ex) {
            LOGGER.error(ex, null);
        }
    }

    /**
     * Reopens the popover for an activity: it resets the dialog guard, rebuilds the views and
     * shows them. On the region tab it rebuilds the region list for the element, or for its
     * nearest interaction ancestor; with no ancestor the list stays empty. show above still used
     * the previous bottomScreen. The delayed reposition sees the new value. Errors are logged.
     */
    public void rerunPopover(Activity activity, View actionView, int actionBarHeight, int bottomScreen) {
        try {
            isDeleteDialogShow = false;
            init(activity);
            initViewElements();
            // Passing true makes showPopoverForView keep the previous popoverHeight instead of
            // measuring.
            show(actionView, true, actionBarHeight);
            AppCompatRadioButton regionButton = rootView.findViewById(R.id.button_region);
            if (regionButton.isChecked()) {
                selectedTab = PopoverTabs.REGION_TAB;
                clearTrackContainer();
                if (elementItem.isInteraction()) {
                    setupRegionTrackingPointOption(elementItem);
                } else {
                    ElementItem interactionElement = getInteractionElement(elementItem);
                    if (interactionElement != null) {
                        setupRegionTrackingPointOption(interactionElement);
                    }
                }
            }
            this.bottomScreen = bottomScreen;
            updatePopoverPositionAfterChangeTab();
        } catch (Exception ex) {
            LOGGER.error(ex, null);
        }
    }

    /**
     * Handles tab switches. Region shows the name and the points toggle, and builds the list for
     * the nearest interaction, or only the view-preferences row when there is none. Element and
     * group hide those parts and the optimization list, then build their rows with the matching
     * group flag. The new tab is dispatched only when it differs, and every change repositions the
     * window.
     */
    private void initSegmentedButtons() {
        RadioGroup buttonGroup = rootView.findViewById(R.id.segmented_control);
        buttonGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    PopoverTabs oldSelectedTab = selectedTab;
                    RadioButton checkedButton = group.findViewById(checkedId);
                    boolean isChecked = checkedButton.isChecked();
                    if (isChecked) {
                        if (checkedId == R.id.button_region) {
                            selectedTab = PopoverTabs.REGION_TAB;
                            clearTrackContainer();
                            rootView.findViewById(R.id.text_element_name_container).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.region_points_toggle).setVisibility(View.VISIBLE);
                            ElementItem interactionElement = getInteractionElement(elementItem);

                            if (interactionElement != null) {
                                setupRegionTrackingPointOption(interactionElement);
                            } else {
                                setupViewPreferences((ViewGroup) rootView.findViewById(R.id.trackContainer), null);
                            }
                        } else {
                            rootView.findViewById(R.id.text_element_name_container).setVisibility(View.GONE);
                            rootView.findViewById(R.id.region_points_toggle).setVisibility(View.GONE);
                            rootView.findViewById(R.id.optimizationContainer).setVisibility(View.GONE);
                            rootView.findViewById(R.id.trackContainer).setVisibility(View.VISIBLE);

                            if (checkedId == R.id.button_element) {
                                selectedTab = PopoverTabs.ELEMENT_TAB;
                                setActionViews(elementItem, false);
                            } else {
                                selectedTab = PopoverTabs.GROUP_TAB;
                                setActionViews(elementItem, true);
                            }
                        }
                    }
                    if (selectedTab != oldSelectedTab) {
                        store.dispatch(new PopOverAction.UpdateSelectedTab(selectedTab));
                    }

                    updatePopoverPositionAfterChangeTab();
                }
        );
    }

    /**
     * Walks from the element up to the nearest ancestor whose short name is LI, STI, STS or TI.
     * With none, the element's path is returned unchanged. In the element's path, the segment at
     * the ancestor's depth loses its digits and gains an asterisk. Example: path a/b/LI3/c with
     * ancestor path a/b/LI3 gives index 2, and the segments a, b, LI*, c go to
     * ElementPathHelper.buildPath. The ancestor's path must not have more segments than the
     * element's.
     */
    private String getGroupElementPath(ElementItem elementItem) {
        String path = elementItem.getPath();
        String elementType = elementItem.getViewInformation().getShortName();

        while (!elementType.equals("LI") && !elementType.equals("STI") && !elementType.equals("STS") && !elementType.equals("TI")) {
            elementItem = elementItem.getParentElement();

            if (elementItem == null) {
                return path;
            }
            elementType = elementItem.getViewInformation().getShortName();
        }

        int queryLength = elementItem.getPath().split("/").length - 1;
        String[] pathToLayoutItem = path.split("/");
        pathToLayoutItem[queryLength] = pathToLayoutItem[queryLength].replaceAll("\\d", "").concat("*");

        path = ElementPathHelper.buildPath(pathToLayoutItem);
        return path;
    }

    /**
     * Rebuilds the element or group list from the response cached under the interaction name.
     * Tappable or collection-trackable elements get a tracking row, and capturable ones also get a
     * capture row. Without a cached response the whole popover is dismissed.
     */
    void setActionViews(ElementItem element, boolean isGroupTabSelected) {
        clearTrackContainer();

        InteractionRegionResponse interactionRegionResponse = adminModeWebCache.getCachedContextResponseForInteraction(element.getInteractionName());
        if (interactionRegionResponse != null) {
            if (element.getViewInformation().canBeTrackedOnTap() || element.isCollectionViewTrackableElement()) {
                setupElementTrackingPointOption(element, interactionRegionResponse, isGroupTabSelected);
            }
            if (element.getViewInformation().canBeCaptured()) {
                setupCapturePoint(element, interactionRegionResponse, isGroupTabSelected);
            }
        } else {
            //live interaction not exist, then popover not exist
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * The name label lives inside containerView, so this needs the layout set by setRootViewId.
     */
    private void setTextPopover(String text) {
        AppCompatTextView textPopover = containerView.findViewById(R.id.text_element_name);
        textPopover.setText(text);
    }

    /**
     * Measures the root, then clamps the anchor between actionBarHeight and the screen height. It
     * computes the position, which also decides isArrowDown, then shows the matching arrow and
     * animation before placing the window. popoverHeight is re-measured only when
     * isArrowDownFromOutside is false.
     */
    private void showPopoverForView(View actionView, boolean isArrowDownFromOutside, int actionBarHeight) {
        Rect anchorRect = getAnchorRect(actionView, actionBarHeight);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.measure(layoutParams.width, layoutParams.height);

        if (!isArrowDownFromOutside) {
            popoverHeight = rootView.getMeasuredHeight();
        }

        int screenWidth = getScreenWidth();

        if (anchorRect.bottom > getScreenHeight()) {
            anchorRect.bottom = getScreenHeight();
        }

        if (anchorRect.top < this.actionBarHeight) {
            anchorRect.top = this.actionBarHeight;
        }

        int[] location = calculatePopoverPosition(anchorRect, screenWidth);

        int arrowWhichToShow = (isArrowDown) ? R.id.arrow_down : R.id.arrow_up;
        showArrow(arrowWhichToShow, anchorRect.centerX(), location[0]);

        setAnimationStyle(screenWidth, anchorRect.centerX(), isArrowDown);

        showAtLocation(actionView, Gravity.NO_GRAVITY, location[0], location[1]);
    }

    public View getRootView() {
        return rootView;
    }

    public PopupWindow getWindow() {
        return window;
    }

    public ViewGroup getContainerView() {
        return containerView;
    }


    /**
     * Only drops the element. Most setup methods read elementItem without a null check, so a new
     * element must be set before they run again.
     */
    public void clear() {
        elementItem = null;
    }

    /**
     * Moves the open window. Passing -1 for width and height keeps the current size. Nothing
     * happens when no window exists.
     */
    private void updatePopoverWindow(int x, int y, int width, int height, boolean force) {
        PopupWindow popupWindow = this.window;
        if (popupWindow != null) {
            popupWindow.update(x, y, width, height, force);
        }

    }

    /**
     * onTop true, passed from isArrowDown, picks the pop-up styles for a popover above the anchor.
     * ANIM_AUTO splits the screen into quarters by arrow position: up to a quarter goes left, up
     * to three quarters goes centre, anything further goes right. On a 1080 px screen those bounds
     * are 270 and 810.
     */
    private void setAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
        final int arrowPos = requestedX - arrowUp.getMeasuredWidth() / 2;
        switch (this.animStyle) {
            case ANIM_GROW_FROM_LEFT:
                window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Left : R.style.thLegacyAnimations_PopDownMenu_Left);
                break;

            case ANIM_GROW_FROM_RIGHT:
                window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Right : R.style.thLegacyAnimations_PopDownMenu_Right);
                break;

            case ANIM_GROW_FROM_CENTER:
                window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Center : R.style.thLegacyAnimations_PopDownMenu_Center);
                break;

            case ANIM_AUTO:
                if (arrowPos <= screenWidth / 4) {
                    window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Left : R.style.thLegacyAnimations_PopDownMenu_Left);
                } else if (arrowPos > screenWidth / 4 && arrowPos < 3 * (screenWidth / 4)) {
                    window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Center : R.style.thLegacyAnimations_PopDownMenu_Center);
                } else {
                    window.setAnimationStyle(R.style.thLegacyAnimations_PopDownMenu_Right);

                }
                break;
        }
    }

    /**
     * Prepares the base window for popoverWidth, then measures, positions and shows the popover at
     * the anchor.
     */
    public void show(View anchor, boolean isArrowDownFromOutside, int actionBarHeight) {
        preShow(this.popoverWidth);
        showPopoverForView(anchor, isArrowDownFromOutside, actionBarHeight);
    }
}
