/*
 * Actions for creating and fetching a touchpoint, each with a request, a success and a failure
 * case; failures carry a system code and an optional throwable.
 */
package com.zalbetia.mxo.internal.designtime.touchpoints

import com.zalbetia.mxo.internal.data.Value
import com.zalbetia.mxo.internal.logging.SystemCode

sealed class TouchpointsAction {

    object CreateTouchpoint : TouchpointsAction()

    data class CreateTouchpointFailure(val systemCode: SystemCode, val throwable: Throwable? = null) : TouchpointsAction()

    object CreateTouchpointSuccess : TouchpointsAction()

    object GetTouchpoint : TouchpointsAction()

    data class GetTouchpointFailure(val systemCode: SystemCode, val throwable: Throwable? = null) : TouchpointsAction()

    /**
     * The id is nullable, so a successful fetch can report no id.
     */
    data class GetTouchpointSuccess(val id: Value?) : TouchpointsAction()
}
