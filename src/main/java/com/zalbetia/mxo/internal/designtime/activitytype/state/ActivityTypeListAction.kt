package com.zalbetia.mxo.internal.designtime.activitytype.state

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType

/**
 * Activity list state actions.
 */
sealed class ActivityTypeListAction {

    /**
     * Update selected [ActivityType].
     *
     * @property activityType The selected [ActivityType].  This can be null.
     */
    data class UpdateSelectedActivityType(
        val activityType: ActivityType?
    ) : ActivityTypeListAction()

    /**
     * Update the currently filtered [ActivityType] name.
     *
     * @property name The currently filtered [ActivityType] name.
     */
    data class UpdateFilterByName(
        val name: Name?
    ) : ActivityTypeListAction()

    /**
     * Update all the [ActivityType] items to display.
     *
     * @property activityTypes The [ActivityType] items to display.
     */
    data class UpdateActivityTypes(
        val activityTypes: List<ActivityType>
    ) : ActivityTypeListAction()

    /**
     * Clear the activity type list state.
     */
    object ClearState : ActivityTypeListAction()
}
