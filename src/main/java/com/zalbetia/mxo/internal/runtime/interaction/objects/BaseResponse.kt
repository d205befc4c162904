package com.zalbetia.mxo.internal.runtime.interaction.objects

/** An interaction's answer in the form the legacy classes cache it: its trackers, captures and optimizations. */
class BaseResponse(
    val statusCode: Int,
    val tid: String?,
    val trackers: Array<Trackers>,
    val captures: Array<Captures>,
    val optimizations: Array<Optimizations>,
    val statusMessage: String?,
    val path: String?,
)
