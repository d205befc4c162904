/*
 * Converts each successful interaction send result into a legacy BaseResponse and caches it in the
 * legacy context under the interaction's URI path. Send results are filtered and unwrapped on the
 * default dispatcher. The caching step runs on the main dispatcher, and mapping and error handling
 * run on default again. Each item is skipped when the context cannot be located, with an error
 * logged instead, or when the URI has no path. Each handled item emits EpicAction.NOOP, so the
 * epic dispatches no real action. An exception anywhere upstream is logged by catch and ends the
 * stream.
 */
package com.zalbetia.mxo.internal.runtime

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.legacy.QuatatoContext
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.interaction.BrandInteractionData
import com.zalbetia.mxo.internal.runtime.interaction.InteractionAction
import com.zalbetia.mxo.internal.runtime.interaction.objects.BaseResponse
import com.zalbetia.mxo.internal.runtime.interaction.objects.Captures
import com.zalbetia.mxo.internal.runtime.interaction.objects.Optimizations
import com.zalbetia.mxo.internal.runtime.interaction.objects.Trackers
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyLegacy
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.middleware.epic.Epic
import com.zalbetia.mxo.internal.state.middleware.epic.EpicAction
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Caches successful interaction responses in the legacy context so legacy captures can be processed.
 */
@SuppressWarnings("ComplexMethod")
internal fun runtimeProcessLegacyCapturesEpic(coroutineDispatchers: CoroutineDispatchers) =
    Epic<QuatatoState> { serviceLocator, actions, _ ->
        actions
            .filterIsInstance<InteractionAction.InteractionSendResult>()
            .mapNotNull { it.brandInteractionData as? BrandInteractionData.SuccessInteractionData }
            .flowOn(coroutineDispatchers.`default`)
            .onEach { successData ->
                val context = serviceLocator
                    .locate(ServiceLocatorKeyLegacy.LEGACY_MXO_CONTEXT) as? QuatatoContext
                    ?: (serviceLocator
                        .locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                        .log(
                            SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                            null,
                            QuatatoContext::class.simpleName
                        )
                        .let { return@onEach }

                // Interactions without a URI path are skipped, because the path is both the cache
                // key and the last field of the response.
                val path = successData.interaction.uri?.path ?: return@onEach

                // Status 200 is fixed because only SuccessInteractionData reaches this point; the
                // arguments follow the constructor's positional order.
                val response =
                    BaseResponse(
                        200,
                        successData.tid.value,
                        successData.captureActivityPoints.map {
                            // Each numeric id becomes a string, and a missing path stays null.
                            Trackers(it.id.toString(), it.path?.value)
                        }.toTypedArray(),
                        successData.captureAttributePoints.map {
                            Captures(it.id.toString(), it.path?.value)
                        }.toTypedArray(),
                        successData.optimizationPoints.map {
                            // Optimizations is filled through property assignment, where data,
                            // mime type and directive are always read but path and responseId may
                            // be null.
                            Optimizations().apply {
                                data = it.data.value
                                dataMimeType = it.mimeType.value
                                directives = it.directive.value
                                // Needs this. because a bare path would refer to the local URI
                                // path value.
                                this.path = it.path?.value
                                responseId = it.responseId?.value
                            }
                        }.toTypedArray(),
                        "trace",
                        path
                    )

                // Runs on the main dispatcher, set by the flowOn(main) that follows onEach.
                context.cacheTrackInteractionResponse(
                    path,
                    response
                )
            }
            .flowOn(coroutineDispatchers.main)
            .map { EpicAction.NOOP }
            .catch {
                (serviceLocator
                    .locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger)
                    .error(it)
            }
            .flowOn(coroutineDispatchers.`default`)
    }
