/*
 * Connects an activity type list view to a FlowStore. On attach it installs one submit menu item,
 * then fetches the activity types into the store. It also observes store state to push the
 * displayed list and the selected type to the view, and the submit-enabled flag to the menu. User
 * selection, search and submit each become a store dispatch. The list observer starts only after
 * the fetch job completes. Failures are logged and turned into error or system-code messages.
 */
package com.zalbetia.mxo.internal.designtime.activitytype.ui

import com.zalbetia.mxo.internal.Name
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.designtime.activitytype.state.ActivityTypeListAction
import com.zalbetia.mxo.internal.designtime.activitytype.state.activityTypeListFetch
import com.zalbetia.mxo.internal.designtime.activitytype.state.activityTypeListTypeSelected
import com.zalbetia.mxo.internal.designtime.activitytype.state.activityTypesListDisplay
import com.zalbetia.mxo.internal.designtime.activitytype.state.activityTypesListSubmitEnabled
import com.zalbetia.mxo.internal.designtime.activitytype.state.selectActivityTypesListSelectedActivityType
import com.zalbetia.mxo.internal.designtime.capture.activitytype.ActivityType
import com.zalbetia.mxo.internal.designtime.customermetadata.customerattributeslist.state.CustomerAttributesListAction
import com.zalbetia.mxo.internal.designtime.ui.menu.MenuAction
import com.zalbetia.mxo.internal.designtime.ui.menu.selectMenuItems
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowError
import com.zalbetia.mxo.internal.designtime.ui.message.messageShowSystemCode
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeActivityType
import com.zalbetia.mxo.internal.ui.components.menu.MenuItem
import com.zalbetia.mxo.internal.ui.mvp.UiPresenterBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal class ActivityTypeListStateConnectedPresenter(
  private val store: FlowStore<QuatatoState>,
  logger: Logger,
  coroutineDispatchers: CoroutineDispatchers
) :
  UiPresenterBase<ActivityTypeListView>(coroutineDispatchers, logger),
  ActivityTypeListPresenter {
  override fun attach(theView: ActivityTypeListView) {
    super.attach(theView)

    // This try covers only the synchronous setup and the launch call. Exceptions thrown inside the
    // launched coroutines are handled by their own catch blocks.
    try {
      setupMenu()
      // fetch, observeSubmitEnabled and observeActivityTypeSelected each launch a child coroutine,
      // so the three run concurrently. observeActivityTypeList is launched later, from fetch's
      // completion handler.
      presenterScope.launch {
        fetch()
        observeSubmitEnabled()
        observeActivityTypeSelected()
      }
    } catch (ex: Exception) {
      // Any exception that is not an MXOException is wrapped in one, so messageShowError always
      // receives an MXOException.
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowError(MXOException(ex)))
    }
  }

  /**
   * Only the menu item is rebuilt, with its enabled flag read again from the current state. No
   * fetch is started here.
   */
  override fun reattach() {
    setupMenu()
  }

  override fun detach() {
    super.detach()

    // These are dispatched after super.detach(). The empty list removes the submit item that
    // setupMenu installed.
    store.dispatch(CustomerAttributesListAction.ClearState)
    store.dispatch(MenuAction.UpdateMenuItems(emptyList()))
  }

  /**
   * The enabled flag is a snapshot of the state taken at this moment. Later changes reach the menu
   * through observeSubmitEnabled, which updates the first menu item.
   */
  private fun setupMenu() {
    try {
      store.dispatch(
        MenuAction.UpdateMenuItems(
          listOf(
            MenuItem(
              stringRes = R.string.th_icon_check,
              enabled = activityTypesListSubmitEnabled(store.state),
              onSubmit = { onSubmit() }
            )
          )
        )
      )
    } catch (ex: Exception) {
      // Failures here are only logged. No message is dispatched.
      logger.error(ex)
    }
  }

  /**
   * A null argument is dispatched as is inside UpdateSelectedActivityType.
   */
  override fun onActivityTypeSelected(activityType: ActivityType?) {
    try {
      store.dispatch(ActivityTypeListAction.UpdateSelectedActivityType(activityType))
    } catch (ex: Exception) {
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowSystemCode(SystemCodeActivityType.ERROR_SELECTING_ACTIVITY_TYPE))
    }
  }

  override fun onSearch(searchTerm: String?) {
    try {
      // A null or empty term becomes a null filter, and any other term is wrapped in Name. For
      // example, "" gives null and "ab" gives Name("ab").
      ActivityTypeListAction.UpdateFilterByName(
        if (searchTerm.isNullOrEmpty()) null else Name(searchTerm)
      )
        .also(store::dispatch)
    } catch (ex: Exception) {
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowSystemCode(SystemCodeActivityType.ERROR_SEARCHING_ACTIVITY_TYPE))
    }
  }

  /**
   * Reached only through the onSubmit lambda of the menu item built in setupMenu.
   */
  private fun onSubmit() {
    try {
      // Nothing is submitted while no type is selected.
      selectActivityTypesListSelectedActivityType(store.state)
        ?.run(::activityTypeListTypeSelected)
        .also(store::dispatch)
    } catch (ex: Exception) {
      logger.error(ex)
      (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
        ?: store.dispatch(messageShowSystemCode(SystemCodeActivityType.ERROR_SUBMITTING_ACTIVITY_TYPE))
    }
  }

  // Once the fetch finishes, successfully or not, start observing the list.
  private fun CoroutineScope.fetch() =
    launch {
      // If the dispatch result is not a Flow, or the flow completes without emitting,
      // activityTypes becomes an empty list. UpdateActivityTypes is still dispatched in that case.
      try {
        val activityTypes = (store.dispatch(activityTypeListFetch()) as? Flow<List<ActivityType>>)
          ?.firstOrNull()
          ?: emptyList()
        store.dispatch(ActivityTypeListAction.UpdateActivityTypes(activityTypes))
      } catch (ex: MXOException) {
        // An MXOException is passed to logger.log rather than logger.error, and is shown without
        // wrapping.
        logger.log(ex)
        store.dispatch(messageShowError(ex))
      } catch (ex: CancellationException) {
        // Rethrown so that cancelling the coroutine is not reported as a retrieval error.
        throw ex
      } catch (ex: Throwable) {
        logger.error(ex)
        store.dispatch(messageShowSystemCode(SystemCodeActivityType.ERROR_RETRIEVING_ACTIVITY_TYPES))
      }
    }
      .invokeOnCompletion { observeActivityTypeList() }

  /**
   * Each state is mapped to the display list, and distinctUntilChanged limits view updates to
   * actual changes in that list.
   */
  private fun CoroutineScope.observeActivityTypeList() =
    launch {
      try {
        store.sharedFlow
          .map { activityTypesListDisplay(it) }
          .distinctUntilChanged()
          .collect { activityTypes -> view?.setActivityTypes(activityTypes) }
      } catch (ex: Exception) {
        logger.error(ex)
        // Cancellation is recognised either by type or by a class simple name of
        // "CancellationException". Such exceptions are logged but produce no message.
        if (ex !is CancellationException && ex.javaClass.simpleName != "CancellationException") {
          (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
            ?: store.dispatch(messageShowSystemCode(SystemCodeActivityType.ERROR_RETRIEVING_ACTIVITY_TYPES))
        }
      }
    }

  /**
   * A null selection is filtered out in collect, so the view is not told when the selection
   * becomes null. Because of distinctUntilChanged, re-emitting the same type does not call the
   * view again.
   */
  private fun CoroutineScope.observeActivityTypeSelected() =
    launch {
      try {
        store.sharedFlow
          .map { selectActivityTypesListSelectedActivityType(it) }
          .distinctUntilChanged()
          .collect { activityType ->
            if (activityType != null) {
              view?.setSelectedActivityType(activityType)
            }
          }
      } catch (ex: Exception) {
        logger.error(ex)
        if (ex !is CancellationException && ex.javaClass.simpleName != "CancellationException") {
          (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
            ?: store.dispatch(messageShowSystemCode(SystemCodeActivityType.ERROR_RETRIEVING_ACTIVITY_TYPES))
        }
      }
    }

  /**
   * On each change of the flag, the first menu item is copied with the new enabled value and
   * dispatched as UpdateMenuItemEnabled. If the menu has no items, return@collect skips that
   * emission.
   */
  private fun CoroutineScope.observeSubmitEnabled() =
    launch {
      try {
        store.sharedFlow
          .map { activityTypesListSubmitEnabled(it) }
          .distinctUntilChanged()
          .collect { enabled ->
            (selectMenuItems(store.state).firstOrNull() ?: return@collect)
              .copy(enabled = enabled)
              .run(MenuAction::UpdateMenuItemEnabled)
              .also(store::dispatch)
          }
      } catch (ex: Exception) {
        // There is no cancellation check here, so every caught exception, wrapped if needed, is
        // dispatched as an error message.
        logger.error(ex)
        (ex as? MXOException)?.let { store.dispatch(messageShowError(it)) }
          ?: store.dispatch(messageShowError(MXOException(ex)))
      }
    }
}
