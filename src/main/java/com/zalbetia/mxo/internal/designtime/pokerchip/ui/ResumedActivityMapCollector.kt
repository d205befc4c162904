package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import com.zalbetia.mxo.internal.activitylifecycle.selectActivityLifecycleResumedActivity
import android.app.Activity
import com.zalbetia.mxo.internal.state.QuatatoState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Selects the resumed activity from each state; upstream must emit QuatatoState, or the cast
 * throws.
 */
class ResumedActivityMapCollector<T>(private val downstream: FlowCollector<Activity>) :
    FlowCollector<T> {
    override suspend fun emit(
        value: T
    ) = selectActivityLifecycleResumedActivity(value as QuatatoState)?.let { downstream.emit(it) } ?: Unit
}
