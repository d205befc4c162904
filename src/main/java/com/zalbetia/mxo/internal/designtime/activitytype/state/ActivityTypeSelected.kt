package com.zalbetia.mxo.internal.designtime.activitytype.state

import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.ui.UiEventAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateBack
import com.zalbetia.mxo.internal.state.StoreDispatcher
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

/**
 * This [Thunk] commits a user's selected [ActivityType] to the target [StoreDispatcher].
 *
 * Manually Fired By: Function call.
 * Fired Automatically By: N/A.
 *
 * @see StoreDispatcher
 * @see Thunk
 *
 * @param type [ActivityType] chosen by the end user.
 */
fun activityTypeListTypeSelected(type: ActivityType): Thunk<QuatatoState> {
    // The choice goes out only as a UI event. Nothing here writes it into ActivityTypeListState.
    return Thunk { serviceLocator, dispatcher, getState ->
        dispatcher.dispatch(
            UiEventAction.ItemSelected(
                "DESIGNTIME_ACTIVITY_TYPE_LIST_ACTIVITY_SELECTED_EVENT",
                type
            )
        )
        // The navigateBack thunk runs directly with the same locator, dispatcher and state getter
        // instead of being dispatched.
        navigateBack().invoke(
            serviceLocator,
            dispatcher,
            getState
        )
    }
}
