/*
 * Presenter that ties the capture activity configuration screen to a FlowStore of QuatatoState. On
 * attach it builds the check menu item and loads the existing configuration when the state holds
 * an existing id. It also starts collectors on store.sharedFlow that push the configuration and
 * the selected activity type, proposition and customer attribute to the view, and rebuild the menu
 * whenever validity flips. On reattach it refreshes each selected item from freshly fetched data
 * before observing it again. View callbacks become store actions, the enabled check item triggers
 * an upsert that navigates to the success screen, and detach clears the screen's state and menu.
 */
package com.zalbetia.mxo.internal.designtime.capture.activity.ui

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.activitytype.state.activityTypeListFetch
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activity.state.CaptureActivityConfigurationAction
import com.zalbetia.mxo.internal.designtime.capture.activity.state.captureActivityConfigurationFetchExisting
import com.zalbetia.mxo.internal.designtime.capture.activity.state.selectCaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activity.state.selectCaptureActivityConfigurationExistingId
import com.zalbetia.mxo.internal.designtime.capture.activity.state.captureActivityConfigurationIsValid
import com.zalbetia.mxo.internal.designtime.capture.activity.state.selectCaptureActivityConfigurationSelectedActivityType
import com.zalbetia.mxo.internal.designtime.capture.activity.state.selectCaptureActivityConfigurationSelectedCustomerAttribute
import com.zalbetia.mxo.internal.designtime.capture.activity.state.selectCaptureActivityConfigurationSelectedProposition
import com.zalbetia.mxo.internal.designtime.capture.activity.state.captureActivityConfigurationUpsert
import com.zalbetia.mxo.internal.designtime.capture.activity.state.captureActivityNavigateToActivityType
import com.zalbetia.mxo.internal.designtime.capture.activity.state.captureActivityNavigateToProposition
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.capture.attribute.configuration.state.captureAttributeFetchExisting
import com.zalbetia.mxo.internal.designtime.capture.configurationsuccess.directions.navigateToCaptureActivitySuccess
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.propositions.propositionslist.state.propositionListFetch
import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowSystemCode
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.runtime.propositions.Proposition
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import java.util.concurrent.CancellationException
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
 * The presenter keeps no copy of the configuration: every value is read from or dispatched to
 * store, and updates sent through view?. are dropped while no view is attached.
 */
internal class CaptureActivityConfigurationStateConnectedPresenter(
    val store: FlowStore<QuatatoState>,
    coroutineDispatchers: CoroutineDispatchers,
    logger: Logger
) : CaptureActivityConfigurationUiPresenter, UiPresenterBase<CaptureActivityConfigurationUiView>(
    coroutineDispatchers,
    logger
) {

    /**
     * Fetches the existing configuration, if there is an existing id.
     *
     * @param scope the scope of the coroutine
     * @return the [Job]
     */
    private fun fetchConfiguration(scope: CoroutineScope) = scope.launch {
        try {
            // A null existing id means a new configuration is being created, so nothing is fetched
            // and the state keeps whatever it already holds.
            val id = selectCaptureActivityConfigurationExistingId(store.state) ?: return@launch

            // The dispatch result is cast with as?, so a result that is not a Flow gives null and
            // the block below is skipped; firstOrNull takes only the first emission and stops
            // collecting.
            val configuration = (store.dispatch(captureActivityConfigurationFetchExisting(id)) as? Flow<CaptureActivityConfiguration>)?.firstOrNull()

            configuration?.let { _configuration ->
                store.dispatch(CaptureActivityConfigurationAction.UpdateCaptureActivity(_configuration))
                // The same fetched configuration is stored twice, once as the working copy and
                // once as the original, before the view is given it.
                store.dispatch(CaptureActivityConfigurationAction.SetOriginalCaptureActivity(_configuration))

                view?.setCaptureActivity(_configuration)

                // Each linked item is copied into its own selection slot only when both the item
                // and its id are non-null, so a configuration without a proposition leaves that
                // slot as it was.
                _configuration.proposition?.let {
                    it.id?.let { _ ->
                        store.dispatch(
                            CaptureActivityConfigurationAction.UpdateCaptureActivityProposition(
                                it
                            )
                        )
                    }
                }
                _configuration.customerAttribute?.let {
                    it.id?.let { _ ->
                        store.dispatch(
                            CaptureActivityConfigurationAction.UpdateCaptureActivityCustomerAttribute(
                                it
                            )
                        )
                    }
                }
                _configuration.activityType?.let {
                    it.id?.let { _ ->
                        store.dispatch(
                            CaptureActivityConfigurationAction.UpdateCaptureActivityActivityType(
                                it
                            )
                        )
                    }
                }
            }
        } catch (mxoException: MXOException) {
            // MXOException is logged and shown as it is; any other throwable below is wrapped in
            // MXOException so messageShowError always receives that type.
            logger.log(mxoException)
            store.dispatch(messageShowError(mxoException))
        } catch (t: Throwable) {
            logger.error(t)
            store.dispatch(messageShowError(MXOException(t)))
        }
    }

    /**
     * Replaces the selected activity type in the state with the matching entry from a freshly
     * fetched activity type list, so the selection reflects current data rather than a possibly
     * stale copy.
     */
    private fun fetchSelectedActivityType(scope: CoroutineScope) = scope.launch {
        try {
            val activityType = selectCaptureActivityConfigurationSelectedActivityType(store.state)
            // Returns early when there is no selection, when its id is null, or when the id equals
            // CustomerAttribute.NEW_ID; only a selection with some other id triggers a fetch.
            if (activityType?.id == CustomerAttribute.NEW_ID || activityType?.id == null) {
                return@launch
            }

            val list = (store.dispatch(activityTypeListFetch()) as? Flow<List<ActivityType>>)?.firstOrNull()

            // Matches on id only; if no entry in the fetched list has that id, or the list is
            // null, the selection in the state is left unchanged.
            list?.firstOrNull { it.id == activityType.id }?.let {
                store.dispatch(CaptureActivityConfigurationAction.UpdateCaptureActivityActivityType(it))
            }
        } catch (mxoException: MXOException) {
            logger.log(mxoException)
            store.dispatch(messageShowError(mxoException))
        } catch (t: Throwable) {
            logger.error(t)
            store.dispatch(messageShowError(MXOException(t)))
        }
    }

    private fun fetchSelectedCustomerAttribute(scope: CoroutineScope) = scope.launch {
        try {
            val customerAttribute =
                selectCaptureActivityConfigurationSelectedCustomerAttribute(store.state)
            if (customerAttribute?.id == CustomerAttribute.NEW_ID || customerAttribute?.id == null) {
                return@launch
            }

            // Unlike the activity type and proposition refreshes, the attribute is fetched on its
            // own by id rather than picked out of a fetched list.
            val fetchedCustomerAttribute =
                (store.dispatch(captureAttributeFetchExisting(customerAttribute.id ?: return@launch)) as? Flow<CustomerAttribute>)
                    ?.firstOrNull()

            fetchedCustomerAttribute?.let {
                store.dispatch(CaptureActivityConfigurationAction.UpdateCaptureActivityCustomerAttribute(it))
            }
        } catch (mxoException: MXOException) {
            logger.log(mxoException)
            store.dispatch(messageShowError(mxoException))
        } catch (t: Throwable) {
            logger.error(t)
            store.dispatch(messageShowError(MXOException(t)))
        }
    }

    private fun fetchSelectedProposition(scope: CoroutineScope) = scope.launch {
        try {
            val proposition = selectCaptureActivityConfigurationSelectedProposition(store.state)
            // Same early return rule as for the activity type, with the id again compared against
            // CustomerAttribute.NEW_ID.
            if (proposition?.id == CustomerAttribute.NEW_ID || proposition?.id == null) {
                return@launch
            }

            val propositions = (store.dispatch(propositionListFetch()) as? Flow<List<Proposition>>)?.firstOrNull()

            // For example, with a selected proposition whose id is "p2" and a fetched list of
            // "p1", "p2", the "p2" entry from the list replaces the stored one.
            propositions?.firstOrNull { it.id == proposition.id }?.let {
                store.dispatch(CaptureActivityConfigurationAction.UpdateCaptureActivityProposition(it))
            }
        } catch (mxoException: MXOException) {
            logger.log(mxoException)
            store.dispatch(messageShowError(mxoException))
        } catch (t: Throwable) {
            logger.error(t)
            store.dispatch(messageShowError(MXOException(t)))
        }
    }

    /**
     * Observes the capture activity configuration state.
     *
     * @param scope the scope of the coroutine
     * @return the [Job]
     */
    private fun observeConfiguration(scope: CoroutineScope) = scope.launch {
        try {
            // mapNotNull drops states without a configuration and distinctUntilChanged drops equal
            // consecutive values, so for selector results A, A, null, A the view is given A only
            // once.
            store.sharedFlow
                .mapNotNull { selectCaptureActivityConfiguration(it) }
                .distinctUntilChanged()
                .collect { configuration: CaptureActivityConfiguration ->
                    view?.setCaptureActivity(configuration)
                }
        } catch (throwable: Throwable) {
            logger.error(throwable)
            // Cancellation, recognized by type, by simple class name or by the message text, is
            // only logged; every other error reaches the user.
            if (throwable !is CancellationException && throwable.javaClass.simpleName != "CancellationException" && throwable.message?.lowercase() != "job was cancelled") {
                // An MXOException is shown through messageShowError first; the generic system code
                // is dispatched only when it is not an MXOException or when that dispatch returns
                // null.
                if (throwable !is MXOException || store.dispatch(messageShowError(throwable)) == null) {
                    store.dispatch(messageShowSystemCode(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION))
                }
            }
        }
    }

    /**
     * Observes the menu items state.
     *
     * @param scope the scope of the coroutine
     * @return the [Job]
     */
    private fun observeMenuEnabled(scope: CoroutineScope) = scope.launch {
        try {
            // Only changes in validity trigger setupMenu: a validity sequence of false, false,
            // true rebuilds the menu twice, once for the first false and once for true.
            store.sharedFlow
                .map { captureActivityConfigurationIsValid(it) }
                .distinctUntilChanged()
                .collect { setupMenu() }
        } catch (throwable: Throwable) {
            logger.error(throwable)
            // No cancellation check is made here, so any throwable that reaches this block leads
            // to an error message, wrapped in MXOException when messageShowError cannot take it
            // directly.
            if (throwable !is MXOException || store.dispatch(messageShowError(throwable)) == null) {
                store.dispatch(messageShowError(MXOException(throwable)))
            }
        }
    }

    /**
     * Observes the selected activity type state.
     *
     * @param scope the scope of the coroutine
     * @return the [Job]
     */
    fun observeSelectedActivityType(scope: CoroutineScope) = scope.launch {
        try {
            // Not private because reattach launches this again after the activity type refresh
            // finishes; a null selection is skipped, so clearing it does not reach the view.
            store.sharedFlow
                .mapNotNull { selectCaptureActivityConfigurationSelectedActivityType(it) }
                .distinctUntilChanged()
                .collect { activityType: ActivityType ->
                    view?.setSelectedActivityType(activityType)
                }
        } catch (throwable: Throwable) {
            logger.error(throwable)
            // Same handling as in observeConfiguration, except that cancellation is recognized
            // only by type and simple class name.
            if (throwable !is CancellationException && throwable.javaClass.simpleName != "CancellationException") {
                if (throwable !is MXOException || store.dispatch(messageShowError(throwable)) == null) {
                    store.dispatch(messageShowSystemCode(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION))
                }
            }
        }
    }

    /**
     * Observes the selected customer attribute state.
     *
     * @param scope the scope of the coroutine
     * @return the [Job]
     */
    fun observeSelectedCustomerAttribute(scope: CoroutineScope) = scope.launch {
        try {
            // Launched from attach and again from reattach once the customer attribute refresh
            // completes; errors follow the same path as the activity type observer.
            store.sharedFlow
                .mapNotNull { selectCaptureActivityConfigurationSelectedCustomerAttribute(it) }
                .distinctUntilChanged()
                .collect { customerAttribute: CustomerAttribute ->
                    view?.setSelectedCustomerAttribute(customerAttribute)
                }
        } catch (throwable: Throwable) {
            logger.error(throwable)
            if (throwable !is CancellationException && throwable.javaClass.simpleName != "CancellationException") {
                if (throwable !is MXOException || store.dispatch(messageShowError(throwable)) == null) {
                    store.dispatch(messageShowSystemCode(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION))
                }
            }
        }
    }

    /**
     * Observes the selected proposition state.
     *
     * @param scope the scope of the coroutine
     * @return the [Job]
     */
    fun observeSelectedProposition(scope: CoroutineScope) = scope.launch {
        try {
            // Launched from attach and again from reattach once the proposition refresh completes;
            // errors follow the same path as the activity type observer.
            store.sharedFlow
                .mapNotNull { selectCaptureActivityConfigurationSelectedProposition(it) }
                .distinctUntilChanged()
                .collect { proposition: Proposition ->
                    view?.setSelectedProposition(proposition)
                }
        } catch (throwable: Throwable) {
            logger.error(throwable)
            if (throwable !is CancellationException && throwable.javaClass.simpleName != "CancellationException") {
                if (throwable !is MXOException || store.dispatch(messageShowError(throwable)) == null) {
                    store.dispatch(messageShowSystemCode(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION))
                }
            }
        }
    }

    /**
     * Sets up the menu.
     */
    private fun setupMenu() {
        try {
            // Validity is read once here, so the enabled flag is a snapshot; observeMenuEnabled
            // calls this again whenever validity changes.
            val isValid: Boolean = captureActivityConfigurationIsValid(store.state)

            // The menu holds a single check item whose submit action launches upsert in
            // presenterScope, not in the scope of whoever called setupMenu.
            store.dispatch(
                MenuAction.UpdateMenuItems(
                    listOf(
                        MenuItem(
                            stringRes = R.string.th_icon_check,
                            enabled = isValid,
                            onSubmit = {
                                upsert(presenterScope)
                            }
                        )
                    )
                )
            )
        } catch (throwable: Throwable) {
            // A non-MXOException error, or an MXOException whose message dispatch returns null, is
            // shown as a wrapped MXOException.
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, throwable)
            if (throwable !is MXOException || store.dispatch(messageShowError(throwable)) == null) {
                store.dispatch(messageShowError(MXOException(throwable)))
            }
        }
    }

    /**
     * Upsert the capture activity configuration.
     *
     * @param scope the scope of the coroutine
     * @return the [Job]
     */
    private fun upsert(scope: CoroutineScope) = scope.launch {
        try {
            // A missing configuration is turned into an MXOException carrying the upsert system
            // code, so it takes the first catch branch and is shown to the user.
            val configuration = selectCaptureActivityConfiguration(store.state)
                ?: throw MXOException(
                    NullPointerException("Capture Attribute Configuration"),
                    SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY
                )

            // The selections are read from the state separately from the configuration and passed
            // alongside it to the upsert action.
            val proposition = selectCaptureActivityConfigurationSelectedProposition(store.state)
            val activityType = selectCaptureActivityConfigurationSelectedActivityType(store.state)
            val customerAttribute =
                selectCaptureActivityConfigurationSelectedCustomerAttribute(store.state)

            // Unlike the fetches above, this is a hard cast followed by first(): a non-Flow result
            // throws ClassCastException and an empty flow throws NoSuchElementException, and both
            // end in the generic Throwable branch.
            val capture =
                (store.dispatch(
                    captureActivityConfigurationUpsert(
                        configuration,
                        proposition,
                        activityType,
                        customerAttribute
                    )
                ) as Flow<CaptureActivityConfiguration>)
                    .first()

            // The saved configuration returned by the upsert is what goes to the success screen,
            // together with the proposition and activity type read before saving.
            store.dispatch(navigateToCaptureActivitySuccess(capture, proposition, activityType))
        } catch (mxoException: MXOException) {
            logger.log(mxoException)
            store.dispatch(messageShowError(mxoException))
        } catch (throwable: Throwable) {
            logger.error(throwable)
            // Cancellation is only logged; any other non-MXOException failure is shown as the
            // upsert system code.
            if (throwable !is CancellationException && throwable.javaClass.simpleName != "CancellationException") {
                store.dispatch(messageShowSystemCode(SystemCodeCapture.ERROR_UPSERTING_CAPTURE_ACTIVITY))
            }
        }
    }

    /**
     * Detaches the presenter.
     */
    override fun detach() {
        // The base class detaches first; afterwards the screen's configuration state is cleared
        // and the menu items are replaced with an empty list, removing the check item set by
        // setupMenu.
        super.detach()

        store.dispatch(CaptureActivityConfigurationAction.ClearState)
        store.dispatch(MenuAction.UpdateMenuItems(emptyList()))
    }

    /**
     * Updates the store with the completion.
     *
     * @param completed true if completed, false otherwise
     */
    override fun onCaptureActivityCompletion(completed: Boolean) {
        try {
            // Failures in these view callbacks are only logged with a system code and are not
            // shown to the user.
            store.dispatch(CaptureActivityConfigurationAction.UpdateCaptureActivityCompletion(completed))
        } catch (throwable: Throwable) {
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, throwable)
        }
    }

    /**
     * Updates the store with the enabled state.
     *
     * @param enabled true if enabled, false otherwise
     */
    override fun onCaptureActivityEnabled(enabled: Boolean) {
        try {
            store.dispatch(CaptureActivityConfigurationAction.UpdateCaptureActivityEnabled(enabled))
        } catch (throwable: Throwable) {
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, throwable)
        }
    }

    /**
     * Updates the store with the name.
     *
     * @param name the new [name]
     */
    override fun onCaptureActivityNameChanged(name: String?) {
        try {
            // A null name is dispatched as null; only a non-null string is wrapped in Name.
            store.dispatch(
                CaptureActivityConfigurationAction.UpdateCaptureActivityName(name?.let { Name(it) })
            )
        } catch (throwable: Throwable) {
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, throwable)
        }
    }

    /**
     * Updates the store with the activity type choice.
     */
    override fun onChooseActivityType() {
        try {
            // Navigation to the activity type chooser is done by dispatching an action to the
            // store rather than by the view.
            store.dispatch(captureActivityNavigateToActivityType())
        } catch (throwable: Throwable) {
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, throwable)
        }
    }

    /**
     * Updates the store with the proposition choice.
     */
    override fun onChooseProposition() {
        try {
            // Navigation to the proposition chooser is likewise an action dispatched to the store.
            store.dispatch(captureActivityNavigateToProposition())
        } catch (throwable: Throwable) {
            logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, throwable)
        }
    }

    /**
     * Reattaches the presenter.
     */
    override fun reattach() {
        // The menu is rebuilt at once from the current state so that the check item reflects
        // validity before any refresh finishes.
        setupMenu()

        // The three refreshes run as children of this coroutine and may finish in any order; each
        // observer starts only after its own refresh job has finished.
        presenterScope.launch {
            try {
                // Each selection is observed again once its refresh has finished.
                fetchSelectedActivityType(this).invokeOnCompletion {
                    // this refers to the outer launched scope, so the observer becomes its child;
                    // the completion handler runs whether the fetch finished normally, failed or
                    // was cancelled.
                    observeSelectedActivityType(this)
                }
                fetchSelectedProposition(this).invokeOnCompletion {
                    observeSelectedProposition(this)
                }
                fetchSelectedCustomerAttribute(this).invokeOnCompletion {
                    observeSelectedCustomerAttribute(this)
                }
            } catch (mxoException: MXOException) {
                // These catches only see errors thrown while launching the jobs; failures inside
                // each fetch or observer are handled in that job's own try block.
                logger.log(mxoException)
            } catch (throwable: Throwable) {
                logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, throwable)
            }
        }
    }

    /**
     * Attaches the view.
     *
     * @param theView the view
     */
    override fun attach(theView: CaptureActivityConfigurationUiView) {
        // The base class attaches the view first, so the view?. calls made by the jobs launched
        // below can reach it.
        super.attach(theView)

        try {
            // The menu is built before any collector starts, so the check item exists with the
            // current validity even before the first state emission.
            setupMenu()

            presenterScope.launch {
                try {
                    // The fetch and the five observers are launched together without waiting on
                    // each other; the observers pick up the fetched configuration and selections
                    // as soon as they are dispatched to the store.
                    fetchConfiguration(this)
                    observeMenuEnabled(this)
                    observeSelectedActivityType(this)
                    observeSelectedProposition(this)
                    observeSelectedCustomerAttribute(this)
                    observeConfiguration(this)
                } catch (mxoException: MXOException) {
                    logger.log(mxoException)
                } catch (throwable: Throwable) {
                    logger.log(SystemCodeCapture.ERROR_CAPTURE_CONFIGURATION, throwable)
                }
            }
        } catch (throwable: Throwable) {
            // This outer catch covers failures in setupMenu and in launching the coroutine, and
            // unlike the inner catches it also shows a system code to the user.
            logger.log(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION, throwable)
            store.dispatch(messageShowSystemCode(SystemCodeCapture.ERROR_ACTIVITY_CONFIGURATION))
        }
    }
}
