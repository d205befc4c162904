/*
 * Serves as an error callback that, whatever throwable it receives, resubscribes the presenter to
 * the selected activity type in the same scope.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import kotlinx.coroutines.CoroutineScope

internal class ObserveActivityTypeOnError(
    private val presenter: CaptureActivityConfigurationStateConnectedPresenter,
    private val scope: CoroutineScope
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        // Restarts observing the selected activity type
        presenter.observeSelectedActivityType(scope = scope)
    }
}
