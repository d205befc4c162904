/*
 * Mirrors the store's message state onto a message view and routes its button clicks. Attaching
 * starts a collection that shows the view for a non-null state and destroys it for null. Clicks
 * run the state's callback and then dismiss. Dismissing and detaching both dispatch a clear action
 * to the store.
 */
package com.zalbetia.mxo.internal.designtime.ui

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.ui.message.MessageAction
import com.zalbetia.mxo.internal.designtime.ui.message.messageState
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.message.MessagePresenter
import com.zalbetia.mxo.internal.ui.components.message.MessageView
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/*
 * Shows or destroys the message view depending on the message state in the store,
 * and clears that state when the message is dismissed.
 */
internal class DesignTimeUiMessagePresenter(
    private val store: FlowStore<QuatatoState>,
    coroutineDispatchers: CoroutineDispatchers,
    logger: Logger,
) : UiPresenterBase<MessageView>(
        coroutineDispatchers,
        logger,
    ),
    MessagePresenter {
    override fun detach() {
        super.detach()
        // Detaching also clears the message state, so the store does not keep a message after its
        // view is gone.
        dismiss()
    }

    override fun dismiss() {
        store.dispatch(MessageAction.ClearState)
    }

    override fun onNegativeClick() {
        // The callback is read from the current state before dismiss dispatches the clear action.
        // If the state or the callback is null, nothing is invoked.
        messageState(store.state)?.onNegativeClick?.invoke()
        dismiss()
    }

    override fun onPositiveClick() {
        messageState(store.state)?.onPositiveClick?.invoke()
        dismiss()
    }

    override fun attach(theView: MessageView) {
        super.attach(theView)
        // The try covers only starting the coroutine. Exceptions thrown inside the collection are
        // not caught here.
        try {
            presenterScope.launch {
                store.sharedFlow
                    .map {
                        // flowOn applies to the operators above it, so this mapping runs on the io
                        // dispatcher while collection stays on the scope's dispatcher.
                        messageState(it)
                    }.flowOn(dispatchers.io)
                    .distinctUntilChanged()
                    .collect {
                        if (it != null) {
                            view?.show(
                                messageText = it.message,
                                titleText = it.title,
                                positiveText = it.positiveText,
                                negativeText = it.negativeText,
                            )
                        } else {
                            view?.destroy()
                        }
                    }
            }
        } catch (e: Throwable) {
            logger.error(e)
        }
    }
}
