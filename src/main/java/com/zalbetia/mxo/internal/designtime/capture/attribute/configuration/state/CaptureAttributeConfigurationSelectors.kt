/*
 * Derives read-only views of the capture attribute configuration state from QuatatoState. A root
 * selector fetches the state entry and field selectors read single values from it. A combining
 * selector compares the edited configuration with its original to produce a validity flag.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state

import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.reselect.Selector
import com.zalbetia.mxo.internal.state.reselect.safe.createSafeSelector
import com.zalbetia.mxo.internal.state.reselect.unsafe.createUnsafeSelector

private val root: Selector<QuatatoState, CaptureAttributeConfigurationState?> = Selector { state ->
    state.getCaptureAttributeConfigurationState()
}

internal val selectCaptureAttributeConfiguration: Selector<QuatatoState, CaptureAttributeConfiguration?> = createUnsafeSelector(root) { state ->
    state?.captureAttribute
}

internal val selectCaptureAttributeConfigurationSelectedCustomerAttribute: Selector<QuatatoState, CustomerAttribute?> = createUnsafeSelector(root) { state ->
    state?.customerAttribute
}

internal val selectCaptureAttributeConfigurationOriginalCaptureAttribute: Selector<QuatatoState, CaptureAttributeConfiguration?> = createUnsafeSelector(root) { state ->
    state?.originalCaptureAttribute
}

internal val selectCaptureAttributeConfigurationExistingId: Selector<QuatatoState, Value?> = createUnsafeSelector(root) { state ->
    state?.existingId
}

/**
 * True only when the name, the effective customer attribute id or enabled differs from the
 * original and both name and id are present; e.g. renaming A to B with id 7 gives true, while an
 * unchanged or nameless edit gives false.
 */
internal val captureAttributeConfigurationIsValid: Selector<QuatatoState, Boolean> = createSafeSelector(selectCaptureAttributeConfiguration, selectCaptureAttributeConfigurationSelectedCustomerAttribute, selectCaptureAttributeConfigurationOriginalCaptureAttribute) { config, ca, originalConfig ->
    val originalName = originalConfig?.name
    val originalCAId = originalConfig?.customerAttributeId
    val originalEnabled = originalConfig?.enabled
    val name = config?.name
    // The selected customer attribute's id wins when the configuration has none or a different one
    val caId = config?.customerAttributeId.let { if (it == null || ca?.id != null && ca.id != it) ca?.id else it }
    val enabled = config?.enabled
    if (originalName != name ||
        originalCAId != caId ||
        originalEnabled != enabled) {
        name != null && caId != null
    } else {
        false
    }
}
