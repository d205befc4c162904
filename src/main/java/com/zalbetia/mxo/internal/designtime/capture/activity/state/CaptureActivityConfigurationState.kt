/*
 * Holds the editor state for one capture activity: an optional existing id, the draft
 * configuration being edited, separately chosen proposition, activity type and customer attribute,
 * and the saved original that the selectors compare against to detect edits.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.state

import com.zalbetia.mxo.internal.KeepName
import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.runtime.propositions.Proposition

@KeepName
data class CaptureActivityConfigurationState(
    val existingId: Value? = null,
    val captureActivity: CaptureActivityConfiguration = CaptureActivityConfiguration(),
    val proposition: Proposition? = null,
    val activityType: ActivityType? = null,
    val customerAttribute: CustomerAttribute? = null,
    val captureActivityOriginal: CaptureActivityConfiguration? = null
)
