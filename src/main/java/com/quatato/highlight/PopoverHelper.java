/*
 * Keeps the admin popover in step with the state store: the constructor subscribes, and every
 * state update decides whether to build, rerun or tear down the popover. A popover is built on the
 * on-screen activity when the store marks it open and interaction context is not loading. It is
 * rerun against the same element once loading finishes, and cleared and released when the store
 * marks it closed. Clicking the element-name area opens a dialog for editing the region name, and
 * disconnect releases both the popover and the subscription.
 */
package com.quatato.highlight;

import android.app.Activity;

import com.quatato.OneInternalProvider;
import com.quatato.R;
import com.quatato.android.infrastructure.activitylifecycle.ActivityLifecycleSelectors;
import com.quatato.android.infrastructure.features.interactions.InteractionSelectors;
import com.quatato.android.infrastructure.features.popover.PopOverSelectors;
import com.quatato.android.infrastructure.phoneconfiguration.PhoneConfigurationSelectors;
import com.quatato.android.state.StateStoreUtils;
import com.quatato.android.state.QuatatoState;
import com.quatato.popover.EditRegionNameDialog;
import com.quatato.popover.PopoverWithSegmentedRadioButton;
import com.quatato.popover.RegionMetaInformation;
import com.quatato.sdk.logging.Logger;
import com.quatato.sdk.state.ConnectedStateComponent;
import com.quatato.sdk.state.Store;
import com.quatato.utils.ElementItem;

import support.UpdateResult;

public class PopoverHelper implements ConnectedStateComponent{

    PopoverWithSegmentedRadioButton adminPopover;
    /**
     * Holds the value from the previous update; comparing it with the new value detects the update
     * on which loading finishes.
     */
    private boolean isLoadingInteractionContext = false;
    /**
     * Set only while showPopover or the teardown runs, so only an update arriving within that span
     * sees it; such an update cannot open or clear a second time. Both flags are reset at the end
     * of each update.
     */
    private boolean popOverRenderInProgress = false;
    private boolean popOverClearInProgress = false;
    private Store.Subscription unsubscribe;
    /**
     * Refreshed on every update: index 0 is the minimum drawable top, used as the action bar
     * height when building; index 1 is the maximum drawable bottom, passed when rerunning.
     */
    private int[] minAndMaxY;
    /**
     * Captured when the popover is built, reused on rerun and set to null on teardown.
     */
    private ElementItem selectedElementItem;
    private final Logger logger;

    public PopoverHelper() {
        this(OneInternalProvider.getStateStore());
    }

    public PopoverHelper(Store<QuatatoState> stateStore) {
      this(stateStore, OneInternalProvider.getLogger());
    }

    public PopoverHelper(Store<QuatatoState> stateStore, Logger logger) {
        // The logger is set first: subscribing runs updateState at once, and its catch logs.
        this.logger = logger;
        this.unsubscribe = StateStoreUtils.subscribeAndInvoke(stateStore, this::updateState);
    }

    private void rerunPopover(Activity passedInCurrentActivity, int maxY) {
        // Expects adminPopover and selectedElementItem from an earlier build; the click listener
        // is attached again after the rerun.
        adminPopover.setElementItem(selectedElementItem);
        adminPopover.rerunPopover(passedInCurrentActivity,
            selectedElementItem.getElementView(),
            selectedElementItem.getActionBarHeight(),
            maxY);

        setTextElementNameOnClickListener(passedInCurrentActivity);
    }

    private void setTextElementNameOnClickListener(Activity activity) {
        if (adminPopover.getContainerView() != null) {
            // No listener is set if the container view is absent; the null check on the activity
            // happens only when the area is clicked.
            adminPopover.getContainerView().findViewById(R.id.text_element_name_container)
                    .setOnClickListener(v -> {
                        if (activity != null) {
                            showEditRegionNameDialog(activity, adminPopover);
                        }
                    });
        }
    }

    private UpdateResult updateState(QuatatoState state) {
        try {
            boolean showPopover = PopOverSelectors.getIsPopoverOpen(state);
            boolean wasLoadingInteractionContext = isLoadingInteractionContext;
            this.isLoadingInteractionContext =
                InteractionSelectors.getIsInteractionContextLoading(state);
            this.minAndMaxY = new int[] {
                PhoneConfigurationSelectors.getMinDrawableTop(state),
                PhoneConfigurationSelectors.getMaxDrawableBottom(state),
            };

            // The branches are exclusive and the first match wins. A popover is built when the
            // store marks it open, none exists, no build is under way and context is not loading.
            if (showPopover && this.adminPopover == null
                    && !popOverRenderInProgress && !isLoadingInteractionContext) {
                popOverRenderInProgress = true;
                selectedElementItem = PopOverSelectors.getSelectedElementItem(state);
                showPopover(ActivityLifecycleSelectors.getOnScreenActivity(state));
            } else if (showPopover && wasLoadingInteractionContext && !isLoadingInteractionContext) {
                Activity currentActivity = ActivityLifecycleSelectors.getOnScreenActivity(state);
                rerunPopover(currentActivity, minAndMaxY[1]);
            } else if (!showPopover && this.adminPopover != null
                && !popOverClearInProgress) {
                // Teardown clears the view, signals activity destruction, disconnects, then drops
                // the reference so the next open builds a new popover.
                popOverClearInProgress = true;
                selectedElementItem = null;
                adminPopover.clear();
                adminPopover.onActivityDestroyed();
                adminPopover.disconnect();
                adminPopover = null;
            }

            popOverRenderInProgress = false;
            popOverClearInProgress = false;
        } catch (Exception e) {
            logger.error(e, null);
        }

        return null;
    }

    @Override
    public void disconnect() {
        try {
            if (adminPopover != null) {
                adminPopover.disconnect();
                adminPopover.onActivityDestroyed();
            }
            if (unsubscribe != null) {
                unsubscribe.invoke();
            }
        } catch (Exception e) {
            logger.error(e, null);
        } finally {
            // The finally block drops both references even if a call above throws, so a second
            // disconnect finds nothing to release.
            this.adminPopover = null;
            this.unsubscribe = null;
        }
    }

    public PopoverWithSegmentedRadioButton getAdminPopover() {
        return adminPopover;
    }

    void showEditRegionNameDialog(final Activity activity,
                                  PopoverWithSegmentedRadioButton popover) {
        RegionMetaInformation regionMetaInformation = popover.getRegionMetaInformation();
        // Without region meta information there is nothing to edit, so the error is logged and no
        // dialog is shown.
        if(regionMetaInformation == null) {
            this.logger.error(null, () -> "Failed to open Edit region name dialog: insufficient data");
            return;
        }
        EditRegionNameDialog dialog = EditRegionNameDialog
            .getInstance(regionMetaInformation);
        dialog.show(activity.getFragmentManager(), "EditRegionNameDialog");
    }

    /**
     * Shows the popover for the selected element on the given activity.
     */
    public void showPopover(Activity currentActivity) {

        // Relies on selectedElementItem and minAndMaxY already being set, as updateState does just
        // before calling this.
        adminPopover = new PopoverWithSegmentedRadioButton(currentActivity);
        adminPopover.setActionBarHeight(minAndMaxY[0]);
        adminPopover.show(selectedElementItem.getElementView(),
                false,
                selectedElementItem.getActionBarHeight()
        );
        setTextElementNameOnClickListener(currentActivity);
    }
}
