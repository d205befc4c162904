/*
 * One Function1 that either registers the order flow navigation graph or adds operator list items,
 * depending on which public constructor built it. Both constructors store their arguments in the
 * same generic slots, and invoke casts them back by kind, so each slot's meaning depends on kind
 * and the casts in the wrong branch would fail.
 */
package tariff3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.core.MixedComponent
import app.databank.streetselection.StreetSelectionComposables
import app.events3.EventBus
import app.permissions.PermissionsContentLambda2
import app.reminders.ReminderScheduler
import app.ui13.LazyItemState
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavLambda
import com.bravara.lib.mobile_ui.orderflow.navigation.TariffOverviewRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.registerOrderFlowGraph
import operator.ui.Operator
import tariff4.TariffManagementContext

/**
 * Slots for kind 0: context is the activity, helper the tariff management context, label the
 * tariff id, order the NavController, callback the MixedComponent, data the EventBus. For kind 1:
 * context is the operator list, helper the ReminderScheduler, label the text field value, order
 * the LazyItemState, callback the no-arg callback, data the string callback.
 */
internal class NavGraphContent private constructor(private val kind: Int, val isOrderFlow: Boolean, private val onSelect: Function1<*, *>, val flag: Boolean, val context: Any?, val helper: Any?, val label: Any?, val order: Any?, val callback: Any?, val data: Any?) : Function1<Any?, Any?> {

    constructor(
        activity: FragmentActivity,
        tariffManagementContext: TariffManagementContext,
        tariffId: String?,
        isOrderFlow: Boolean,
        flag: Boolean,
        navController: NavController,
        mixedComponent: MixedComponent,
        eventBus: EventBus,
        onSelect: (String) -> Unit
    ) : this(
        0,
        isOrderFlow, onSelect, flag, activity,tariffManagementContext, tariffId, navController, mixedComponent, eventBus)

    constructor(isOrderFlow: Boolean,
                items: List<Operator>,
                reminderScheduler: ReminderScheduler,
                textFieldValue: i5.x_2, onSelect: (Operator) -> Unit,
                order: LazyItemState,
                flag: Boolean,
                callback: () -> Unit,
                data: (String) -> Unit) : this(
        1,
        isOrderFlow, onSelect, flag, items, reminderScheduler,  textFieldValue, order, callback, data)

    /**
     * p1 must match kind, a NavGraphBuilder for 0 and a LazyListScope for 1, or the cast throws
     * ClassCastException; every path returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (this.kind) {
            0 -> {
                val builder: NavGraphBuilder = p1 as NavGraphBuilder
                // True only when the kind 0 activity is an AccessManagementActivity; the same flag
                // goes into the route and to registerOrderFlowGraph.
                val isAccessManagement = context is AccessManagementActivity
                val tariffManagementContext = helper as TariffManagementContext

                registerOrderFlowGraph(builder, context as FragmentActivity, order as NavController,
                    callback as MixedComponent, data as EventBus, TariffOverviewRoute(
                        isAccessManagement,tariffManagementContext.toContext(),label as String?, this.isOrderFlow, flag
                    ), isAccessManagement, tariffManagementContext, onSelect as (String) -> Unit)
                return Unit
            }
            else -> {
                val lazyListScope: LazyListScope = p1 as LazyListScope
                val items = context as List<Operator>
                // This item is always added first, ahead of either the fixed order flow item or
                // the operator rows.
                lazyListScope.item(content = PermissionsContentLambda2(helper as ReminderScheduler,label as i5.x_2,onSelect as (Operator) -> Unit,
                    order as LazyItemState,flag, callback as () -> Unit))
                // In order flow, one fixed item follows the first item instead of one row per
                // operator.
                if (this.isOrderFlow) {
                    lazyListScope.item(content = StreetSelectionComposables.itemContent)
                } else {
                    val itemsSize = items.size
                    val typeLookupCommon = OrderFlowNavLambda(items, 11, label as i5.x_2,data as (String) -> Unit)
                    // One row per operator; with 3 operators the lambda is called for indices 0, 1
                    // and 2.
                    lazyListScope.items(itemsSize, itemContent = typeLookupCommon)
                }
                return Unit
            }
        }
    }
}
