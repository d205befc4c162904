/*
 * Derives read-only views of the capture activity editor from the whole QuatatoState, all built on
 * the private root selector that extracts CaptureActivityConfigurationState. Each field selector
 * tolerates a null state through safe calls, and two of them also drop empty picks. The validity
 * selector combines five of these and compares the edited values with the stored original.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.state

import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root: Selector<QuatatoState, CaptureActivityConfigurationState> = Selector { state ->

    state.getCaptureActivityConfigurationState()
}

val selectCaptureActivityConfiguration = createUnsafeSelector(root) { state ->
    state?.captureActivity
}

val selectCaptureActivityConfigurationExistingId: Selector<QuatatoState, Value?> =
    createUnsafeSelector(root) { state ->

        state?.existingId
    }

val selectCaptureActivityConfigurationOriginalCaptureActivity: Selector<QuatatoState, CaptureActivityConfiguration?> =
    createUnsafeSelector(root) { state ->

        state?.captureActivityOriginal
    }

/**
 * A proposition with neither id nor name counts as no selection and yields null, so a blank
 * placeholder cannot supply a target id.
 */
val selectCaptureActivityConfigurationSelectedProposition = createUnsafeSelector(root) { state ->

    state?.proposition?.takeIf { proposition ->
        proposition.id != null || proposition.name != null
    }
}

/**
 * The same id-or-name rule as for the proposition applies here.
 */
val selectCaptureActivityConfigurationSelectedCustomerAttribute = createUnsafeSelector(root) { state ->
    state?.customerAttribute
        ?.takeIf { customerAttribute ->
            customerAttribute.id != null || customerAttribute.name != null
        }
}

val selectCaptureActivityConfigurationSelectedActivityType = createUnsafeSelector(root) { state ->
    state?.activityType
}

val captureActivityConfigurationIsValid: Selector<QuatatoState, Boolean> = createSafeSelector(
    selectCaptureActivityConfiguration,
    selectCaptureActivityConfigurationSelectedProposition,
    selectCaptureActivityConfigurationSelectedActivityType,
    selectCaptureActivityConfigurationSelectedCustomerAttribute,
    selectCaptureActivityConfigurationOriginalCaptureActivity
) {
        captureActivity,
        proposition,
        activityType,
        customerAttribute,
        originalCaptureActivity ->

    val originalName = originalCaptureActivity?.name
    val originalActivityTypeId = originalCaptureActivity?.activityType?.id
    // the proposition id takes precedence over the customer attribute id
    val originalTargetId = originalCaptureActivity?.proposition?.id
        ?: originalCaptureActivity?.customerAttribute?.id
    val originalEnabled = originalCaptureActivity?.enabled
    val originalCompletion = originalCaptureActivity?.completion

    val name = captureActivity?.name
    // An activity type set on the edited configuration wins over the separately selected one.
    val activityTypeId = captureActivity?.activityType?.id ?: activityType?.id
    val customerAttributeId = captureActivity?.customerAttribute?.id ?: customerAttribute?.id
    // The order is configuration proposition, then selected proposition, then customer attribute
    // id, matching the original's precedence. For example, with no configuration proposition, a
    // selected proposition P and an attribute A, the target is P.
    val targetId = captureActivity?.proposition?.id ?: proposition?.id ?: customerAttributeId
    val enabled = captureActivity?.enabled
    val completion = captureActivity?.completion

    // valid only when something differs from the original capture activity
    val changed = !(originalName == name &&
        originalActivityTypeId == activityTypeId &&
        originalTargetId == targetId &&
        originalEnabled == enabled &&
        originalCompletion == completion)

    // If there is no original, every original value is null, so any non-null name makes changed
    // true. An empty name still yields false.
    !name?.value.isNullOrEmpty() && targetId != null && activityTypeId != null && changed
}
