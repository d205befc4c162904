package com.zalbetia.mxo.internal.designtime.capture.activity.state

import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.ui.UiEventAction
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

/**
 * Create an [Epic] that emits [CaptureActivityConfigurationAction.UpdateCaptureActivityActivityType]
 * actions in response to [UiEventAction.ItemSelected] actions from the Activity Type list.
 */
internal fun captureActivityConfigurationActivityTypeMapEpic() =
    Epic<QuatatoState> { _, actions, _ ->
        actions
            .filterIsInstance<UiEventAction.ItemSelected>()
            .filter { event -> event.key == "DESIGNTIME_ACTIVITY_TYPE_LIST_ACTIVITY_SELECTED_EVENT" }
            .mapNotNull { event -> event.item as? ActivityType }
            .map { activityType -> CaptureActivityConfigurationAction.UpdateCaptureActivityActivityType(activityType) }
    }

/**
 * Create an [Epic] that emits [CaptureActivityConfigurationAction.UpdateCaptureActivityProposition]
 * actions in response to [UiEventAction.ItemSelected] actions from the Proposition list.
 */
internal fun captureActivityConfigurationPropositionMapEpic() =
    Epic<QuatatoState> { _, actions, _ ->
        actions
            .filterIsInstance<UiEventAction.ItemSelected>()
            .filter { event -> event.key == "DESIGNTIME_PROPOSITION_LIST_PROPOSITION_SELECTED_EVENT" }
            .mapNotNull { event -> event.item as? Proposition }
            .map { proposition -> CaptureActivityConfigurationAction.UpdateCaptureActivityProposition(proposition) }
    }
