/*
 * Connects the customer attribute create view to the shared state store and keeps a single check
 * menu item in step with that state. On attach it dispatches the menu item, with its enabled flag
 * taken from whether an attribute to create is selected, and then watches the store's shared flow
 * to update that flag. Selections from the view go into the store as update actions. Submitting
 * reads the selection, clears the create state and dispatches the selected action. Failures are
 * logged and dispatched as error messages.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.ui

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state.CustomerAttributeCreateAction
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state.customerAttributeTypeToCreateSelected
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.state.selectCustomerAttributeToCreate
import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal class CustomerAttributeCreateStateConnectedPresenter(
    private val store: FlowStore<QuatatoState>,
    logger: Logger,
    coroutineDispatchers: CoroutineDispatchers,
) : UiPresenterBase<CustomerAttributeCreateView>(
    coroutineDispatchers,
    logger,
), CustomerAttributeCreatePresenter {
    override fun attach(theView: CustomerAttributeCreateView) {
        super.attach(theView)
        try {
            setupMenu()
            // The observer is launched after the base attach, and a failure inside the launched
            // coroutine never reaches this catch, so observeCreateEnabled handles its own errors.
            presenterScope.launch { observeCreateEnabled() }
        } catch (t: Throwable) {
            showError(t)
        }
    }

    override fun detach() {
        super.detach()
        // Empties the menu so the check item does not outlive the view.
        store.dispatch(MenuAction.UpdateMenuItems(emptyList()))
    }

    override fun reattach() {
        // Only the menu is rebuilt here, and no new observer is launched.
        setupMenu()
    }

    override fun onCustomerAttributeTypeToCreateSelected(customerAttribute: CustomerAttribute?) {
        try {
            // A null attribute is passed on unchanged, which leads the observer to disable the
            // check item.
            store.dispatch(
                CustomerAttributeCreateAction.UpdateCustomerAttributeToCreate(
                    customerAttribute,
                ),
            )
        } catch (e: Exception) {
            showError(e)
        }
    }

    /**
     * Sets up the submit (check) menu item for this view.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun setupMenu() {
        // The enabled flag uses the state at this moment, and later changes arrive through
        // observeCreateEnabled.
        try {
            store.dispatch(
                MenuAction.UpdateMenuItems(
                    listOf(
                        MenuItem(
                            stringRes = R.string.th_icon_check,
                            enabled = selectCustomerAttributeToCreate(store.state) != null,
                            onSubmit = { onSubmit() },
                        ),
                    ),
                ),
            )
        } catch (t: Throwable) {
            showError(t)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun observeCreateEnabled() {
        try {
            // If the selection goes null, A, B, the flags are false, true, true, and
            // distinctUntilChanged passes only false and true. Only the first menu item is
            // updated, and nothing is dispatched when the menu is empty.
            store
                .sharedFlow
                .map { state -> selectCustomerAttributeToCreate(state) }
                .map { customerAttribute -> customerAttribute != null }
                .distinctUntilChanged()
                .collect { isEnabled ->
                    selectMenuItems(store.state)
                        .firstOrNull()
                        ?.copy(enabled = isEnabled)
                        ?.also { store.dispatch(MenuAction.UpdateMenuItemEnabled(it)) }
                }
        } catch (t: CancellationException) {
            // Cancellation is rethrown so that stopping the scope is not reported as an error.
            throw t
        } catch (t: Throwable) {
            showError(t)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun onSubmit() {
        try {
            // The selection is read before ClearState is dispatched, so the value passed on is the
            // one present at submit time.
            val customerType = selectCustomerAttributeToCreate(store.state)
            store.dispatch(CustomerAttributeCreateAction.ClearState)
            store.dispatch(customerAttributeTypeToCreateSelected(customerType))
        } catch (e: Exception) {
            showError(e)
        }
    }

    private fun showError(t: Throwable) {
        // Other throwables are wrapped so that messageShowError always receives an MXOException.
        logger.error(t)
        (t as? MXOException)
            ?.let { store.dispatch(messageShowError(it)) }
            ?: store.dispatch(messageShowError(MXOException(t)))
    }
}
