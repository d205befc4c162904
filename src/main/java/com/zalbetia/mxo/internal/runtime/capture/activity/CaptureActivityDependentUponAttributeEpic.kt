package com.zalbetia.mxo.internal.runtime.capture.activity

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.Properties
import com.zalbetia.mxo.internal.runtime.capture.CaptureAction
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction
import com.zalbetia.mxo.internal.runtime.interaction.interactionLastResult
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull

/**
 * Every property sent by this epic carries only the activity point id as key, always paired with
 * this same value.
 */
private const val NO_VALUE_FOR_TRACK_PROPERTY = ""

@Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
internal fun captureActivityDependentUponAttributeEpic(coroutineDispatchers: CoroutineDispatchers): Epic<QuatatoState> {
    // Each capture action yields at most one send. The first attribute point with a non-null path
    // and id equal to captureId is paired with the first activity point on that path. If that
    // activity point's id is null, nothing is sent and no later point is tried. Example: attribute
    // point id == captureId with path "p", activity point on "p" with id 7 gives
    // Properties(mapOf("7" to NO_VALUE_FOR_TRACK_PROPERTY)).
    return Epic { serviceLocator, dispatcherActions, getState ->
        dispatcherActions
            .filterIsInstance<CaptureAction.CaptureActivityDependentUponAttribute>()
            .mapNotNull { action ->
                // Get the latest interaction result.
                interactionLastResult(getState())?.let { (customerInteractionData, brandInteractionData) ->

                    // Confirm the result is for an interaction that has completed successfully and matches the expected
                    // interaction that defined this activity.
                    if (brandInteractionData is BrandInteractionData.SuccessInteractionData &&
                        customerInteractionData.interaction == action.interaction
                    ) {
                        // Find a captureAttributePoint that is in the interaction and has the same id as the captureId
                        val attributePointForActivity =
                            brandInteractionData.captureAttributePoints
                                .filter { captureAttributePoint -> captureAttributePoint.path != null && captureAttributePoint.id != null }
                                .firstOrNull { captureAttributePoint ->
                                    captureAttributePoint.id == action.captureId
                                }

                        // Confirm a captureActivityPoint is in the interaction which has the same
                        // path as the captureAttributePoint.path
                        // Check that the capture activity point has an Id.
                        // This is possible that the captureAttributePoint has been found, but the
                        // capture activity point has not been found as there is no tracking
                        // point for the captureAttributePoint
                        attributePointForActivity?.path?.let { path ->
                            brandInteractionData.captureActivityPoints
                                .firstOrNull { captureActivityPoint ->
                                    captureActivityPoint.path == path
                                }?.id?.toString()?.let { id ->
                                    InteractionAction.InteractionSendProperties(
                                        brandInteractionData.interaction,
                                        Properties(
                                            mapOf(id to NO_VALUE_FOR_TRACK_PROPERTY),
                                        ),
                                    )
                                }
                        }
                    } else {
                        // mapNotNull drops the action when the last result failed or came from
                        // another interaction.
                        null
                    }
                }
            }
            .flowOn(coroutineDispatchers.default)
            .catch { error ->
                val logger = serviceLocator?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
                // catch sits after flowOn, so it sees errors from the work on the default
                // dispatcher. Once it catches one, this flow completes and later capture actions
                // are not processed.
                logger.error(error)
            }
    }
}
