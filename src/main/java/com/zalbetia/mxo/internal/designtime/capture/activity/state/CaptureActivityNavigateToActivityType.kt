/*
 * Builds a thunk that copies the capture activity configuration's selected activity type into the
 * activity type list state, then navigates to the activity type list.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.state

import com.zalbetia.mxo.internal.designtime.activitytype.directions.ActivityTypeListDirection
import com.zalbetia.mxo.internal.designtime.activitytype.state.ActivityTypeListAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.thunk.Thunk

fun captureActivityNavigateToActivityType() = Thunk<QuatatoState> { serviceLocator, dispatcher, getState ->
    selectCaptureActivityConfigurationSelectedActivityType(getState())
        ?.let { activityType -> dispatcher.dispatch(ActivityTypeListAction.UpdateSelectedActivityType(activityType = activityType)) }
    // Navigation happens even with no selected type, by invoking the navigateTo thunk directly
    // with this thunk's locator, dispatcher and state getter.
    navigateTo(ActivityTypeListDirection.INSTANCE).invoke(serviceLocator, dispatcher, getState)
}
