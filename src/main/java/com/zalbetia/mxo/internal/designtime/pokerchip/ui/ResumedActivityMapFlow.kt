/*
 * Emits the resumed activity of each upstream state through ResumedActivityMapCollector; states
 * without one are skipped, so downstream never receives null.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import android.app.Activity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ResumedActivityMapFlow(private val upstream: Flow<Any?>) : Flow<Activity> {
    override suspend fun collect(
        collector: FlowCollector<Activity>
    ) = upstream.collect(ResumedActivityMapCollector(collector))
}
