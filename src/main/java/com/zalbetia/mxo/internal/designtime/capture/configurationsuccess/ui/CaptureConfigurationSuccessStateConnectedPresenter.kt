/*
 * Connects the success screen to the FlowStore. On attach, it collects the store's shared flow in
 * presenterScope and maps each state through the header and message selectors. It then passes the
 * pair to the view. Closing dispatches a navigation update, and detaching dispatches ClearState.
 * Failures are logged and then dispatched as an error message. Exceptions that are not
 * MXOException are first wrapped in one.
 */
package com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.ui

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.state.CaptureConfigurationSuccessAction
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.state.selectCaptureConfigurationSuccessHeader
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.state.selectCaptureConfigurationSuccessMessage
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.designtime.ui.navigation.NavigationAction
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal class CaptureConfigurationSuccessStateConnectedPresenter(
    private val store: FlowStore<QuatatoState>,
    coroutineDispatchers: CoroutineDispatchers,
    logger: Logger
) : UiPresenterBase<CaptureConfigurationSuccessView>(coroutineDispatchers, logger),
    CaptureConfigurationSuccessPresenter {

    override fun detach() {
        super.detach()

        // Dispatched after the base detach, so the success screen's state is reset each time a
        // view goes away.
        store.dispatch(CaptureConfigurationSuccessAction.ClearState)
    }

    override fun onClose() {
        try {
            // Closing is requested by dispatching a navigation update with a null stack, not by
            // acting on the view directly.
            store.dispatch(NavigationAction.UpdateNavigationStack(null))
        } catch (exception: Exception) {
            logger.error(exception)

            // An MXOException is dispatched as it is through `let`. For any other exception the
            // cast gives null, and the exception is wrapped before being shown.
            if ((exception as? MXOException)?.let { store.dispatch(messageShowError(it)) } == null) {
                store.dispatch(messageShowError(MXOException(exception)))
            }
        }
    }

    override fun attach(theView: CaptureConfigurationSuccessView) {
        // The base attach runs first, so the view is set before the collector below pushes text to
        // it.
        super.attach(theView)

        try {
            presenterScope.launch {
                try {
                    // Each emitted state becomes a (header, message) pair. Collection runs until
                    // presenterScope is cancelled, and `view?` skips updates when no view is
                    // attached.
                    store.sharedFlow
                        .map { (selectCaptureConfigurationSuccessHeader(it) to selectCaptureConfigurationSuccessMessage(it)) }
                        .collect { view?.setMessage(it.first, it.second) }
                } catch (throwable: CancellationException) {
                    // This is rethrown so that normal coroutine cancellation is not reported as an
                    // error.
                    throw throwable
                } catch (throwable: Throwable) {
                    logger.error(throwable)

                    if ((throwable as? MXOException)?.let { store.dispatch(messageShowError(it)) } == null) {
                        store.dispatch(messageShowError(MXOException(throwable)))
                    }
                }
            }
        } catch (throwable: Throwable) {
            // This catches failures in launching the coroutine itself, as opposed to failures
            // during collection.
            logger.error(throwable)

            if ((throwable as? MXOException)?.let { store.dispatch(messageShowError(it)) } == null) {
                store.dispatch(messageShowError(MXOException(throwable)))
            }
        }
    }
}
