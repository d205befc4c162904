/*
 * Presenter for the capture attribute configuration screen, with the store as the single source of
 * truth. attach builds a one-item menu, fetches any existing configuration, and starts three
 * collectors on the store's shared flow: one drives the menu item's enabled flag, two push the
 * selected customer attribute and the configuration to the view. User edits become store actions,
 * the menu item launches upsert, and reattach refreshes only the menu and the selected customer
 * attribute. detach clears the configuration state and empties the menu.
 */
package com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.ui

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.CaptureAttributeConfigurationAction
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.captureAttributeConfigurationFetchExisting
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.captureAttributeConfigurationIsValid
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.captureAttributeConfigurationUpsert
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.captureAttributeFetchExisting
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.captureAttributeNavigateToCustomerAttribute
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.selectCaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.selectCaptureAttributeConfigurationExistingId
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.selectCaptureAttributeConfigurationSelectedCustomerAttribute
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.directions.navigateToCaptureConfigurationSuccess
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowSystemCode
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * State-connected implementation of [CaptureAttributeConfigurationUiPresenter].
 */
internal class CaptureAttributeConfigurationStateConnectedPresenter(
    private val store: FlowStore<QuatatoState>,
    coroutineDispatchers: CoroutineDispatchers,
    logger: Logger
) : UiPresenterBase<CaptureAttributeConfigurationUiView>(coroutineDispatchers, logger),
    CaptureAttributeConfigurationUiPresenter {

    /**
     * A null existing id means nothing is stored yet, so the coroutine ends without dispatching
     * anything. When there is an id, the fetch action's dispatch result is cast to a flow of
     * pairs, and only its first emission is used; an empty flow yields null and nothing is
     * applied.
     */
    private fun fetchConfiguration(coroutineScope: CoroutineScope): Job = coroutineScope.launch {
        try {
            selectCaptureAttributeConfigurationExistingId(store.state)?.let { id ->
                (store.dispatch(captureAttributeConfigurationFetchExisting(id)) as Flow<Pair<CaptureAttributeConfiguration?, CustomerAttribute?>>)
                    .firstOrNull()?.run {
                        // The same fetched configuration goes to both UpdateCaptureAttribute and
                        // SetOriginalCaptureAttribute. Each half of the pair is applied on its
                        // own, so a pair with a configuration but a null customer attribute still
                        // updates the configuration.
                        first?.let { configuration ->
                            store.dispatch(
                                CaptureAttributeConfigurationAction.UpdateCaptureAttribute(configuration)
                            )
                            store.dispatch(
                                CaptureAttributeConfigurationAction.SetOriginalCaptureAttribute(configuration)
                            )
                        }
                        second?.let { customerAttribute ->
                            store.dispatch(
                                CaptureAttributeConfigurationAction.UpdateCaptureAttributeCustomerAttribute(customerAttribute)
                            )
                        }
                    }
            }
        } catch (cause: CancellationException) {
            // Rethrowing cancellation keeps detach and scope cancellation working. Without it, the
            // Throwable branch below would report a cancelled fetch to the user as an error.
            throw cause
        } catch (cause: MXOException) {
            logger.log(cause)
            store.dispatch(messageShowError(cause))
        } catch (cause: Throwable) {
            logger.error(cause)
            // Any exception that is not an MXOException is wrapped in one, so messageShowError
            // always receives that type.
            store.dispatch(messageShowError(MXOException(cause)))
        }
    }

    /**
     * Used by reattach to reload the selected customer attribute after the user returns from
     * choosing one.
     */
    private fun fetchSelectedCustomerAttribute(coroutineScope: CoroutineScope): Job =
        coroutineScope.launch {
            try {
                selectCaptureAttributeConfigurationSelectedCustomerAttribute(store.state)?.let {
                    // A null selection, a null id or the NEW_ID placeholder all skip the fetch.
                    // Only an attribute with a real id is loaded again and written back into the
                    // configuration state.
                    if (it.id != CustomerAttribute.NEW_ID) {
                        it.id?.let { id ->
                            (store.dispatch(
                                captureAttributeFetchExisting(id)
                            ) as Flow<CustomerAttribute?>)
                                .firstOrNull()
                                ?.let { customerAttribute: CustomerAttribute ->
                                    store.dispatch(
                                        CaptureAttributeConfigurationAction.UpdateCaptureAttributeCustomerAttribute(
                                            customerAttribute
                                        )
                                    )
                                }
                        }
                    }
                }
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: MXOException) {
                logger.log(cause)
                store.dispatch(messageShowError(cause))
            } catch (cause: Throwable) {
                logger.error(cause)
                store.dispatch(messageShowError(MXOException(cause)))
            }
        }

    /**
     * mapNotNull drops states that have no configuration, and distinctUntilChanged stops equal
     * configurations from reaching the view twice in a row.
     */
    private fun observeConfiguration(coroutineScope: CoroutineScope): Job =
        coroutineScope.launch {
            try {
                store
                    .sharedFlow
                    .mapNotNull {
                        selectCaptureAttributeConfiguration(it)
                    }
                    .distinctUntilChanged()
                    .collect {
                        view?.setCaptureAttribute(it)
                    }
            } catch (cause: Throwable) {
                // This catch also receives cancellation, because it is not rethrown here.
                logger.error(cause)
                // A message equal to "job was cancelled" in any letter case skips every user
                // message. Otherwise the fallback system code is shown either when the cause is
                // not an MXOException, or when dispatching its error message returns null. For an
                // MXOException whose message dispatch returns non-null, only that error is shown.
                if (
                    cause.message?.lowercase() != "job was cancelled" &&
                    (
                        cause !is MXOException || store.dispatch(
                            messageShowError(
                                cause
                            )
                        ) == null
                        )
                ) {
                    store.dispatch(
                        messageShowSystemCode(SystemCodeCapture.ERROR_FETCHING_CAPTURE_ATTRIBUTE)
                    )
                }
            }
        }

    private fun observeMenuEnabled(coroutineScope: CoroutineScope): Job =
        coroutineScope.launch {
            try {
                store
                    .sharedFlow
                    .map {
                        // Validity is computed for every emitted state, but distinctUntilChanged
                        // passes it on only when it flips. Dispatching the menu update emits a new
                        // state with the same validity, so the collector does not loop on its own
                        // update.
                        captureAttributeConfigurationIsValid(it)
                    }
                    .distinctUntilChanged()
                    .collect { isValid ->
                        selectMenuItems(store.state).firstOrNull()?.let {
                            store.dispatch(
                                MenuAction.UpdateMenuItemEnabled(it.copy(enabled = isValid))
                            )
                        }
                    }
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Throwable) {
                logger.error(cause)
                // Short-circuit: a non-MXOException goes straight to the wrapped error. An
                // MXOException gets the wrapped error only if its own message dispatch returned
                // null.
                if (cause !is MXOException || store.dispatch(
                        messageShowError(
                            cause
                        )
                    ) == null
                ) {
                    store.dispatch(messageShowError(MXOException(cause)))
                }
            }
        }

    private fun observeSelectedCustomerAttribute(coroutineScope: CoroutineScope): Job =
        coroutineScope.launch {
            try {
                store
                    .sharedFlow
                    .mapNotNull {
                        // Null selections are filtered out, so clearing the selection in the store
                        // does not clear it in the view.
                        selectCaptureAttributeConfigurationSelectedCustomerAttribute(it)
                    }
                    .distinctUntilChanged()
                    .collect {
                        view?.setSelectedCustomerAttribute(it)
                    }
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Throwable) {
                logger.error(cause)
                if (cause !is MXOException || store.dispatch(
                        messageShowError(
                            cause
                        )
                    ) == null
                ) {
                    store.dispatch(messageShowError(MXOException(cause)))
                }
            }
        }

    /**
     * Replaces the whole menu with one check item. Its enabled flag is taken from the current
     * state's validity, and observeMenuEnabled keeps it current afterwards.
     */
    private fun setupMenu() {
        try {
            store.dispatch(
                MenuAction.UpdateMenuItems(
                    listOf(
                        MenuItem(
                            R.string.th_icon_check,
                            captureAttributeConfigurationIsValid(store.state),
                            {
                                // The click handler launches the save in presenterScope, so the
                                // save is not tied to any of the collector coroutines started in
                                // attach.
                                upsert(presenterScope)
                            }
                        )
                    )
                )
            )
        } catch (cause: Throwable) {
            val systemCode = SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION
            logger.log(systemCode, cause)
            // The generic system code is shown when the cause is not an MXOException, or when
            // showing its own error returned null.
            if (cause !is MXOException || store.dispatch(messageShowError(cause)) == null) {
                store.dispatch(messageShowSystemCode(systemCode))
            }
        }
    }

    private fun upsert(coroutineScope: CoroutineScope): Job = coroutineScope.launch {
        try {
            // A missing configuration is turned into an MXOException that carries the upsert
            // system code. It is then handled by the MXOException branch below, like a failed
            // save.
            val captureAttributeConfiguration = selectCaptureAttributeConfiguration(store.state)
                ?: throw MXOException(
                    NullPointerException("Capture Attribute Configuration"),
                    SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE
                )
            // first() waits for the upsert result. An empty flow makes first() throw, which ends
            // in the Throwable branch with the upsert system code. On success, the returned
            // configuration and customer attribute are passed to the success screen.
            val (configuration, editedCustomerAttributes) = (store.dispatch(
                captureAttributeConfigurationUpsert(
                    captureAttributeConfiguration,
                    selectCaptureAttributeConfigurationSelectedCustomerAttribute(store.state)
                )
            ) as Flow<Pair<CaptureAttributeConfiguration, CustomerAttribute>>)
                .first()
            store.dispatch(
                navigateToCaptureConfigurationSuccess(configuration, editedCustomerAttributes)
            )
        } catch (cause: CancellationException) {
            throw cause
        } catch (cause: MXOException) {
            logger.log(cause)
            // The upsert system code is a fallback, shown only when dispatching the exception's
            // own error message returns null.
            if (store.dispatch(messageShowError(cause)) == null) {
                store.dispatch(
                    messageShowSystemCode(SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE)
                )
            }
        } catch (cause: Throwable) {
            logger.error(cause)
            store.dispatch(
                messageShowSystemCode(SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ATTRIBUTE)
            )
        }
    }

    /**
     * setupMenu runs synchronously before anything is launched. That way the menu exists before
     * the first validity update tries to change its first item.
     */
    override fun attach(theView: CaptureAttributeConfigurationUiView) {
        super.attach(theView)

        try {
            setupMenu()

            presenterScope.launch {
                try {
                    // The fetch and the three collectors are launched as children of this
                    // coroutine's scope. None of these calls waits, so the collectors may see
                    // state from before the fetched configuration is applied.
                    fetchConfiguration(this)

                    observeMenuEnabled(this)
                    observeSelectedCustomerAttribute(this)
                    observeConfiguration(this)
                } catch (cause: MXOException) {
                    logger.log(cause)
                } catch (cause: Throwable) {
                    logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, cause)
                }
            }
        } catch (cause: Throwable) {
            val systemCode = SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION
            logger.log(systemCode, cause)
            store.dispatch(messageShowSystemCode(systemCode))
        }
    }

    /**
     * Unlike attach, this does not fetch the configuration again or restart the configuration and
     * menu collectors. It only rebuilds the menu and refreshes the selected customer attribute.
     */
    override fun reattach() {
        setupMenu()

        presenterScope.launch {
            try {
                // The new collector starts only after the fetch job finishes, whether it
                // succeeded, failed or was cancelled. The `this` inside the completion handler is
                // the enclosing launch's scope.
                fetchSelectedCustomerAttribute(this).invokeOnCompletion {
                    // Observe the selected customer attribute again once the fetch has completed.
                    observeSelectedCustomerAttribute(this)
                }
            } catch (cause: MXOException) {
                logger.log(cause)
            } catch (cause: Throwable) {
                logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, cause)
            }
        }
    }

    override fun detach() {
        // The base class detaches first; afterwards the configuration state is cleared and the
        // menu emptied, so a later attach starts from a clean store.
        super.detach()

        store.dispatch(CaptureAttributeConfigurationAction.ClearState)

        store.dispatch(MenuAction.UpdateMenuItems(listOf()))
    }

    override fun onCaptureAttributeEnabled(enabled: Boolean) {
        try {
            // Failures here are only logged, and the user sees no message.
            store.dispatch(CaptureAttributeConfigurationAction.UpdateCaptureAttributeEnabled(enabled))
        } catch (cause: Throwable) {
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, cause)
        }
    }

    override fun onCaptureAttributeNameChanged(name: String?) {
        try {
            // A null name is passed through as null; a non-null string is wrapped in Name before
            // dispatch.
            store.dispatch(CaptureAttributeConfigurationAction.UpdateCaptureAttributeName(name?.let { Name(it) }))
        } catch (cause: Throwable) {
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, cause)
        }
    }

    override fun onChooseCustomerAttribute() {
        try {
            // Navigation to the customer attribute picker happens through a store action. Coming
            // back from the picker goes through reattach, which reloads the chosen attribute.
            store.dispatch(captureAttributeNavigateToCustomerAttribute())
        } catch (cause: Throwable) {
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, cause)
        }
    }
}
