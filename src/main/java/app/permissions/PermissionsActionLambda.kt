/*
 * Packs several parameterless callbacks into one function object: caseIndex picks the behavior,
 * and target and flag carry its inputs. Both public constructors pass the same three values to the
 * private one, each in a different order. Depending on the case, invoke logs analytics and
 * navigates, launches the permissions-saving coroutine, answers a Boolean question about list
 * position or a threshold, or builds a timeout message. Most cases return Unit.
 */
package app.permissions

import android.database.SQLException
import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.permissions6.PageModelC

class PermissionsActionLambda private constructor(
    val caseIndex: Int,
    val flag: Boolean,
    val target: Any?,
) : () -> Any? {

    constructor(target: Any?, flag: Boolean, caseIndex: Int) : this(caseIndex, flag, target)

    constructor(flag: Boolean, target: Any?, caseIndex: Int) : this(caseIndex, flag, target)

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val navController = target as NavController
                // flag picks the event name. Each provider in the one-element array receives that
                // name through its service and through Tracking.
                val eventName = if (flag) "registration_permission_settings" else "permissions_settings_tap"
                for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                    provider.getService().logEvent(null, eventName)
                    Tracking.recordEvent(eventName, provider, null)
                }
                navController.navigate(PageModelC)
                return Unit
            }
            1 -> {
                val viewModel = target as PermissionsMainScreenViewModel
                // Runs PermissionsViewModelCoroutine case 0 on the IO dispatcher. At runtime, a
                // suspend function that takes the scope as a parameter has the same shape as one
                // that takes it as a receiver, which is why the cast is needed.
                @Suppress("UNCHECKED_CAST")
                viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = PermissionsViewModelCoroutine(viewModel, flag, 0) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            2 -> {
                val listState = target as LazyListState
                val totalItemsCount = listState.layoutInfo.totalItemsCount
                // When no items are visible, the index falls back to 0. So an empty list (total 0)
                // gives 0 >= -2, and the result is true unless flag is set.
                val lastVisibleIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                // Near the end of the list: the last visible item is at most two items before the end
                return lastVisibleIndex >= totalItemsCount - 2 && !flag
            }
            3 -> {
                val source = target as r2.r_2
                if (flag) {
                    (source as r2.b_2).j()?.tryEmit(Unit)
                }
                return Unit
            }
            4 -> return "Execution attempt finished " + (target as m20.s_2).a + ", success: " + flag
            5 -> {
                val pool = target as t8.e_2
                val type = if (flag) "reader" else "writer"
                val builder = StringBuilder()
                builder.append("Timed out attempting to acquire a $type connection.")
                builder.append("\n\nWriter pool:\n")
                pool.b.d(builder)
                builder.append("Reader pool:")
                builder.append('\n')
                pool.a_3.d(builder)
                val message = builder.toString()
                try {
                    gu.b_2.U(5, message)
                } catch (e: SQLException) {
                    // On SQLException the mode value decides what happens: 1 rethrows, 2 prints
                    // the stack trace, and any other value swallows the exception.
                    val mode = pool.g
                    if (mode == 1) {
                        throw e
                    }
                    if (mode == 2) {
                        e.printStackTrace()
                    }
                    return Unit
                }
            }
            else -> {
                // Any caseIndex above 5 lands here. A true flag short-circuits, so the state is
                // not read.
                val sheetState = target as y2.h_2
                return flag || sheetState.e.h() > 0.5f
            }
        }
    }
}
