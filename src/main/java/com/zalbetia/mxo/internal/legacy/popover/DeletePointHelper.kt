/*
 * Shows a confirmation dialog for deleting a capture activity or capture attribute point and, on
 * confirm, runs the deletion as a coroutine on a shared background scope. Both delete functions
 * find the state store and a designtime data source through ServiceLocator, add a loading record,
 * read the workspace id from the store state and delete by a key built from that id and the point
 * id. Failures are logged and shown as an error dialog by the showError overloads, and the loading
 * record is removed in a finally block. onSuccess runs only after the data source reports success.
 */
package com.zalbetia.mxo.internal.legacy.popover

import com.zalbetia.mxo.internal.designtime.dialog.state.DialogAction
import com.zalbetia.mxo.internal.designtime.ui.navigation.NavigationAction
import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.plus
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfiguration
import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityDataSourceKey
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfiguration
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeDataSourceKey
import com.zalbetia.mxo.internal.designtime.ui.loading.LoadingAction
import com.zalbetia.mxo.internal.designtime.workspace.selectWorkspaceId
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.services.getDesigntimeCaptureActivityDataSource
import com.zalbetia.mxo.internal.services.getDesigntimeCaptureAttributeDataSource
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCapture
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DeletePointHelper {
    /**
     * Shared by every deletion started from the dialog. The SupervisorJob keeps one failed child
     * from cancelling the scope or the other deletions, and the IO dispatcher runs the launched
     * bodies off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO) + SupervisorJob()

    @JvmStatic
    fun showDeleteDialog(
        pointId: String,
        isCaptureActivity: Boolean,
        onDismiss: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // Falls back to Store.EMPTY_STORE when there is no locator or the located object is not a
        // store, so the dispatch below always has a receiver.
        val store = ServiceLocator.getInstance()?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
            ?: Store.EMPTY_STORE
        store.dispatch(
            DialogAction.DialogShow(object : SystemCode {
                override val component: Components = Components.ADMIN_UI
                override val level: Level = Level.VERBOSE
                override val number: Int = Int.MIN_VALUE
                // The confirm text is the only part that varies, and it is chosen by
                // isCaptureActivity.
                override fun geti18nKey(): String? =
                    if (isCaptureActivity) {
                        "DELETE_CAPTURE_ACTIVITY_CONFIRM"
                    } else {
                        "DELETE_CAPTURE_ATTRIBUTE_CONFIRM"
                    }
                override val message: String? = null
            },
                null,
                {
                    // The delete functions only launch a coroutine and return its Job. The catch
                    // here therefore sees only errors raised while launching, and the navigation
                    // stack is cleared at once, before the deletion finishes.
                    try {
                        if (isCaptureActivity) {
                            deleteCaptureActivity(scope, pointId, onSuccess)
                        } else {
                            deleteCaptureAttribute(scope, pointId, onSuccess)
                        }
                    } catch (e: Exception) {
                        val logger = ServiceLocator.getInstance()?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                            ?: Logger
                        logger.error(e)
                    }
                    store.dispatch(NavigationAction.UpdateNavigationStack(null))
                },
                {
                    // Dismissing calls the caller's callback first, then clears the navigation
                    // stack as confirm does.
                    onDismiss.invoke()
                    store.dispatch(NavigationAction.UpdateNavigationStack(null))
                })
        )
    }
}

/**
 * Launches a request which deletes the Capture Activity for the specified [pointId].
 *
 * @param onSuccess function is invoked when deletion was successful
 */
internal fun deleteCaptureActivity(
    scope: CoroutineScope,
    pointId: String,
    onSuccess: () -> Unit
) = scope.launch {
    // The same token is added before the work and removed in finally, so the loading record is
    // cleared after success, a Failure result or a thrown error.
    val loadingToken = "deleteCaptureActivity"

    try {
        // Store is null only when no service locator exists
        val store = ServiceLocator.instance?.let { locator ->
            (locator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).also { located ->
                if (located == null) {
                    (locator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
                        .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Store::class.simpleName)
                }
            }
        }

        store?.dispatch(LoadingAction.AddLoadingRecord(loadingToken))

        // A missing locator or data source ends the deletion with an MXOException that carries the
        // activity delete code. A missing data source is also logged before that.
        val dataSource = ServiceLocator.instance?.let { locator ->
            locator.getDesigntimeCaptureActivityDataSource().also { source ->
                if (source == null) {
                    (locator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
                        .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
                }
            }
        } ?: throw MXOException(
            NullPointerException("designtimeCaptureActivityDataSource"),
            SystemCodeCapture.ERROR_DELETING_CAPTURE_ACTIVITY
        )

        // With no locator, store?.state passes null. If no workspace id comes back, the deletion
        // aborts with the same delete code.
        val workspaceId = selectWorkspaceId(store?.state)
            ?: throw MXOException(NullPointerException("Workspace Id"), SystemCodeCapture.ERROR_DELETING_CAPTURE_ACTIVITY)

        val dataSourceKey = CaptureActivityDataSourceKey(workspaceId, CaptureActivityConfiguration.id(pointId))

        // A Failure is rethrown as its own exception, or as a new MXOException with the activity
        // delete code when it carries none. Both cases then reach the catch blocks below.
        when (val result =
            withContext(Dispatchers.IO) { dataSource.delete(dataSourceKey) }) {
            is MXOResult.Failure -> {
                throw result.value
                    ?: MXOException(null, SystemCodeCapture.ERROR_DELETING_CAPTURE_ACTIVITY)
            }
            is MXOResult.Success -> {
                // onSuccess runs on the scope's IO dispatcher, not the main thread.
                onSuccess()
            }
        }
    } catch (ex: MXOException) {
        // An MXOException is logged through log and shown with its own system code and cause. Any
        // other Throwable is logged through error and shown with no system code.
        val logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(ex)
        showError(ex)
    } catch (ex: Throwable) {
        val logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(ex)
        showError(ex)
    } finally {
        (ServiceLocator.instance
            ?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
            ?: Store.EMPTY_STORE)
            .dispatch(LoadingAction.RemoveLoadingRecord(loadingToken))
    }
}

/**
 * Launches a request which deletes the Capture Attribute for the specified [pointId].
 *
 * @param onSuccess function is invoked when deletion was successful
 */
internal fun deleteCaptureAttribute(
    scope: CoroutineScope,
    pointId: String,
    onSuccess: () -> Unit
) = scope.launch {
    // Here the store is looked up before the try and reused in finally. With no locator, no
    // loading record is added or removed. Otherwise the flow matches deleteCaptureActivity, using
    // the attribute data source, key and error code.
    val loadingToken = "deleteCaptureAttribute"

    // Store is null only when no service locator exists
    val store = ServiceLocator.instance?.let { locator ->
        (locator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE).also { located ->
            if (located == null) {
                (locator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
                    .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, Store::class.simpleName)
            }
        }
    }

    try {
        store?.dispatch(LoadingAction.AddLoadingRecord(loadingToken))

        val dataSource = ServiceLocator.instance?.let { locator ->
            locator.getDesigntimeCaptureAttributeDataSource().also { source ->
                if (source == null) {
                    (locator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
                        .log(SystemCodeCommon.ERROR_SERVICE_NOT_FOUND, null, WritableDataSource::class.simpleName)
                }
            }
        } ?: throw MXOException(
            NullPointerException("designtimeCaptureAttributeDataSource"),
            SystemCodeCapture.ERROR_DELETING_CAPTURE_ATTRIBUTE
        )

        val workspaceId = selectWorkspaceId(store?.state)
            ?: throw MXOException(NullPointerException("Workspace Id"), SystemCodeCapture.ERROR_DELETING_CAPTURE_ATTRIBUTE)

        val dataSourceKey = CaptureAttributeDataSourceKey(workspaceId, CaptureAttributeConfiguration.id(pointId))

        when (val result =
            withContext(Dispatchers.IO) { dataSource.delete(dataSourceKey) }) {
            is MXOResult.Failure -> {
                // Same rethrow as for activities, defaulting to the attribute delete code.
                throw result.value
                    ?: MXOException(null, SystemCodeCapture.ERROR_DELETING_CAPTURE_ATTRIBUTE)
            }
            is MXOResult.Success -> {
                onSuccess()
            }
        }
    } catch (ex: MXOException) {
        val logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.log(ex)
        showError(ex)
    } catch (ex: Throwable) {
        val logger = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
            ?: Logger.Companion
        logger.error(ex)
        showError(ex)
    } finally {
        // Removes the record from the same store that received the add.
        store?.dispatch(LoadingAction.RemoveLoadingRecord(loadingToken))
    }
}

/**
 * Displays error Dialog
 */
private fun showError(ex: MXOException) = try {
    (ServiceLocator.instance
        ?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
        ?: Store.EMPTY_STORE)
        .dispatch(DialogAction.DialogShow(ex.systemCode, ex.cause))
} catch (ignore: Throwable) {
    // Any error from locating the store or dispatching is swallowed, so reporting a failure from a
    // catch block cannot throw in its place. This overload shows the exception's system code with
    // its cause.
    Unit
}

/**
 * Displays error Dialog
 */
private fun showError(ex: Throwable) = try {
    (ServiceLocator.instance
        ?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
        ?: Store.EMPTY_STORE)
        .dispatch(DialogAction.DialogShow(null, ex))
} catch (ignore: Throwable) {
    // Used for errors that are not MXOExceptions: only the throwable is passed, with no system
    // code, and dispatch errors are swallowed the same way.
    Unit
}
