/*
 * Pushes each emitted Activity to the presenter's view; while no view is set, the activity is
 * dropped rather than stored.
 */
package com.zalbetia.mxo.internal.designtime.pokerchip.ui

import android.app.Activity
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityCollector<T>(
    private val presenter: PokerchipStateConnectedPresenter
) : FlowCollector<Activity> {
    override suspend fun emit(value: Activity) {
        value.let {
            presenter.view?.setActivity(it)
        }
    }
}
