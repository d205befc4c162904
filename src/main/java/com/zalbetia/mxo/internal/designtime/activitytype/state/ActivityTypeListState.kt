package com.zalbetia.mxo.internal.designtime.activitytype.state

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType

/**
 * This state offers the ability to track the next activity type of which to configure. There are
 * several features included.
 *
 * @param activityTypes Contains a list of activity types.
 * @param displayFilterByName Stores the current value of the activity type list name filter,
 * where only names matching against this filter should be displayed on.
 * @param selectedActivityType Contains the activity type that was selected by the end user.
 */
@KeepName
data class ActivityTypeListState(
    val activityTypes: List<ActivityType>? = null,
    val displayFilterByName: Name? = null,
    val selectedActivityType: ActivityType? = null,
)
