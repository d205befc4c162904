/*
 * Builds list content for one of two screens, chosen by kind. It casts the argument to b2.i_2 and
 * reads the current state from dispatchFun.value. Kind 0 walks the month-grouped charging history:
 * for each month it passes a header built from the month key to b2.i_2.p, then gives the month's
 * entries to scope.q along with key, content-type and item-content lambdas, and finally appends
 * one trailing item that reads dispatchFun itself. Any other kind adds one item per
 * points-of-interest subcategory and then a fixed footer. The state held in dispatchFun must match
 * kind, or the casts throw.
 */
package app.chargehistory

import app.charge.ui.MultiActionHandler
import app.caltetec.DispatchingFunction
import app.headers.HeaderLambda
import app.lists.ItemKeyLambda
import app.poi.PointsOfInterestComposables
import app.poi.PointsOfInterestState
import app.poi.SubCategoryItem
import app.ui.ComposeLambda
import app.ui.composables.IndexedItemGetter
import app.ui.composables.ListItemContent

internal class ChargingHistoryContent(
    private val dispatchFun: DispatchingFunction,
    private val kind: Int,
) : (Any?) -> Unit {
    public override fun invoke(p0: Any?) {
        val scope = p0 as b2.i_2
        when (kind) {
            0 ->
                {

                    // The cast throws unless dispatchFun currently holds a ChargingHistoryUiState,
                    // so kind 0 must only be paired with that state.
                    val chargingHistoryUiState = dispatchFun.value as ChargingHistoryUiState

                    // Months appear in the map's own iteration order. A month with an empty list
                    // still gets its header and calls scope.q with size 0.
                    for ((key, items) in chargingHistoryUiState.chargingHistoryItemsGroupedByMonth) {
                        val function2 = HeaderLambda(key, 1)
                        val composableWrapper2 = l3.d_2(-1046509603, function2, true)
                        b2.i_2.p(scope, null, composableWrapper2, 3)
                        val itemKey = ItemKeyLambda(4)
                        val size = items.size
                        val withIndex = MultiActionHandler(9, itemKey, items)
                        val contentType = IndexedItemGetter(items, 5)
                        val itemContent = ListItemContent(items, items, 2)

                        // one lazy item per entry of the month
                        scope.q(size, withIndex, contentType, l3.d_2(2039820996, itemContent, true))
                    }

                    // Added after the loop even when the map is empty, so kind 0 always ends with
                    // this item.
                    val composeLambda = ComposeLambda(dispatchFun, 14)
                    val composableWrapper4 = l3.d_2(-39417320, composeLambda, true)
                    b2.i_2.p(scope, null, composableWrapper4, 3)
                }

            else ->
                {

                    val c0 = dispatchFun.value as PointsOfInterestState

                    val list = c0.pointsOfInterestBySubCategories
                    // A null subcategory list only skips the loop, and the footer below is still
                    // added.
                    if (list != null) {
                        for ((index, item2) in list.withIndex()) {
                            val composableWrapper5 =
                                l3.d_2(11093680, SubCategoryItem(item2, index, list), true)
                            b2.i_2.p(scope, null, composableWrapper5, 3)
                        }
                    }

                    b2.i_2.p(scope, null, PointsOfInterestComposables.footer, 3)
                }
        }
        return Unit
    }
}
