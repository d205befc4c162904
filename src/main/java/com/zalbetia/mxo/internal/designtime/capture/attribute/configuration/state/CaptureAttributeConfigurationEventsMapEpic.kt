/*
 * Turns UI list selections into capture configuration actions. Each epic reads only the action
 * stream and keeps ItemSelected events whose key exactly matches its own. It then drops items that
 * are not a CustomerAttribute and wraps the rest in an update action. The state argument and the
 * third argument are ignored.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state

import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.ui.UiEventAction
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Routes the chosen attribute to the capture activity configuration, not to the attribute
 * configuration.
 */
public fun captureAttributeConfigurationEventsForCaptureActivityMapEpic(): Epic<QuatatoState> = Epic { _, actions, _ ->
    actions
        .filterIsInstance<UiEventAction.ItemSelected>()
        .filter { it.key == "CUSTOMER_ATTRIBUTE_LIST_ATTRIBUTE_SELECTED_FOR_CAPTURE_ACTIVITY" }
        .mapNotNull { it.item as? CustomerAttribute }
        .map { CaptureActivityConfigurationAction.UpdateCaptureActivityCustomerAttribute(it) }
}

/**
 * The exact key match means selections from the activity list, whose key only adds a suffix, never
 * reach this epic.
 */
public fun captureAttributeConfigurationEventsMapEpic(): Epic<QuatatoState> = Epic { _, actions, _ ->
    actions
        .filterIsInstance<UiEventAction.ItemSelected>()
        .filter { it.key == "CUSTOMER_ATTRIBUTE_LIST_ATTRIBUTE_SELECTED" }
        .mapNotNull { it.item as? CustomerAttribute }
        .map { CaptureAttributeConfigurationAction.UpdateCaptureAttributeCustomerAttribute(it) }
}
