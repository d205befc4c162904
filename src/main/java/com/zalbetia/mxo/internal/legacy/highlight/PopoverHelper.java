/*
 * Keeps one design-time popover in step with the state store: the constructor subscribes
 * `updateState`, and each state change decides whether to build, re-render or tear down the
 * popover. `updateState` refreshes the shared fields `minAndMaxY`, `selectedElementItem` and the
 * loading flag before `showPopover` or `rerunPopover` reads them, so those methods depend on an
 * update having run first. Each render attaches a click listener that opens the region-name
 * dialog. `disconnect` releases both the popover and the store subscription.
 */
package com.zalbetia.mxo.internal.legacy.highlight;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.zalbetia.mxo.R;
import com.zalbetia.mxo.internal.activitylifecycle.ActivityLifecycleSelectors;
import com.zalbetia.mxo.internal.designtime.popover.state.PopOverSelectorsKt;
import com.zalbetia.mxo.internal.interactions.InteractionConfigurationSelectors;
import com.zalbetia.mxo.internal.legacy.popover.EditRegionNameDialog;
import com.zalbetia.mxo.internal.legacy.popover.EditRegionNameDialogLegacy;
import com.zalbetia.mxo.internal.legacy.popover.PopoverWithSegmentedRadioButton;
import com.zalbetia.mxo.internal.legacy.popover.RegionMetaInformation;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.logging.Logger;
import com.zalbetia.mxo.internal.phoneconfiguration.PhoneConfigurationSelectors;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorCommonDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.ConnectedStateComponent;
import com.zalbetia.mxo.internal.state.StateStoreUtils;
import com.zalbetia.mxo.internal.state.Store;
import com.zalbetia.mxo.internal.state.QuatatoState;

import kotlin.Unit;

public class PopoverHelper implements ConnectedStateComponent {

	/**
	 * Non-null only between a successful `showPopover` and the next close or `disconnect`; its
	 * null state is what lets the first branch of `updateState` build a new popover.
	 */
	PopoverWithSegmentedRadioButton adminPopover;
	private Store.Subscription unsubscribe;

	/**
	 * Index 0 holds the minimum drawable top, which `showPopover` uses as the action bar height;
	 * index 1 holds the maximum drawable bottom, which `rerunPopover` uses as the bottom position.
	 */
	private int[] minAndMaxY;

	private boolean isLoadingInteractionContext = false;
	/**
	 * Both in-progress flags are reset at the end of every `updateState`, so they only block an
	 * `updateState` call that re-enters while a build or clear is still running.
	 */
	private boolean popOverRenderInProgress = false;
	private boolean popOverClearInProgress = false;

	private ElementItem selectedElementItem;

	private final Logger logger;


	public PopoverHelper() {
		this(ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance()));
	}

	public PopoverHelper(Store<QuatatoState> store) {
		this(store, ServiceLocatorCommonDeclarationsKt.getLogger(ServiceLocator.getInstance()));
	}

	public PopoverHelper(Store<QuatatoState> store, Logger logger) {
		// The logger is set first: subscribing runs updateState at once, and its catch logs.
		this.logger = logger;
		this.unsubscribe = StateStoreUtils.subscribeAndInvoke(store, state -> updateState(state));
	}

	private Unit updateState(QuatatoState state) {
		try {
			boolean isPopoverDisplayed = PopOverSelectorsKt.getPopoverOpen().invoke(state);
			// The old value is kept so the re-render branch fires only on the transition from
			// loading to not loading.
			boolean isPreviouslyLoadingInteractionContext = isLoadingInteractionContext;

			//Update member status and min/max Y variables
			isLoadingInteractionContext = InteractionConfigurationSelectors.getSelectDesignTimeIsInteractionConfigLoading().invoke(state);
			minAndMaxY = new int[]{
					PhoneConfigurationSelectors.getPhoneConfigurationMinDrawableTop().invoke(state),
					PhoneConfigurationSelectors.getPhoneConfigurationMaxDrawableBottom().invoke(state)};

			// A popover is built only when the state says it is open, none exists yet and the
			// interaction configuration is not loading; while loading, building waits for a later
			// update.
			if (isPopoverDisplayed && adminPopover == null && !popOverRenderInProgress && !isLoadingInteractionContext) {
				//INIT POPOVER
				popOverRenderInProgress = true;
				selectedElementItem = PopOverSelectorsKt.getSelectPopoverSelectedElementItem().invoke(state);
				showPopover((Activity) ActivityLifecycleSelectors.getSelectActivityLifecycleResumedActivity().invoke(state));
			} else if (isPopoverDisplayed && isPreviouslyLoadingInteractionContext && !isLoadingInteractionContext) {
				//LOADED ICR, NOW CALL RE-RENDER
				rerunPopover((Activity) ActivityLifecycleSelectors.getSelectActivityLifecycleResumedActivity().invoke(state), minAndMaxY[1]);
			} else if (!isPopoverDisplayed && adminPopover != null && !popOverClearInProgress) {
				//POPOVER CLOSED, CLEAR THE EXISTING ONE
				popOverClearInProgress = true;
				selectedElementItem = null;

				// Teardown runs clear, then `onActivityDestroyed`, then `disconnect`, and only
				// then drops the reference, so a new popover can be built on a later update.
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
		// Returning null satisfies the Kotlin `Unit` return type of the subscriber lambda.
		return null;
	}


	/**
	 * Requires an existing `adminPopover` and a non-null `selectedElementItem`, both set when the
	 * popover was first built.
	 */
	private void rerunPopover(Activity currentActivity, int bottomPosition) {
		adminPopover.setElementItem(selectedElementItem);
		adminPopover.rerunPopover(currentActivity, selectedElementItem.getElementView(), selectedElementItem.getActionBarHeight(), bottomPosition);

		// The listener is attached again after every render, to whatever container view the
		// popover holds at that moment.
		setTextElementNameOnClickListener(currentActivity);
	}

	private void setTextElementNameOnClickListener(Activity currentActivity) {
		if (adminPopover.getContainerView() != null) {
			adminPopover.getContainerView().findViewById(R.id.text_element_name_container).setOnClickListener(v -> {
				if (currentActivity != null) {
					// The lambda reads the `adminPopover` field when the click happens, not when
					// the listener was set.
					showEditRegionNameDialog(currentActivity, adminPopover);
				}
			});
		}
	}

	@Override
	public void disconnect() {
		try {
			if (adminPopover != null) {
				adminPopover.disconnect();
				adminPopover.onActivityDestroyed();
			}

			// Unsubscribing stops further `updateState` calls for this helper.
			if (unsubscribe != null) unsubscribe.invoke();

		} catch (Exception e) {
			logger.error(e, null);
		} finally {
			// The `finally` block clears both references even when a call above throws, so a
			// second `disconnect` does nothing.
			adminPopover = null;
			unsubscribe = null;
		}
	}

	public PopoverWithSegmentedRadioButton getAdminPopover() {
		return adminPopover;
	}

	void showEditRegionNameDialog(Activity parent, PopoverWithSegmentedRadioButton popoverWithSegmentedRadioButton) {
		final RegionMetaInformation regionMetaInformation = popoverWithSegmentedRadioButton.getRegionMetaInformation();
		// Without region metadata the dialog cannot be filled, so the method logs and shows
		// nothing.
		if (regionMetaInformation == null) {
			logger.error(null, () -> "Failed to open Edit region name dialog: insufficient data");
			return;
		}
		// A `FragmentActivity` gets the support-library dialog through its support fragment
		// manager; any other activity gets the framework version. Both use the same tag.
		if (parent instanceof FragmentActivity) {// support fragment manager implementation
			EditRegionNameDialog.getInstance(regionMetaInformation).show(((FragmentActivity) parent).getSupportFragmentManager(), "EditRegionNameDialog");
		} else {// framework fragment manager implementation
			EditRegionNameDialogLegacy.getInstance(regionMetaInformation).show(parent.getFragmentManager(), "EditRegionNameDialog");
		}
	}

	/**
	 * Expects `minAndMaxY` and `selectedElementItem` to be set already. `updateState` sets them
	 * before calling this method, and the constructor's first update fills `minAndMaxY`.
	 */
	public void showPopover(Activity currentActivity) {
		adminPopover = new PopoverWithSegmentedRadioButton(currentActivity);
		adminPopover.setActionBarHeight(minAndMaxY[0]);
		adminPopover.show(selectedElementItem.getElementView(), false, selectedElementItem.getActionBarHeight());
		setTextElementNameOnClickListener(currentActivity);
	}

}
