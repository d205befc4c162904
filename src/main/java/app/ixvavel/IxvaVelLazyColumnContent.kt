/*
 * Fills a lazy list from the state in dispatchFun, with kind fixed by which constructor ran. Every
 * invocation adds items in the same order. First comes the availability toggle, built by
 * ChargingPointItemContent with the matching kind, so the toggle and the list read the same state
 * type. Then come a top divider and, for each group, two items built from the group, with a
 * divider between neighbouring groups but none after the last. After that come the ungrouped
 * points, each built with onItemClick, and finally a footer. Kind 0 skips null lists, while kind 1
 * skips empty ones and needs both lists non-null. The state is read at build time on each call.
 */
package app.ixvavel

import app.caltetec.DispatchingFunction
import app.zennera.ChargingPointComposables
import app.zennera.ChargingPointOverviewState
import app.ui.ComposeLambda

/**
 * The constructor used decides kind. Kind 0 renders IxvaVelOverviewState and kind 1 renders
 * ChargingPointOverviewState, each as toggle, top divider, groups, loose points and footer.
 */
internal class IxvaVelLazyColumnContent : (Any?) -> Unit {
    /**
     * Set only by the constructors: 1 for the (state, item click, toggle) order and 0 for the
     * (state, toggle, item click) order.
     */
    private val kind: Int
    private val dispatchFun: DispatchingFunction
    private val onItemClick: (Any?) -> Unit
    private val onToggle: () -> Unit

    /**
     * The two constructors differ only in the order of the two function parameters, and that order
     * alone selects kind 1 here.
     */
    constructor(dispatchFun: DispatchingFunction, onItemClick: (Any?) -> Unit, onToggle: () -> Unit) {
        kind = 1
        this.dispatchFun = dispatchFun
        this.onItemClick = onItemClick
        this.onToggle = onToggle
    }

    /**
     * Swapping onToggle and onItemClick at a call site silently selects the other kind and the
     * other state type.
     */
    constructor(dispatchFun: DispatchingFunction, onToggle: () -> Unit, onItemClick: (Any?) -> Unit) {
        kind = 0
        this.dispatchFun = dispatchFun
        this.onToggle = onToggle
        this.onItemClick = onItemClick
    }

    public override fun invoke(p0: Any?) {
        val scope = p0 as b2.i_2
        when (kind) {
            0 ->
                {
                    val composeLambda =
                        ChargingPointItemContent(dispatchFun, onToggle, 0)
                    val composableWrapper = l3.d_2(-1719337287, composeLambda, true)
                    b2.i_2.p(scope, null, composableWrapper, 3)
                    b2.i_2.p(
                        scope,
                        null,
                        ChargingPointDividers.topDivider,
                        3
                    )

                    // dispatchFun.value is read once here for the groups and again below for the
                    // loose points, each time taking the value current at that moment.
                    val list = (dispatchFun.value as IxvaVelOverviewState).chargingPointGroups
                    val itemClick = onItemClick
                    if (list != null) {
                        val size = list.size
                        for ((indexVal2, item5) in list.withIndex()) {
                            val composeLambda3 =
                                ComposeLambda(item5, 15)
                            val composableWrapper3 = l3.d_2(-1937600340, composeLambda3, true)
                            b2.i_2.p(scope, null, composableWrapper3, 3)
                            val composeLambda4 =
                                ComposeContentLambda(1, item5, itemClick)
                            val composableWrapper4 = l3.d_2(-1657542507, composeLambda4, true)
                            b2.i_2.p(scope, null, composableWrapper4, 3)
                            // Dividers go only between groups: with 3 groups, indices 0 and 1 are
                            // followed by one, so 2 dividers; a single group gets none.
                            if (indexVal2 < size - 1) {
                                b2.i_2.p(
                                    scope,
                                    null,
                                    ChargingPointDividers.groupDivider,
                                    3
                                )
                            }
                        }
                    }

                    // The loose points come after all groups and each one gets the click callback;
                    // a null list adds nothing.
                    val remoteItems = (dispatchFun.value as IxvaVelOverviewState).ixvaVel
                    if (remoteItems != null) {
                        for (item4 in remoteItems) {
                            val composeLambda2 =
                                ComposeContentLambda(0, item4, itemClick)
                            val composableWrapper2 = l3.d_2(-1396339872, composeLambda2, true)
                            b2.i_2.p(scope, null, composableWrapper2, 3)
                        }
                    }
                    // The footer is added even when both lists are null.
                    b2.i_2.p(
                        scope,
                        null,
                        ChargingPointDividers.footer,
                        3
                    )
                }

            else ->  {
                val composeLambda5 =
                    ChargingPointItemContent(dispatchFun, onToggle, 1)
                // Kind 1 makes the toggle read ChargingPointOverviewState, matching the state cast
                // below.
                val composableWrapper5 = l3.d_2(919593499, composeLambda5, true)
                b2.i_2.p(scope, null, composableWrapper5, 3)
                b2.i_2.p(
                    scope,
                    null,
                    ChargingPointComposables.topDivider,
                    3
                )

                val overviewState = dispatchFun.value as ChargingPointOverviewState

                val list2 = overviewState.ixvaVelGroup2
                val list3 = overviewState.ixvaVel2
                val itemClick = onItemClick
                // The cast to Collection requires a non-null list. An empty list skips the groups,
                // and no divider appears.
                if (!(list2 as Collection<*>).isEmpty()) {
                    val groups = overviewState.ixvaVelGroup2
                    val size = groups.size
                    for ((indexVal3, item6) in groups.withIndex()) {
                        val composeLambda6 =
                            ComposeLambda(item6, 24)
                        val composableWrapper6 = l3.d_2(-1600368575, composeLambda6, true)
                        b2.i_2.p(scope, null, composableWrapper6, 3)
                        val composeLambda7 =
                            ComposeContentLambda(7, item6, itemClick)
                        val composableWrapper7 = l3.d_2(-1751426696, composeLambda7, true)
                        b2.i_2.p(scope, null, composableWrapper7, 3)
                        // Same rule as kind 0: size - 1 dividers for size groups.
                        if (indexVal3 < size - 1) {
                            b2.i_2.p(
                                scope,
                                null,
                                ChargingPointComposables.groupDivider,
                                3
                            )
                        }
                    }
                }

                // Like the group list, this one must be non-null; each loose point is built with
                // the shared click callback.
                if (!(list3 as Collection<*>).isEmpty()) {
                    for (item7 in list3) {
                        val composeLambda8 =
                            ComposeContentLambda(6, item7, itemClick)
                        val composableWrapper8 = l3.d_2(404466248, composeLambda8, true)
                        b2.i_2.p(scope, null, composableWrapper8, 3)
                    }
                }
                // The footer comes from ChargingPointComposables, not ChargingPointDividers, and
                // is added even when both lists are empty.
                b2.i_2.p(
                    scope,
                    null,
                    ChargingPointComposables.footer,
                    3
                )
            }
        }
        return Unit
    }
}
