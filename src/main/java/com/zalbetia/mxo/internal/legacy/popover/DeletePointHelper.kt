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

object DeletePointHelper {
    /**
     * With SupervisorJob, a failed delete does not cancel the scope, so later deletes can still
     * run on IO.
     */
    private val scope = CoroutineScope(Dispatchers.IO) + SupervisorJob()

    @JvmStatic
    fun showDeleteDialog(
        pointId: String,
        isCaptureActivity: Boolean,
        onDismiss: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // If no store is located, or it has another type, Store.EMPTY_STORE receives the
        // dispatches.
        val store = ServiceLocator.getInstance()?.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
            ?: Store.EMPTY_STORE
        store.dispatch(
            DialogAction.DialogShow(object : SystemCode {
                override val component: Components = Components.ADMIN_UI
                override val level: Level = Level.VERBOSE
                override val number: Int = Int.MIN_VALUE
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
                    // Exceptions thrown by the delete calls are logged here instead of propagating
                    // out of the confirm callback.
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
                    // The navigation stack is reset whether the delete call returned or threw.
                    // onSuccess is handed to the delete call and is not invoked here.
                    store.dispatch(NavigationAction.UpdateNavigationStack(null))
                },
                {
                    // Dismissal runs the caller's callback first, then resets navigation just as
                    // confirm does.
                    onDismiss.invoke()
                    store.dispatch(NavigationAction.UpdateNavigationStack(null))
                })
        )
    }
}
