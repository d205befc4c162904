/*
 * Presents the customer attributes list by connecting the list view to a shared state store. Each
 * UI action becomes a dispatched action, and store changes flow back to the view and to a single
 * check menu item through observers. Attaching builds the menu and starts a one-shot fetch
 * alongside the submit-enabled and selection observers. The list observer starts only after the
 * fetch job ends. Detaching clears the list state and the menu items. Failures are logged, and
 * apart from menu setup, they are reported through an error message action, with non-MXOException
 * errors wrapped first.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.ui

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.customermetadata.CustomerAttribute
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributecreate.directions.CustomerAttributeCreateDirection
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributeTypeFilters
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.customerAttributeListAttributeSelected
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.customerAttributesListDisplay
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.customerAttributesListFetch
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.customerAttributesListSubmitEnabled
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.selectCustomerAttributesListSelectedCustomerAttribute
import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.designtime.ui.navigation.navigateTo
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class CustomerAttributesListStateConnectedPresenter(
  private val store: FlowStore<QuatatoState>,
  logger: Logger,
  coroutineDispatchers: CoroutineDispatchers
) : UiPresenterBase<CustomerAttributesListView>(coroutineDispatchers, logger),
  CustomerAttributesListPresenter {

  /**************************************************************************************************
   *
   * Change Handling
   *
   **************************************************************************************************/

  override fun attach(theView: CustomerAttributesListView) {
    super.attach(theView)
    try {
      setupMenu()

      /*
       * Load the initial data ...
       */
      presenterScope.launch {
        // These three launches run concurrently as children of the same coroutine, so cancelling
        // the presenter scope stops them all.
        fetch(this)
        observeSubmitEnabled(this)
        observeCustomerAttributeSelected(this)
      }
    } catch (ex: Exception) {
      // An MXOException is shown as it is; any other exception is wrapped so the message action
      // always gets an MXOException.
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowError(MXOException(ex)))
    }
  }

  /**
   * Only the menu is rebuilt here; the running observers and the loaded list are left as they are,
   * so no new fetch happens.
   */
  override fun reattach() {
    /*
     * Always ensure that the menu is configured ...
     */
    setupMenu()
  }

  override fun detach() {
    super.detach()
    // Clearing both the list state and the menu means a later attach starts from empty state
    // rather than showing stale attributes or a stale check button.
    store.dispatch(CustomerAttributesListAction.ClearState)
    store.dispatch(MenuAction.UpdateMenuItems(emptyList()))
  }

  /**************************************************************************************************
   *
   * Updates
   *
   **************************************************************************************************/

  @Suppress("UNCHECKED_CAST")
  private fun fetch(scope: CoroutineScope) =
    scope.launch {
      try {
        // Dispatch returns an untyped result, so it is cast, and only the first emission of the
        // flow is taken. If the result is not a Flow or emits nothing, the value is null and the
        // list is set to empty.
        val attributes: List<CustomerAttribute>? =
          (store.dispatch(customerAttributesListFetch()) as? Flow<List<CustomerAttribute>>)?.firstOrNull()
        store.dispatch(CustomerAttributesListAction.UpdateCustomerAttributes(attributes ?: emptyList()))
      } catch (ex: MXOException) {
        logger.log(ex)
        store.dispatch(messageShowError(ex))
      } catch (ex: CancellationException) {
        throw ex
      } catch (ex: Throwable) {
        logger.error(ex)
        store.dispatch(messageShowError(MXOException(ex)))
      }
    }.invokeOnCompletion {
      // Runs however the fetch ends, even after an error was caught, so the list observer only
      // starts once the initial attributes have been put into the store.
      observeCustomerAttributeList(scope)
    }

  private fun observeCustomerAttributeList(scope: CoroutineScope) =
    scope.launch {
      try {
        // Each store emission is reduced to the displayed list, and distinctUntilChanged stops the
        // view from being reset when unrelated parts of the state change.
        store.sharedFlow.map {
          /*
           * Select the list of attributes to be displayed.
           */
          customerAttributesListDisplay(it)
        }.distinctUntilChanged().collect {
          /*
           * Update the contents of the list of attributes to be displayed.
           */
          view?.setCustomerAttributes(it)
        }
      } catch (ex: CancellationException) {
        throw ex
      } catch (ex: Exception) {
        logger.error(ex)
        (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
          ?: store.dispatch(messageShowError(MXOException(ex)))
      }
    }

  private fun observeSubmitEnabled(scope: CoroutineScope) =
    scope.launch {
      try {
        store.sharedFlow.map {
          customerAttributesListSubmitEnabled(it)
        }.distinctUntilChanged().collect { isSubmitEnabled ->
          selectMenuItems(store.state).firstOrNull()?.let { item ->
            store.dispatch(MenuAction.UpdateMenuItemEnabled(item.copy(enabled = isSubmitEnabled)))
          }
        }
      } catch (ex: CancellationException) {
        throw ex
      } catch (ex: Exception) {
        logger.error(ex)
        (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
          ?: store.dispatch(messageShowError(MXOException(ex)))
      }
    }

  private fun observeCustomerAttributeSelected(scope: CoroutineScope) =
    scope.launch {
      try {
        store.sharedFlow.map {
          selectCustomerAttributesListSelectedCustomerAttribute(it)
        }.distinctUntilChanged().collect {
          // A null selection is skipped, so clearing the selection in the store does not clear the
          // selection shown in the view.
          if (it != null) {
            view?.setSelectedCustomerAttribute(it)
          }
        }
      } catch (ex: CancellationException) {
        throw ex
      } catch (ex: Exception) {
        logger.error(ex)
        (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
          ?: store.dispatch(messageShowError(MXOException(ex)))
      }
    }

  /**************************************************************************************************
   *
   * Callbacks
   *
   **************************************************************************************************/

  override fun onCreateNewAttribute() {
    try {
      /*
       * Navigate to the "Create New Attribute" direction.
       */
      store.dispatch(navigateTo(CustomerAttributeCreateDirection.INSTANCE))
    } catch (ex: Exception) {
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowError(MXOException(ex)))
    }
  }

  /**
   * The view's choice, including null, only goes into the store. The view hears about it back
   * through observeCustomerAttributeSelected.
   */
  override fun onCustomerAttributeSelected(customerAttribute: CustomerAttribute?) {
    try {
      store.dispatch(CustomerAttributesListAction.UpdateSelectedCustomerAttribute(customerAttribute))
    } catch (ex: Exception) {
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowError(MXOException(ex)))
    }
  }

  override fun onFilterByCustomerAttributeType(type: CustomerAttributeTypeFilters) {
    try {
      store.dispatch(CustomerAttributesListAction.UpdateFilterByType(type))
    } catch (ex: Exception) {
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowError(MXOException(ex)))
    }
  }

  override fun onSearch(query: String?) {
    try {
      // A null query and an empty query both become a null name filter, so Name is only ever built
      // from a non-empty string.
      store.dispatch(
        CustomerAttributesListAction.UpdateFilterByName(
          if (query.isNullOrEmpty()) null else Name(query)
        )
      )
    } catch (ex: Exception) {
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowError(MXOException(ex)))
    }
  }

  /**
   * Called only from the check menu item's callback. It reads the current selection from the store
   * and dispatches nothing when no attribute is selected.
   */
  private fun onSubmit() {
    try {
      /*
       * Notify the store that a selection was made.
       */
      val customerAttribute = selectCustomerAttributesListSelectedCustomerAttribute(store.state)
      customerAttribute?.let { store.dispatch(customerAttributeListAttributeSelected(it)) }
    } catch (ex: Exception) {
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowError(MXOException(ex)))
    }
  }

  /**************************************************************************************************
   *
   * Menu Setup
   *
   **************************************************************************************************/

  private fun setupMenu() {
    try {
      // The enabled flag is read from the current state so the item starts correct before
      // observeSubmitEnabled emits its first value.
      val enableSubmit = customerAttributesListSubmitEnabled(store.state)
      store.dispatch(MenuAction.UpdateMenuItems(items = listOf( MenuItem(
        stringRes = R.string.th_icon_check,
        enabled = enableSubmit,
        onSubmit = ::onSubmit
      ))))
    } catch (ex: Exception) {
      // Menu setup failures are only logged, unlike the other handlers, so no error message is
      // dispatched for them.
      logger.error(ex)
    }
  }
}
