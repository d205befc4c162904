package com.zalbetia.mxo.internal.identity

import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.runtime.TID

/** The visitor's tid and the state of loading and persisting it. */
internal data class IdentityState(
    val tid: TID? = null,
    val isLoadingTid: Boolean = false,
    val isPersistingTid: Boolean = false,
    val systemCode: SystemCode? = null,
    val throwable: Throwable? = null,
)
