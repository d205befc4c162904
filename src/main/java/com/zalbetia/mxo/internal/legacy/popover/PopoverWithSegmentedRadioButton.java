/*
 * Shows a popup over a tapped on-screen element. Segmented tabs (element, group, region) list the
 * tracking, capture and optimization points tied to that element, and let the user open, create or
 * delete them. The constructor subscribes to the shared store, and updateState copies the selected
 * tab, element, group flag, drawable bottom and loading flag into fields that the view-building
 * methods read. Tab changes rebuild trackContainer, dispatch the new tab to the store and schedule
 * a delayed reposition. Row clicks dispatch navigation actions behind the hasBeenClicked and
 * isDeleteDialogShow guards, which rerunPopover resets. disconnect ends the subscription and
 * destroys the loading dialog.
 */
package com.zalbetia.mxo.internal.legacy.popover;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalbetia.mxo.R;
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfigurationSummary;
import com.zalbetia.mxo.internal.designtime.capture.activity.directions.NavigateToCaptureActivityConfigurationKt;
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfigurationSummary;
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.directions.NavigateToCaptureAttributeConfigurationKt;
import com.zalbetia.mxo.internal.designtime.capture.attribute.preferences.directions.NavigateToCaptureAttributePreferencesKt;
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration;
import com.zalbetia.mxo.internal.designtime.popover.PopoverTabs;
import com.zalbetia.mxo.internal.designtime.popover.state.PopOverAction;
import com.zalbetia.mxo.internal.designtime.popover.state.PopOverSelectorsKt;
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingSelectorsKt;
import com.zalbetia.mxo.internal.designtime.ui.navigation.NavigationSelectorsKt;
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationSelectors;
import com.zalbetia.mxo.internal.legacy.BaseInteractionsTracker;
import com.zalbetia.mxo.internal.legacy.highlight.HighlightDrawer;
import com.zalbetia.mxo.internal.legacy.utils.DIPScaledUtils;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.legacy.utils.ElementPathHelper;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationSelectors;
import com.zalbetia.mxo.internal.runtime.capture.activity.CaptureActivityPointType;
import com.zalbetia.mxo.internal.runtime.interaction.OneActivityInteractions;
import com.zalbetia.mxo.internal.runtime.optimization.OptimizationPoint;
import com.zalbetia.mxo.internal.services.ServiceFactoryLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.ConnectedStateComponent;
import com.zalbetia.mxo.internal.state.StateStoreUtils;
import com.zalbetia.mxo.internal.state.Store;
import com.zalbetia.mxo.internal.state.QuatatoState;
import com.zalbetia.mxo.internal.ui.UiThemeDeclarationsKt;
import com.zalbetia.mxo.internal.ui.components.loading.UiComponentLoadingDialog;
import com.zalbetia.mxo.internal.ui.components.loading.UiComponentLoadingDialogKt;
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatTextView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

/**
 * The fields activity, window, windowManager and rootView used throughout come from PopupWindows.
 * The store subscription made in the constructor stays live until disconnect runs.
 */
public class PopoverWithSegmentedRadioButton extends PopupWindows implements ConnectedStateComponent {

    /**
     * Animation selectors read by setAnimationStyle. The constructor sets animStyle to
     * ANIM_GROW_FROM_LEFT and no code here changes it afterwards, so the ANIM_AUTO quarter-split
     * branch is not reached from this class.
     */
    private static final int ANIM_AUTO = 4;
    private static final int ANIM_GROW_FROM_CENTER = 3;
    private static final int ANIM_GROW_FROM_LEFT = 1;
    private static final int ANIM_GROW_FROM_RIGHT = 2;
    /**
     * Heights here are in dp. updatePopoverPositionAfterChangeTab multiplies regionPopoverHeight,
     * which is built from these values, by the display density before comparing it with pixel
     * heights.
     */
    private static final int BASE_REGION_POPOVER_HEIGHT = 155;
    private static final int THREE_LINES_ITEM_HEIGHT = 80;
    private static final Logger LOGGER = ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance());
    private static final int TWO_LINES_ITEM_HEIGHT = 60;
    /**
     * Both arrows are looked up again by every setRootViewId call, so they always belong to the
     * current root view. showArrow makes one visible and the other invisible.
     */
    private TTFAppCompatTextView arrowDown;
    private TTFAppCompatTextView arrowUp;
    /**
     * Lowest drawable y in pixels. It comes from the phone configuration in updateState, or from
     * the caller in rerunPopover, and it limits both row counts and vertical placement.
     */
    private int bottomScreen;
    /**
     * Holds the element name text view. setTextPopover dereferences it, so it must not be called
     * after clearViewElements.
     */
    private ViewGroup containerView;
    /**
     * The element the popover is shown for. Most builders dereference it without a null check, so
     * it must be set before views are built or repositioned.
     */
    ElementItem elementItem;
    /**
     * Accessed only through the synchronized getLoading and setLoading, because store callbacks
     * and disconnect may touch it.
     */
    private UiComponentLoadingDialog loading;
    private LayoutInflater inflater;
    private int animStyle;
    /**
     * Pixel top limit. Anchors are clamped below it, and a negative y from the arrow-down
     * reposition is replaced by it.
     */
    int actionBarHeight = 0;
    /**
     * Pixel height used for vertical placement. show refreshes it from the measured root view
     * unless keepPosition is true. The delayed reposition always re-reads it.
     */
    int popoverHeight = 0;
    /**
     * Expected region-tab height in dp: the 155 dp base plus rows. It acts as a lower bound on
     * popoverHeight while the region tab is selected.
     */
    int regionPopoverHeight = 0; // responsible for selected tab dynamic size
    /**
     * Starts as the th_popover_width dimension and is clamped to the screen width, so x clamping
     * in the position methods never needs a negative offset.
     */
    private int popoverWidth;
    /**
     * Mirrors elementItem.isInteraction(). When true the popover is not moved below the anchor for
     * space reasons, and the tabs are locked.
     */
    private boolean isRegion = false;
    /**
     * True when the popover sits above the anchor with the arrow pointing down.
     * calculatePopoverPosition sets it, and later repositions keep that direction.
     */
    private boolean isArrowDown = false;
    /**
     * Current tab, mirrored to the store through UpdateSelectedTab. It is overwritten from the
     * store on every state change.
     */
    PopoverTabs selectedTab = PopoverTabs.ELEMENT_TAB;
    /**
     * Set while the delete dialog is open. Row click handlers check it so that a tap does not
     * navigate underneath the dialog.
     */
    AtomicBoolean isDeleteDialogShow = new AtomicBoolean(false);
    /**
     * Copied from the store. initViewElements uses it to reveal the group tab button.
     */
    private boolean isGroupTabShown = false;
    private Store<QuatatoState> store;
    /**
     * Handle returned by the store subscription. disconnect invokes it once and nulls it, so
     * repeated disconnects do nothing.
     */
    private Store.Subscription unsubscribe;
    /**
     * One-shot guard shared by every row. The first qualifying tap sets it and later taps do
     * nothing, until rerunPopover clears it.
     */
    private AtomicBoolean hasBeenClicked = new AtomicBoolean(false);

    /**
     * Puts a fixed-height ScrollView into container and returns the vertical LinearLayout inside
     * it. Callers add all later rows to that returned layout, so only those rows scroll. height is
     * in dp; for example, 4 rows of 80 dp give a 320 dp viewport, converted to pixels.
     */
    private ViewGroup addScrollView(ViewGroup container, int height) {
        ScrollView sv = new ScrollView(UiThemeDeclarationsKt.toSdkThemedContext(this.activity, R.style.QuatatoThemeDark));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.height = DIPScaledUtils.getDIPScaledPixels(this.activity, height);
        sv.setLayoutParams(lp);
        LinearLayout normalLinearLayout = new LinearLayout(UiThemeDeclarationsKt.toSdkThemedContext(this.activity, R.style.QuatatoThemeDark));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        normalLinearLayout.setLayoutParams(params);
        normalLinearLayout.setOrientation(LinearLayout.VERTICAL);
        sv.addView(normalLinearLayout);
        container.addView(sv);
        return normalLinearLayout;
    }

    /**
     * Centers the popover horizontally on the anchor, since centerX - w + w/2 is centerX - w/2,
     * then clamps it to the screen. For example, with width 1080, popoverWidth 600 and centerX
     * 1000, x becomes 700; 700 + 600 exceeds 1080, so x becomes 480. In the first branch centerX
     * is greater than popoverWidth, so x is already above zero and only the right edge needs
     * clamping.
     */
    private int[] calculatePopoverPosition(Rect anchorRect, int width) {
        int xPos;
        int yPos;
        if (anchorRect.centerX() > this.popoverWidth) {
            xPos = anchorRect.centerX() - this.popoverWidth + (this.popoverWidth / 2);
            if (xPos + this.popoverWidth > width) {
                xPos = width - this.popoverWidth;
            }
        } else {
            xPos = anchorRect.centerX() - this.popoverWidth + (this.popoverWidth / 2);
            if (xPos < 0) {
                xPos = 0;
            } else if (xPos + this.popoverWidth > width) {
                xPos = width - this.popoverWidth;
            }
        }
        // By default the popover is placed above the anchor with the arrow down. The block below
        // switches to arrow up when the popover plus action bar would not fit above the anchor
        // top. For example, with top 200, height 500 and action bar 100, 600 exceeds 200.
        isArrowDown = true;
        yPos = anchorRect.top - popoverHeight;
        if (popoverHeight + actionBarHeight > anchorRect.top) {
            // This compares the screen height minus the anchor height with the popover height. It
            // is not the space below the anchor. Regions never qualify through this test, only
            // through the popover being taller than the anchor.
            boolean isEnoughHeight = !isRegion && getScreenHeight() - anchorRect.height() > popoverHeight;
            if (isEnoughHeight || popoverHeight > anchorRect.height()) {
                // We have enough height below extra height or we have enough space for arrow up
                yPos = anchorRect.bottom;
            }
            // if we still go outside the screen, it's ok
            isArrowDown = false;
        }

        // Overflow is tested against the display height, but the correction aligns the popover's
        // bottom to bottomScreen.
        if (yPos + popoverHeight > getScreenHeight()) {
            yPos = bottomScreen - popoverHeight;
        }

        // For regions, or anchors that together with the popover exceed the screen, an arrow-up
        // popover must not start above the anchor's top, so it is pinned there.
        if ((isRegion || anchorRect.height() + popoverHeight > getScreenHeight()) && !isArrowDown && yPos < anchorRect.top) {
            yPos = anchorRect.top;
        }
        return new int[]{xPos, yPos};
    }

    /**
     * Same horizontal placement as calculatePopoverPosition, but it keeps the arrow direction
     * chosen earlier: above the anchor when isArrowDown is set, otherwise at the anchor bottom.
     * Repositions after a tab change therefore never flip the arrow.
     */
    private int[] calculatePopoverPositionFixArrow(Rect anchorRect, int width) {
        int xPos;
        int yPos;
        if (anchorRect.centerX() > this.popoverWidth) {
            xPos = anchorRect.centerX() - this.popoverWidth + (this.popoverWidth / 2);
            if (xPos + this.popoverWidth > width) {
                xPos = width - this.popoverWidth;
            }
        } else {
            xPos = anchorRect.centerX() - this.popoverWidth + (this.popoverWidth / 2);
            if (xPos < 0) {
                xPos = 0;
            } else if (xPos + this.popoverWidth > width) {
                xPos = width - this.popoverWidth;
            }
        }

        yPos = this.isArrowDown ? anchorRect.top - this.popoverHeight : anchorRect.bottom;

        return new int[]{xPos, yPos};
    }

    /**
     * Drops view references so the destroyed activity's views can be released. Pending reposition
     * runnables see the null rootView and return without doing anything.
     */
    private void clearViewElements() {
        arrowDown = null;
        arrowUp = null;
        containerView = null;
        inflater = null;
        rootView = null;
    }

    /**
     * Returns the view's bounds relative to the decor view rather than the screen, widened upward
     * by margins. For example, with the view at screen y 400, height 100, margins 20 and the decor
     * at y 0, top is 380 and bottom is 500.
     */
    private Rect getAnchorRect(View v, int margins) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        location[1] -= margins;
        View frameLayout = HighlightDrawer.getDecorView(this.activity);
        int[] frameLayoutPosition = HighlightDrawer.getViewPositionOnScreen(frameLayout);
        return new Rect(location[0] - frameLayoutPosition[0],
                location[1] - frameLayoutPosition[1],
                location[0] - frameLayoutPosition[0] + v.getWidth(),
                location[1] - frameLayoutPosition[1] + v.getHeight() + margins);
    }

    private String getGroupElementPath(ElementItem element) {
        String result = element.getPath();
        String name = element.getViewInformation().getShortName();
        ElementItem parent = element;
        while (!name.equals("LI") && !name.equals("STI") && !name.equals("STS") && !name.equals("TI")) {
            parent = parent.getParentElement();
            if (parent == null) {
                return result;
            }
            name = parent.getViewInformation().getShortName();
        }
        int nthIndex = parent.getPath().split("/").length - 1;
        String[] groupPath = element.getPath().split("/");
        groupPath[nthIndex] = groupPath[nthIndex].replaceAll("\\d", "");
        groupPath[nthIndex] = groupPath[nthIndex].concat("*");
        return ElementPathHelper.buildPath(groupPath);
    }

    private UiComponentLoadingDialog getLoading() {
        synchronized (this) {
            return this.loading;
        }
    }

    /**
     * Converts bottomScreen to dp by dividing by the pixel size of 1 dp, reserves 200 dp, and
     * counts how many rows of the given dp height fit, capped at 4. For example, 1920 px at 3 px
     * per dp gives 640 - 200 = 440; 440 / 80 = 5, capped to 4. A non-positive dp size returns 1 so
     * the division never runs by zero.
     */
    private int getMaxCountItems(int numberPixels) {
        int onePx = DIPScaledUtils.getDIPScaledPixels(this.activity, 1);
        if (onePx <= 0) {
            return 1;
        }
        int maxCountItems = (this.bottomScreen / onePx - 200) / numberPixels;
        return Math.min(maxCountItems, 4);
    }

    /**
     * Both screen helpers read the default display size from the window manager on each call, so
     * they follow rotation without caching.
     */
    private int getScreenHeight() {
        Point point = new Point();
        this.windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    private int getScreenWidth() {
        Point point = new Point();
        this.windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Wires the tab control. Checking a tab rebuilds the lists below it, sends the store an update
     * only when the tab actually changed, and always schedules a reposition, because the content
     * height may differ between tabs.
     */
    private void initSegmentedButtons() {
        RadioGroup radioGroup = rootView.findViewById(R.id.segmented_control);
        radioGroup.setOnCheckedChangeListener((group, checkedID) -> {
            PopoverTabs prevTab = selectedTab;
            RadioButton radioButton = group.findViewById(checkedID);
            if (radioButton.isChecked()) {
                // The region tab lists the points of the nearest enclosing interaction. If there
                // is none, only the preferences row is shown, with a null id.
                if (checkedID == R.id.button_region) {
                    selectedTab = PopoverTabs.REGION_TAB;
                    clearTrackContainer();
                    rootView.findViewById(R.id.text_element_name_container).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.region_points_toggle).setVisibility(View.VISIBLE);
                    ElementItem interaction = getInteractionElement(elementItem);
                    if (interaction != null) {
                        setupRegionTrackingPointOption(interaction);
                    } else {
                        setupViewPreferences(rootView.findViewById(R.id.trackContainer), null);
                    }
                } else {
                    // Element and group tabs hide the region-only views and restore
                    // trackContainer. It may have been hidden by the region tab's
                    // tracking/optimization toggle.
                    rootView.findViewById(R.id.text_element_name_container).setVisibility(View.GONE);
                    rootView.findViewById(R.id.region_points_toggle).setVisibility(View.GONE);
                    rootView.findViewById(R.id.optimizationContainer).setVisibility(View.GONE);
                    rootView.findViewById(R.id.trackContainer).setVisibility(View.VISIBLE);
                    if (checkedID == R.id.button_element) {
                        selectedTab = PopoverTabs.ELEMENT_TAB;
                        setActionViews(elementItem, false);
                    } else {
                        selectedTab = PopoverTabs.GROUP_TAB;
                        setActionViews(elementItem, true);
                    }
                }
            }
            if (selectedTab != prevTab) {
                store.dispatch(new PopOverAction.UpdateSelectedTab(selectedTab));
            }
            updatePopoverPositionAfterChangeTab();
        });
    }

    /**
     * Rebuilds the whole view tree after rerunPopover re-initialises the window. The listener is
     * wired before the saved tab's button is checked, so that the check can fire it and fill the
     * lists. setupViewDataDisplayed(true) skips choosing a tab automatically, so the tab restored
     * from selectedTab wins.
     */
    private void initViewElements() {

        this.inflater = UiThemeDeclarationsKt.toSdkThemedLayoutInflater(this.activity, R.style.QuatatoThemeDark);
        setRootViewId(R.layout.th_view_popover);

        // Show the group tab when the selected element is a group
        if (isGroupTabShown) {
            rootView.findViewById(R.id.button_group).setVisibility(View.VISIBLE);
        }

        initSegmentedButtons();

        setupViewDataDisplayed(true);
        RadioButton elementButton = rootView.findViewById(R.id.button_element);
        RadioButton groupButton = rootView.findViewById(R.id.button_group);
        RadioButton tabRegion = rootView.findViewById(R.id.button_region);
        // Set the currently selected tab
        switch (selectedTab) {
            case ELEMENT_TAB:
                elementButton.setChecked(true);
                break;
            case GROUP_TAB:
                groupButton.setChecked(true);
                break;
            case REGION_TAB:
                tabRegion.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * Adds a single capture row for the element, or for its group wildcard path when isGroup is
     * set. The first summary whose path matches produces an update row carrying its id. Otherwise
     * a create row navigates with a null capture id.
     */
    private void setupCapturePoint(ElementItem elementItem, InteractionConfiguration interactionConfiguration, boolean isGroup) {
        if (interactionConfiguration == null) {
            return;
        }

        String path = isGroup ? getGroupElementPath(elementItem) : elementItem.getPath();
        CaptureAttributeConfigurationSummary summaryIfExist = null;
        for (CaptureAttributeConfigurationSummary summary : interactionConfiguration.getCaptureAttributeSummaries()) {
            if (summary.getPathString().equals(path)) {
                summaryIfExist = summary;
                break;
            }
        }

        ViewGroup trackContainer = rootView.findViewById(R.id.trackContainer);

        View view;

        if (summaryIfExist != null) {
            view = inflater.inflate(R.layout.th_layout_popover_point_list_capture_update, null);

            final String captureId = summaryIfExist.getCaptureAttributeId().toString();

            ((TextView) view.findViewById(R.id.captureName)).setText(summaryIfExist.getCaptureAttributeNameString());
            ((TextView) view.findViewById(R.id.attributeName)).setText(this.activity.getString(R.string.th_captured_into) + " " + summaryIfExist.getCustomerAttributeNameString());

            view.setOnClickListener(v -> {
                // Only the first tap on any row navigates until rerunPopover resets the flag. A
                // tap while the delete dialog is open is ignored and does not use up that tap.
                if (!isDeleteDialogShow.get() && !hasBeenClicked.getAndSet(true)) {
                    store.dispatch(NavigateToCaptureAttributeConfigurationKt.navigateToCaptureAttributeConfiguration(
                            path,
                            elementItem.getViewInformation().getCaptureType(),
                            interactionConfiguration.getIdString(),
                            captureId
                    ));
                }
            });

            // Returning false leaves the long click unconsumed, so the click listener may still
            // run on release. showDeleteDialog has already set isDeleteDialogShow by then, which
            // makes that click do nothing.
            view.setOnLongClickListener(v -> {
                // Show delete dialog
                showDeleteDialog(interactionConfiguration.getIdString(), elementItem, false, captureId, v, isGroup);
                return false;
            });
        } else {
            view = inflater.inflate(R.layout.th_layout_popover_point_list_capture_create, null);

            view.setOnClickListener(v -> {
                // Here the one-shot flag is taken before the dialog check. A tap while the delete
                // dialog is open therefore still uses up the navigation tap until rerunPopover.
                if (!hasBeenClicked.getAndSet(true)) {
                    if (isDeleteDialogShow.get()) {
                        return;
                    }
                    store.dispatch(NavigateToCaptureAttributeConfigurationKt.navigateToCaptureAttributeConfiguration(
                            path,
                            elementItem.getViewInformation().getCaptureType(),
                            interactionConfiguration.getIdString(),
                            null
                    ));
                }
            });
        }

        // Rows are appended, so callers clear trackContainer first; otherwise repeated builds
        // would stack duplicates.
        trackContainer.addView(view);
    }

    /**
     * Shows the name of the interaction configuration whose path equals path. The loop does not
     * break, so the last match wins, and the raw path is shown when nothing matches.
     */
    private void setupElementName(String path) {
        List<InteractionConfiguration> list = (List<InteractionConfiguration>) InteractionConfigurationSelectors.getSelectInteractionConfigurations().invoke(store.getState());
        InteractionConfiguration interactionConfiguration = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPathString().equals(path)) {
                interactionConfiguration = list.get(i);
            }
        }
        if (interactionConfiguration != null) {
            setTextPopover(interactionConfiguration.getNameString());
        } else {
            setTextPopover(path);
        }
    }

    private void setupElementTrackingPointOption(ElementItem elementItem, InteractionConfiguration interactionConfiguration, boolean isGroup, boolean hasDivider) {
        if (interactionConfiguration == null) {
            return;
        }

        // Elements that cannot be tracked on tap but belong to a trackable collection are matched
        // by their parent's path, or the parent's group path, instead of their own.
        boolean geTrackCollectionIndex = !elementItem.getViewInformation().canBeTrackedOnTap() && elementItem.isCollectionViewTrackableElement();
        String path = isGroup
                ? (geTrackCollectionIndex ? getGroupElementPath(elementItem.getParentElement()) : getGroupElementPath(elementItem))
                : (geTrackCollectionIndex ? elementItem.getParentElement().getPath() : elementItem.getPath());

        CaptureActivityConfigurationSummary summaryIfExist = null;
        for (CaptureActivityConfigurationSummary summary : interactionConfiguration.getCaptureActivitySummaries()) {
            // Matching uses the summary's isPathEqualTo, while the navigation dispatched below
            // always passes the element's own path.
            if (summary.isPathEqualTo(path)) {
                summaryIfExist = summary;
                break;
            }
        }

        ViewGroup trackContainer = rootView.findViewById(R.id.trackContainer);

        View view;

        if (summaryIfExist != null) {
            view = inflater.inflate(R.layout.th_layout_popover_point_list_track_update, null);

            final String captureId = summaryIfExist.getCaptureActivityId().toString();

            String propositionName = summaryIfExist.getPropositionNameString();
            // An empty proposition name is replaced with the "selected dynamically" text, so the
            // row never shows a blank line.
            if (propositionName.equals("")) {
                propositionName = this.activity.getString(R.string.th_proposition_selected_dynamically);
            }

            ((TextView) view.findViewById(R.id.trackingPointName)).setText(summaryIfExist.getCaptureActivityNameString());
            ((TextView) view.findViewById(R.id.propositionName)).setText(propositionName);
            ((TextView) view.findViewById(R.id.eventTypeName)).setText(summaryIfExist.getEventTypeNameString());

            view.setOnClickListener(v -> {
                if (!isDeleteDialogShow.get() && !hasBeenClicked.getAndSet(true)) {
                    store.dispatch(NavigateToCaptureActivityConfigurationKt.navigateToCaptureActivityConfiguration(
                            elementItem.getPath(),
                            interactionConfiguration.getIdString(),
                            CaptureActivityPointType.ON_CLICK,
                            captureId
                    ));
                }
            });

            view.setOnLongClickListener(v -> {
                // Show delete dialog
                showDeleteDialog(interactionConfiguration.getIdString(), elementItem, true, captureId, v, isGroup);
                return false;
            });
        } else {
            view = inflater.inflate(R.layout.th_layout_popover_point_list_track_create, null);

            view.setOnClickListener(v -> {
                if (!hasBeenClicked.getAndSet(true)) {
                    if (isDeleteDialogShow.get()) {
                        return;
                    }
                    store.dispatch(NavigateToCaptureActivityConfigurationKt.navigateToCaptureActivityConfiguration(
                            elementItem.getPath(),
                            interactionConfiguration.getIdString(),
                            CaptureActivityPointType.ON_CLICK,
                            null
                    ));
                }
            });
        }

        trackContainer.addView(view);

        // hasDivider is the element's canBeCaptured flag from setActionViews, so the divider only
        // appears when a capture row will follow.
        if (!hasDivider) {
            view.findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }

    /**
     * When isRestoredState is false, picks the initial tab from the element. Interactions or a
     * region selection go to the region tab. Collection elements go to element unless they or
     * their parent are group points outside an interaction context. Group points outside an
     * interaction context, or a stored group selection, go to group; everything else goes to
     * element. Checking a button fires the listener from initSegmentedButtons.
     */
    private void setupViewDataDisplayed(boolean isRestoredState) {
        RadioButton regionRadioButton = rootView.findViewById(R.id.button_region);
        RadioButton groupRadioButton = rootView.findViewById(R.id.button_group);
        RadioButton elementRadioButton = rootView.findViewById(R.id.button_element);
        if (!isRestoredState) {
            if (elementItem.isInteraction() || selectedTab == PopoverTabs.REGION_TAB) {
                regionRadioButton.setChecked(true);
            } else if (elementItem.isCollectionViewTrackableElement()) {
                if ((!elementItem.isGroupPoint() && !elementItem.getParentElement().isGroupPoint() && selectedTab != PopoverTabs.GROUP_TAB)
                        || elementItem.isInInteractionContext() || elementItem.getParentElement().isInInteractionContext()) {
                    elementRadioButton.setChecked(true);
                } else {
                    groupRadioButton.setChecked(true);
                }
            } else if (elementItem.isGroupPoint() && !elementItem.isInInteractionContext() || selectedTab == PopoverTabs.GROUP_TAB) {
                groupRadioButton.setChecked(true);
            } else {
                elementRadioButton.setChecked(true);
            }
        }

        // Region popovers show the element's own path name and lock all tabs. Other elements show
        // their interaction's name and unlock the tabs.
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
     * Adds the view-preferences row that navigates with captureId. The region tab passes the
     * interaction configuration id, or null when there is no interaction. Inflating against
     * container gives the row matching layout params without attaching it twice. Failures are
     * logged, not thrown.
     */
    private void setupViewPreferences(ViewGroup container, String captureId) {
        try {
            View view = inflater.inflate(R.layout.th_layout_popover_region_view_preferences, container, false);

            container.addView(view);

            view.setOnClickListener(v -> store.dispatch(NavigateToCaptureAttributePreferencesKt.navigateToCaptureAttributePreferences(
                    captureId
            )));
        } catch (Exception e) {
            ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance()).error(e, null);
        }
    }

    /**
     * Shows the chosen arrow and offsets its left margin so its center sits under requestedX
     * within the popover. For example, with requestedX 1000, arrow width 40 and popoverX 480, the
     * margin is 1000 - 20 - 480 = 500. The other arrow is made INVISIBLE, not GONE, so it keeps
     * its layout space.
     */
    private void showArrow(int whichArrow, int requestedX, int popoverX) {
        View showArrow = (whichArrow == R.id.arrow_up) ? this.arrowUp : this.arrowDown;
        View hideArrow = (whichArrow == R.id.arrow_up) ? this.arrowDown : this.arrowUp;
        int arrowWidth = this.arrowUp.getMeasuredWidth();
        showArrow.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) showArrow.getLayoutParams();
        param.leftMargin = requestedX - arrowWidth / 2 - popoverX;
        hideArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks the dialog open before showing it. The first callback only clears that mark. The
     * second re-runs tracking for this activity, removes the pressed row and rebuilds the affected
     * list. It then tells the store whether a group or a single-element point was deleted, and
     * repositions.
     */
    private void showDeleteDialog(
            final String interactionId,
            final ElementItem elementItem,
            final boolean isTrackingPoint,
            final String uuid,
            final View view,
            final boolean isGroup) {
        isDeleteDialogShow.set(true);
        DeletePointHelper.showDeleteDialog(
                uuid,
                isTrackingPoint,
                () -> {
                    isDeleteDialogShow.set(false);
                    return null;
                },
                () -> {
                    try {
                        Map<Activity, OneActivityInteractions> interactionsManager = ServiceFactoryLegacyDeclarationsKt.getLegacyOnScreenInteractionsManager(ServiceLocator.getInstance());
                        BaseInteractionsTracker tracker = new BaseInteractionsTracker(this.activity, interactionsManager.get(this.activity), ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance()));
                        tracker.runTracking();
                        ViewGroup container = this.rootView.findViewById(R.id.trackContainer);
                        container.removeView(view);
                        // Non-interaction elements rebuild their element or group rows. For
                        // interactions, only a deleted tracking point rebuilds the region list;
                        // other deletions just drop the row.
                        if (!elementItem.isInteraction()) {
                            setActionViews(elementItem, isGroup);
                        } else if (isTrackingPoint) {
                            clearTrackContainer();
                            setupRegionTrackingPointOption(elementItem);
                        }
                        if (isGroup) {
                            store.dispatch(PopOverAction.SelectedElementGroupPointDeleted.INSTANCE);
                        } else {
                            store.dispatch(PopOverAction.SelectedElementPointDeleted.INSTANCE);
                        }
                        updatePopoverPositionAfterChangeTab();
                    } catch (Exception exception) {
                        LOGGER.error(exception, null);
                    }
                    return null;
                }
        );
    }

    /**
     * Sets the animation style of the window according to the border the popover was anchored to.
     *
     * @param screenWidth - the device's screen width.
     * @param requestedX  - requested X position of the anchor's center.
     * @param onTop       - true if the popover appears above the anchor.
     */
    private void setAnimationStyle(int screenWidth, int requestedX, boolean onTop) {
        // Shifts the anchor center left by half an arrow width. In ANIM_AUTO, with a 1080 px
        // screen the quarter is 270: 200 picks left, 500 picks center, and 900 picks the right
        // style, which is always the PopDown variant regardless of onTop.
        final int requestedPopoverCenterX = requestedX - this.arrowUp.getMeasuredWidth() / 2;
        switch (this.animStyle) {
            case ANIM_GROW_FROM_LEFT:
                this.window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Left : R.style.thLegacyAnimations_PopDownMenu_Left);
                break;

            case ANIM_GROW_FROM_RIGHT:
                this.window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Right : R.style.thLegacyAnimations_PopDownMenu_Right);
                break;

            case ANIM_GROW_FROM_CENTER:
                this.window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Center : R.style.thLegacyAnimations_PopDownMenu_Center);
                break;

            case ANIM_AUTO:
                int quarterWidth = screenWidth / 4;
                if (requestedPopoverCenterX <= quarterWidth) {
                    this.window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Left : R.style.thLegacyAnimations_PopDownMenu_Left);
                } else if (requestedPopoverCenterX > quarterWidth && requestedPopoverCenterX < 3 * quarterWidth) {
                    this.window.setAnimationStyle((onTop) ? R.style.thLegacyAnimations_PopUpMenu_Center : R.style.thLegacyAnimations_PopDownMenu_Center);
                } else {
                    this.window.setAnimationStyle(R.style.thLegacyAnimations_PopDownMenu_Right);
                }

                break;

            default:
                break;
        }
    }

    private void setLoading(UiComponentLoadingDialog loading) {
        synchronized (this) {
            this.loading = loading;
        }
    }

    private void setTextPopover(String elementNameFinally) {
        ((AppCompatTextView) containerView.findViewById(R.id.text_element_name)).setText(elementNameFinally);
    }

    /**
     * Lazily creates the loading dialog when loading is requested and no navigation activity is
     * open. In every other case it destroys and forgets it, so a later request creates a fresh
     * dialog.
     */
    private synchronized void showLoading(boolean loadingShow, boolean navigationActivityOpen) {
        UiComponentLoadingDialog loading = getLoading();
        if (loadingShow && !navigationActivityOpen) {
            if (loading == null) {
                loading = UiComponentLoadingDialogKt.uiComponentLoadingDialog(this.activity);
                setLoading(loading);
            }
            if (loading != null) {
                loading.show();
            }
        } else {
            if (loading != null) {
                loading.destroy();
                setLoading(null);
            }
        }
    }

    /**
     * Measures the content so the popover height is known before placement. keepPosition reuses
     * the previous popoverHeight, as rerunPopover does. The anchor is clipped to the screen bottom
     * and the action bar, and calculatePopoverPosition must run before the arrow is chosen because
     * it sets isArrowDown.
     */
    private void showPopoverForView(View anchor, boolean keepPosition, int margins) {
        final Rect anchorRect = getAnchorRect(anchor, margins);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        rootView.measure(layoutParams.width, layoutParams.height);

        if (!keepPosition) {
            this.popoverHeight = rootView.getMeasuredHeight();
        }

        final int screenWidth = getScreenWidth();

        if (anchorRect.bottom > getScreenHeight()) {
            anchorRect.bottom = getScreenHeight();
        }

        if (anchorRect.top < this.actionBarHeight) {
            anchorRect.top = this.actionBarHeight;
        }

        // Calculate and update window's anchor position
        final int[] position = calculatePopoverPosition(anchorRect, screenWidth);
        final int arrowViewId = this.isArrowDown ? R.id.arrow_down : R.id.arrow_up;

        // Show arrow and set window animations
        showArrow(arrowViewId, anchorRect.centerX(), position[0]);
        // isArrowDown is passed as onTop, since an arrow pointing down means the popover sits
        // above the anchor.
        setAnimationStyle(screenWidth, anchorRect.centerX(), this.isArrowDown);
        showAtLocation(anchor, Gravity.NO_GRAVITY, position[0], position[1]);
    }

    /**
     * Skipped while no window exists. Callers pass -1 for width and height, which
     * PopupWindow.update treats as "keep the current size".
     */
    private void updatePopoverWindow(int xPos, int yPos, int width, int height, boolean force) {
        if (this.window != null) {
            this.window.update(xPos, yPos, width, height, force);
        }
    }

    /**
     * Store listener. It overwrites selectedTab and elementItem on every state change. isRegion
     * only changes when an element is selected, so it keeps its old value after the selection
     * clears. It returns null because the Kotlin callback expects Unit.
     */
    private Unit updateState(QuatatoState thState) {
        this.selectedTab = PopOverSelectorsKt.getSelectPopoverSelectedTab().invoke(thState);
        this.elementItem = PopOverSelectorsKt.getSelectPopoverSelectedElementItem().invoke(thState);
        if (this.elementItem != null) {
            this.isRegion = elementItem.isInteraction();
        }
        this.isGroupTabShown = PopOverSelectorsKt.getPopoverSelectedElementIsGroup().invoke(thState);
        this.bottomScreen = PhoneConfigurationSelectors.getPhoneConfigurationMaxDrawableBottom().invoke(thState);

        boolean show = LoadingSelectorsKt.getLoadingShow().invoke(thState);
        boolean navigationOpen = NavigationSelectorsKt.getSelectNavigationActivityOpen().invoke(thState);
        showLoading(show, navigationOpen);

        return null;
    }

    /**
     * Everything runs inside one try, so a failure is logged and leaves a partly built popover.
     * The store subscription comes before setupViewDataDisplayed because that method reads
     * elementItem, isRegion and selectedTab, which updateState fills from the store.
     */
    public PopoverWithSegmentedRadioButton(Activity activity) {
        super(activity);

        try {
            this.inflater = UiThemeDeclarationsKt.toSdkThemedLayoutInflater(activity, R.style.QuatatoThemeDark);
            setRootViewId(R.layout.th_view_popover);
            this.animStyle = ANIM_GROW_FROM_LEFT;

            this.popoverWidth = (int) this.activity.getResources().getDimension(R.dimen.th_popover_width);
            int screenWidth = getScreenWidth();
            if (screenWidth < this.popoverWidth) {
                this.popoverWidth = screenWidth;
            }
            this.store = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance());
            this.unsubscribe = StateStoreUtils.subscribeAndInvoke(this.store, this::updateState);

            final boolean isSelectedElementGroup = PopOverSelectorsKt.getPopoverSelectedElementIsGroup().invoke(this.store.getState());
            if (isSelectedElementGroup) {
                rootView.findViewById(R.id.button_group).setVisibility(View.VISIBLE);
            }

            initSegmentedButtons();

            setupViewDataDisplayed(false);
        } catch (Exception exception) {
            LOGGER.error(exception, null);
        }
    }

    /**
     * Only forgets the element. Views, subscription and loading dialog are untouched.
     */
    public void clear() {
        this.elementItem = null;
    }

    /**
     * Clears the track container view.
     */
    void clearTrackContainer() {
        final ViewGroup trackContainer = this.rootView.findViewById(R.id.trackContainer);
        trackContainer.removeAllViews();
    }

    /**
     * Ends the store subscription once and destroys any loading dialog. The finally block clears
     * the dialog reference even when destroy or unsubscribe throws.
     */
    @Override
    public void disconnect() {
        try {
            if (this.unsubscribe != null) {
                this.unsubscribe.invoke();
                this.unsubscribe = null;
            }

            final UiComponentLoadingDialog loading = this.getLoading();
            if (loading != null) {
                loading.destroy();
            }
        } catch (Exception exception) {
            LOGGER.error(exception, null);
        } finally {
            setLoading(null);
        }
    }

    public ViewGroup getContainerView() {
        return containerView;
    }

    /**
     * Retrieve the view element that is part of an interaction, or null if there is none.
     */
    ElementItem getInteractionElement(ElementItem elementItem) {
        // The starting element is tested first, so an interaction element returns itself. Reaching
        // the root without finding an interaction returns null.
        while (elementItem != null && !elementItem.isInteraction()) {
            elementItem = elementItem.getParentElement();
        }
        return elementItem;
    }

    /**
     * Looks up the configuration for the element's own path when it is an interaction, otherwise
     * for its interaction name. The last match wins. It returns null with no element or no match.
     */
    public RegionMetaInformation getRegionMetaInformation() {
        if (this.elementItem != null) {
            String path = elementItem.isInteraction() ? elementItem.getPath() : elementItem.getInteractionName();
            List<InteractionConfiguration> list = (List<InteractionConfiguration>) InteractionConfigurationSelectors.getSelectInteractionConfigurations().invoke(
                    store.getState()
            );
            InteractionConfiguration interactionConfiguration = null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPathString().equals(path)) {
                    interactionConfiguration = list.get(i);
                }
            }
            if (interactionConfiguration != null) {
                return new RegionMetaInformation(
                    interactionConfiguration.getIdString(),
                    interactionConfiguration.getPathString(),
                    interactionConfiguration.getNameString()
                );
            }
        }
        return null;
    }

    public View getRootView() {
        return rootView;
    }

    public PopupWindow getWindow() {
        return window;
    }

    /**
     * Dismisses the popover and clears any data associated with the window.
     */
    public void onActivityDestroyed() {
        // Dismisses first, then drops the view references. Any reposition still queued then finds
        // rootView null and does nothing.
        dismiss();
        clearViewElements();
    }

    /**
     * Updates popover properties during rerun of popover.
     */
    public void rerunPopover(Activity activity, View anchor, int margins, int bottomScreen) {
        try {
            this.hasBeenClicked.set(false);
            this.isDeleteDialogShow.set(false);
            showLoading(false, false);
            init(activity);
            initViewElements();
            show(anchor, true, margins);
            // If the restored tab is region, the region list is rebuilt for the element, or for
            // its enclosing interaction when it is not one itself.
            RadioButton radioButton = rootView.findViewById(R.id.button_region);
            if (radioButton.isChecked()) {
                this.selectedTab = PopoverTabs.REGION_TAB;
                clearTrackContainer();
                if (this.elementItem.isInteraction()) {
                    setupRegionTrackingPointOption(this.elementItem);
                } else {
                    ElementItem interaction = getInteractionElement(this.elementItem);
                    if (interaction != null) {
                        setupRegionTrackingPointOption(interaction);
                    }
                }
            }
            // bottomScreen is updated only after show, so the initial placement still uses the
            // previous value, while the delayed reposition below uses the new one.
            this.bottomScreen = bottomScreen;
            updatePopoverPositionAfterChangeTab();
        } catch (Exception exception) {
            LOGGER.error(exception, null);
        }
    }

    public void setActionBarHeight(int actionBarHeight) {
        try {
            this.actionBarHeight = actionBarHeight;
        } catch (Exception exception) {
            LOGGER.error(exception, null);
        }
    }

    /**
     * Updates view depending on if the element the popover is clicked on is a group point or not.
     */
    void setActionViews(ElementItem elementItem, boolean isGroup) {
        // Retrieve any existing tracking points attached to this element
        clearTrackContainer();
        List<InteractionConfiguration> list = (List<InteractionConfiguration>) InteractionConfigurationSelectors.getSelectInteractionConfigurations().invoke(
                store.getState()
        );
        InteractionConfiguration interactionConfiguration = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPathString().equals(elementItem.getInteractionName())) {
                interactionConfiguration = list.get(i);
            }
        }
        if (interactionConfiguration != null) {
            if (elementItem.getViewInformation().canBeTrackedOnTap() || elementItem.isCollectionViewTrackableElement()) {
                setupElementTrackingPointOption(elementItem, interactionConfiguration, isGroup, elementItem.getViewInformation().canBeCaptured());
            }
            if (elementItem.getViewInformation().canBeCaptured()) {
                setupCapturePoint(elementItem, interactionConfiguration, isGroup);
            }
        } else {
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * Enables or disables all three tab buttons together. Region popovers lock them so the tab
     * cannot move away from region.
     */
    void setBlockChangeTabs(boolean block) {
        View tabRegion = rootView.findViewById(R.id.button_region);
        View tabGroup = rootView.findViewById(R.id.button_group);
        View tabElement = rootView.findViewById(R.id.button_element);
        if (block) {
            tabRegion.setEnabled(false);
            tabGroup.setEnabled(false);
            tabElement.setEnabled(false);
        } else {
            tabRegion.setEnabled(true);
            tabGroup.setEnabled(true);
            tabElement.setEnabled(true);
        }
    }

    public void setElementItem(ElementItem elementItem) {
        this.elementItem = elementItem;
    }

    /**
     * Inflates a fresh root view, caches its container and arrows, fixes its width to popoverWidth
     * and installs it as the window content. The inflater must already be set.
     */
    public void setRootViewId(int popoverId) {
        this.rootView = this.inflater.inflate(popoverId, null);
        this.containerView = this.rootView.findViewById(R.id.layout_container);
        this.arrowDown = this.rootView.findViewById(R.id.arrow_down);
        this.arrowUp = this.rootView.findViewById(R.id.arrow_up);
        this.arrowDown = rootView.findViewById(R.id.arrow_down);
        this.arrowUp = rootView.findViewById(R.id.arrow_up);

        // Setup the window
        ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewParams.width = this.popoverWidth;
        rootView.setLayoutParams(viewParams);
        setContentView(this.rootView);
    }

    /**
     * Updates view if the element the popover is clicked on is part of a region.
     */
    void setupRegionTrackingPointOption(ElementItem elementItem) {

        // Retrieve any existing tracking points attached to this element
        List<InteractionConfiguration> list = (List<InteractionConfiguration>) InteractionConfigurationSelectors.getSelectInteractionConfigurations().invoke(
                store.getState()
        );
        // Configurations are matched on the element's exact path, and the last match wins. With no
        // match nothing below runs and the containers keep their old content.
        InteractionConfiguration interactionConfiguration = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPathString().equals(elementItem.getPath())) {
                interactionConfiguration = list.get(i);
            }
        }
        if (interactionConfiguration != null) {
            final InteractionConfiguration configuration = interactionConfiguration;
            List<CaptureActivityConfigurationSummary> capturePoints = interactionConfiguration.getCaptureActivitySummaries();
            List<OptimizationPoint> optimizationPoints = interactionConfiguration.getOptimizationPointsSummaries();

            LinkedList<CaptureActivityConfigurationSummary> regionPoints = new LinkedList<>();

            // Only capture activities flagged for regions are listed here.
            for (CaptureActivityConfigurationSummary captureActivityConfigurationSummary : capturePoints) {
                if (captureActivityConfigurationSummary.isForRegion()) {
                    regionPoints.add(captureActivityConfigurationSummary);
                }
            }

            // The tracking and optimization tab buttons show their point counts as labels. A null
            // optimization list counts as 0.
            if (regionPoints.size() == 0) {
                ((TextView) rootView.findViewById(R.id.button_tracking_points)).setText("0");
            } else {
                ((TextView) rootView.findViewById(R.id.button_tracking_points)).setText("" + regionPoints.size());
            }

            if ((optimizationPoints == null) || (optimizationPoints.size() == 0)) {
                ((TextView) rootView.findViewById(R.id.button_optimization_points)).setText("0");
            } else {
                ((TextView) rootView.findViewById(R.id.button_optimization_points)).setText("" + optimizationPoints.size());
            }

            // Read before the container is emptied, so the tracking tab is re-checked only when
            // its list was the visible one.
            ViewGroup trackContainer = rootView.findViewById(R.id.trackContainer);
            // Keep the tracking points tab checked while its container is visible
            if (trackContainer.getVisibility() == View.VISIBLE) {
                ((RadioButton) rootView.findViewById(R.id.button_tracking_points)).setChecked(true);
            }
            trackContainer.removeAllViews();

            // Row order is fixed: preferences row, create row, then one row per region point,
            // which may sit inside a scroll view.
            setupViewPreferences(trackContainer, interactionConfiguration.getIdString());

            // Show create option
            View view = inflater.inflate(R.layout.th_layout_popover_region_track_create, null, false);
            view.setOnClickListener(
                v -> {
                    if (!hasBeenClicked.getAndSet(true)) {
                        if (isDeleteDialogShow.get()) {
                            return;
                        }
                        store.dispatch(NavigateToCaptureActivityConfigurationKt.navigateToCaptureActivityConfiguration(
                                elementItem.getPath(),
                                configuration.getIdString(),
                                CaptureActivityPointType.ON_LOAD,
                                null
                        ));
                    }
                }
            );
            trackContainer.addView(view);

            // Height accounting in dp. For example, 3 points with a maximum of 4 give 155 + 3 × 80
            // = 395. With 6 points the rows go into a 320 dp scroll view and the height becomes
            // 155 + 320 = 475.
            int maxCountItems = getMaxCountItems(THREE_LINES_ITEM_HEIGHT);

            this.regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT;
            boolean isTrackContainerScrollable = false;
            // With no points the create row is last, so its divider is hidden.
            if (regionPoints.isEmpty()) {
                view.findViewById(R.id.divider).setVisibility(View.GONE);
            }
            if (regionPoints.size() > maxCountItems) {
                isTrackContainerScrollable = true;
                int heightPixels = maxCountItems * THREE_LINES_ITEM_HEIGHT;
                trackContainer = addScrollView(trackContainer, heightPixels); // all items below will be added into a ScrollView
                this.regionPopoverHeight += heightPixels;
            }

            for (int i = 0; i < regionPoints.size(); i++) {
                view = inflater.inflate(R.layout.th_layout_popover_point_list_track_update, null, false);

                String propositionNameText = regionPoints.get(i).getPropositionNameString();

                if (propositionNameText.isEmpty()) {
                    propositionNameText = this.activity.getString(R.string.th_proposition_selected_dynamically);
                }

                ((TextView) view.findViewById(R.id.trackingPointName)).setText(regionPoints.get(i).getCaptureActivityNameString());
                ((TextView) view.findViewById(R.id.propositionName)).setText(propositionNameText);
                ((TextView) view.findViewById(R.id.eventTypeName)).setText(regionPoints.get(i).getEventTypeNameString());

                final String uuid = regionPoints.get(i).getCaptureActivityId().toString();
                view.setOnClickListener(
                    v -> {
                        if (!isDeleteDialogShow.get() && !hasBeenClicked.getAndSet(true)) {
                            store.dispatch(NavigateToCaptureActivityConfigurationKt.navigateToCaptureActivityConfiguration(
                                    elementItem.getPath(),
                                    configuration.getIdString(),
                                    CaptureActivityPointType.ON_LOAD,
                                    uuid
                            ));
                        }
                    }
                );

                view.setOnLongClickListener(v -> {
                    showDeleteDialog(configuration.getIdString(), elementItem, true, uuid, v, false);
                    return false;
                });

                trackContainer.addView(view);

                // The last row drops its divider so the list does not end with a line.
                if (i == regionPoints.size() - 1) {
                    view.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                if (!isTrackContainerScrollable) {
                    this.regionPopoverHeight += THREE_LINES_ITEM_HEIGHT;
                }
            }

            /*
             **********
             *
             * Set up layout for optimization points segment.
             *
             **********
             */

            ViewGroup optimizationContainer = rootView.findViewById(R.id.optimizationContainer);
            // The optimization list is rebuilt the same way: create row first, then rows,
            // scrolling past the two-line row limit. Its height only enters regionPopoverHeight
            // when its tab is checked.
            optimizationContainer.removeAllViews();

            // Show create option
            view = inflater.inflate(R.layout.th_layout_popover_region_optimization_create, null, false);
            optimizationContainer.addView(view);

            int maxOptimizationCountItems = getMaxCountItems(TWO_LINES_ITEM_HEIGHT);

            boolean isOptimizationContainerScrollable = false;

            if (optimizationPoints != null) {
                if (optimizationPoints.isEmpty()) {
                    view.findViewById(R.id.divider).setVisibility(View.GONE);
                }
                if (optimizationPoints.size() > maxOptimizationCountItems) {
                    isOptimizationContainerScrollable = true;
                    int heightPixels = maxOptimizationCountItems * TWO_LINES_ITEM_HEIGHT;
                    optimizationContainer = addScrollView(optimizationContainer, heightPixels);
                }

                for (int i = 0; i < optimizationPoints.size(); i++) {
                    view = inflater.inflate(R.layout.th_layout_popover_region_optimization_update, null, false);
                    ((TextView) view.findViewById(R.id.optimizationName)).setText(optimizationPoints.get(i).getNameString());
                    // An empty viewpoint name shows the "no viewpoint" text instead.
                    if (optimizationPoints.get(i).getViewpointNameString().isEmpty()) {
                        ((TextView) view.findViewById(R.id.viewPointName)).setText(this.activity.getResources().getString(R.string.th_no_viewpoint));
                    } else {
                        ((TextView) view.findViewById(R.id.viewPointName)).setText(optimizationPoints.get(i).getViewpointNameString());
                    }
                    optimizationContainer.addView(view);

                    if (i == optimizationPoints.size() - 1) {
                        view.findViewById(R.id.divider).setVisibility(View.GONE);
                    }
                }
            }

            // Effectively-final copies for the listener below, which runs later and must see this
            // build's counts and scroll decisions.
            boolean finalIsTrackContainerScrollable = isTrackContainerScrollable;
            final int finalMaxCountItems = maxCountItems;
            boolean finalIsOptimizationContainerScrollable = isOptimizationContainerScrollable;
            final int regionSize = (optimizationPoints != null) ? optimizationPoints.size() : 0;
            final int finalRegionSize = regionPoints.size();

            ((RadioButton) rootView.findViewById(R.id.button_tracking_points)).setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Switching between the tracking and optimization lists swaps which container is
                // visible and recomputes regionPopoverHeight from that list. For example, 2
                // optimization rows give 155 + 2 × 60 = 275 dp. The change of height is followed
                // by a reposition.
                if (isChecked) {
                    rootView.findViewById(R.id.trackContainer).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.optimizationContainer).setVisibility(View.GONE);
                    if (finalIsTrackContainerScrollable) {
                        regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT + finalMaxCountItems * THREE_LINES_ITEM_HEIGHT;
                    } else {
                        regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT + finalRegionSize * THREE_LINES_ITEM_HEIGHT;
                    }
                } else {
                    rootView.findViewById(R.id.trackContainer).setVisibility(View.GONE);
                    rootView.findViewById(R.id.optimizationContainer).setVisibility(View.VISIBLE);
                    if (finalIsOptimizationContainerScrollable) {
                        regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT + maxOptimizationCountItems * TWO_LINES_ITEM_HEIGHT;
                    } else {
                        if (optimizationPoints != null) {
                            regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT + regionSize * TWO_LINES_ITEM_HEIGHT;
                        } else {
                            regionPopoverHeight = BASE_REGION_POPOVER_HEIGHT;
                        }
                    }
                }
                updatePopoverPositionAfterChangeTab();
            });
        }
    }

    /**
     * Displays the popover anchored to the specified view.
     *
     * @param anchor - the view to contextually anchor the popover to.
     */
    public void show(View anchor, boolean keepPosition, int margins) {
        // The window is prepared with the popover width before measuring and placing it.
        preShow(this.popoverWidth);
        showPopoverForView(anchor, keepPosition, margins);
    }

    /**
     * Repositions 20 ms later on the decor view's queue, reading the measured height at that time.
     * The anchor is recomputed from the element's view with its action bar height as the margin,
     * and the arrow direction is not changed.
     */
    void updatePopoverPositionAfterChangeTab() {
        if (isArrowDown) {
            this.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView == null) {
                        return;
                    }
                    popoverHeight = rootView.getMeasuredHeight();
                    if (selectedTab == PopoverTabs.REGION_TAB) {
                        // On the region tab the height is at least regionPopoverHeight converted
                        // with the system density, plus 1. For example, 395 dp at density 3 gives
                        // 1186 px.
                        int maxHeight = (int) (regionPopoverHeight * Resources.getSystem().getDisplayMetrics().density) + 1;
                        if (popoverHeight < maxHeight) {
                            popoverHeight = maxHeight;
                        }
                    }
                    int position[] = calculatePopoverPositionFixArrow(getAnchorRect(elementItem.getElementView(), elementItem.getActionBarHeight()), getScreenWidth());
                    // Above the anchor a negative y would move off screen, so it is replaced with
                    // the action bar height.
                    if (position[1] < 0) {
                        position[1] = actionBarHeight;
                    }
                    updatePopoverWindow(position[0], position[1], -1, -1, false);
                }
            }, 20);
        } else { // ArrowUp
            this.activity.getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (rootView == null) {
                        return;
                    }
                    popoverHeight = rootView.getMeasuredHeight();
                    if (selectedTab == PopoverTabs.REGION_TAB) {
                        int maxHeight = (int) (regionPopoverHeight * Resources.getSystem().getDisplayMetrics().density) + 1;
                        if (popoverHeight < maxHeight) {
                            popoverHeight = maxHeight;
                        }
                    }
                    int position[] = calculatePopoverPositionFixArrow(getAnchorRect(elementItem.getElementView(), elementItem.getActionBarHeight()), getScreenWidth());

                    // Below the anchor the popover is lifted to end 10 px above bottomScreen. For
                    // example, with y 1500, height 600 and bottomScreen 1920, 2100 exceeds 1920,
                    // so y becomes 1310.
                    if (position[1] + popoverHeight > bottomScreen) {
                        position[1] = bottomScreen - popoverHeight - 10; // with -10 normally fits
                    }
                    updatePopoverWindow(position[0], position[1], -1, -1, false);
                }
            }, 20);
        }
    }
}
