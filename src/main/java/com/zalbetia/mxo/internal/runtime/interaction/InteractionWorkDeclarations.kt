/*
 * Builds a one-time work request that runs an interaction exchange for the given customer data and
 * maps the brand data it returns to a work result. Each startWork call runs the exchange once and
 * sorts the reply into success or failure. A thrown error is logged and wrapped as failure data,
 * so the caller gets a WorkResult instead of an exception.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.work.WorkPriority
import com.zalbetia.mxo.internal.work.WorkRequest
import com.zalbetia.mxo.internal.work.WorkRequestOneTime
import com.zalbetia.mxo.internal.work.WorkResult
import com.zalbetia.mxo.internal.work.Worker

/**
 * [WorkRequest] definitions specific to interactions
 */

/**
 * [WorkRequest] to request an interaction exchange for an interaction definition and
 * respond with the corresponding data.
 */

internal fun interactionExchangeWorkRequest(
    key: Any? = null,
    priority: WorkPriority,

    // workload-specific inputs
    interactionExchange: InteractionExchange,
    customerInteractionData: CustomerInteractionData
): WorkRequest =
    WorkRequestOneTime(
        priority,
        key,
        object : Worker {
            override suspend fun startWork(): WorkResult =
                try {
                    // This when has no else branch yet still compiles, so a new
                    // BrandInteractionData case must be added to one of these branches.
                    when (val brandData = interactionExchange.exchange(customerInteractionData)) {
                        is BrandInteractionData.FailureData,
                        is BrandInteractionData.UnknownInteractionData,
                        is BrandInteractionData.OptOutData,
                        is BrandInteractionData.UnknownTouchpointData,
                        BrandInteractionData.CommunicationFailure,
                        BrandInteractionData.MissingData,
                        BrandInteractionData.NotInInteractionMapData,
                        BrandInteractionData.DisabledData -> WorkResult.Failure(brandData)
                        // DelayData is reported as success along with SuccessData, not as failure.
                        BrandInteractionData.DelayData,
                        is BrandInteractionData.SuccessData -> WorkResult.Success(brandData)
                    }
                } catch (throwable: Throwable) {
                    // Fall back to the companion logger when no logger is registered
                    val logger = ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                        ?: Logger.Companion
                    logger.error(throwable)
                    // The thrown error is kept inside FailureData so the receiver can still
                    // inspect it.
                    WorkResult.Failure(BrandInteractionData.FailureData(throwable))
                }
        }
    )
