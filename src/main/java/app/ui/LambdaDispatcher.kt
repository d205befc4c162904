/*
 * Stands in for many two-argument functions, choosing the behaviour from an integer kind fixed at
 * construction. Each branch casts both arguments to the types it expects, so a kind paired with
 * the wrong arguments throws ClassCastException. The branches fall into four groups. Some run
 * intrinsic measurement queries on a Measurable with an Int. Some read state from holder objects.
 * Some pass range bounds to d_2.F. The rest call composables with a Composer and a flags Int.
 */
package app.ui

import app.actions.CarPlaceholder
import app.actions.EmptyPlaceholder
import app.charge.ui.ListState
import app.charging2.ActionButtonContent
import app.charging2.AlwaysOpenLabel
import app.charging2.DetailsPreviewContent
import app.charging2.OpeningHoursLabel
import app.charging2.PoiActionContent
import app.charging2.RoundedShapesContent
import app.charging2.SkeletonPlaceholderContent
import app.charging2.SkeletonRowsContent
import app.charging2.SquareShapesContent
import app.coroutines2.Composer
import app.coroutines2.updateChangedFlags
import app.dispatch2.IntRange2
import app.functions.CoroutineScopeHolder
import app.functions.FunctionsScope
import app.functions.SpanValue
import app.locationpreview.CloseButtonIcon
import app.measure.Measurable
import app.savedstate.StyleScope
import app.stations.DrawStationsSection
import app.ui7.ChargingStationDetailContent
import app.units.unitValue
import com.bumptech.glide.d_2

/**
 * Any kind outside 0 to 28 falls through to the last branch, so no kind value is rejected.
 */
class LambdaDispatcher(val kind: Int) : (Any, Any) -> Any {

    // The first argument is ignored; only the kind selects the behaviour.
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * The result type is Any, so callers must know which kind they built to cast the result back.
     */
    override fun invoke(p1: Any, p2: Any): Any = when (kind) {
        0 -> {
            val scope = p1 as StyleScope
            val holder = p2 as StyleHolder
            val range = holder.range
            // Passes the holder's current value, its list item index, both range ends and the step
            // count, in that order.
            d_2.F(
                holder.currentValue(),
                (holder.listState.value as ListState<*>).itemIndex,
                range.start,
                range.end,
                holder.stepCount()
            )
        }
        // Reads the drawer's current value; a null there is returned as is.
        1 -> {
            val scope = p1 as StyleScope
            ((p2 as ClosableSession).drawerState.currentValueState.value as DrawerValue?)
        }
        // Kinds 2 to 5 and 8 to 11 cover the same four intrinsic queries in different orders; for
        // example, kinds 2 and 10 both call maxIntrinsicHeight.
        2 -> (p1 as Measurable).maxIntrinsicHeight(p2 as Int)
        3 -> (p1 as Measurable).maxIntrinsicWidth(p2 as Int)
        4 -> (p1 as Measurable).minIntrinsicHeight(p2 as Int)
        5 -> (p1 as Measurable).minIntrinsicWidth(p2 as Int)
        6 -> {
            val scope = p1 as StyleScope
            (p2 as ConditionalSuspender).currentValue()
        }
        7 -> {
            val scope = p1 as StyleScope
            ((p2 as SheetHolder).sheetState.contentState.value as SheetContent?)
        }
        8 -> (p1 as Measurable).minIntrinsicWidth(p2 as Int)
        9 -> (p1 as Measurable).maxIntrinsicWidth(p2 as Int)
        10 -> (p1 as Measurable).maxIntrinsicHeight(p2 as Int)
        11 -> (p1 as Measurable).minIntrinsicHeight(p2 as Int)
        // Composable branches like this one forward the Composer and the flags Int as given.
        12 -> CloseButtonIcon(p1 as Composer, p2 as Int)
        13 -> {
            val scope = p1 as StyleScope
            // The range's bounds are converted to Int before they reach d_2.F.
            val range = p2 as IntRange2
            d_2.F(
                range.bounds.start.intValue(),
                range.bounds.end.intValue()
            )
        }
        14 -> EmptyPlaceholder(p1 as Composer, p2 as Int)
        15 -> CarPlaceholder(p1 as Composer, p2 as Int)
        // Unlike the forwarding branches, this one drops the passed flags, calls with
        // updateChangedFlags(1) and returns Unit explicitly.
        16 -> {
            val composer = p1 as Composer
            p2 as Int
            DrawStationsSection(composer, updateChangedFlags(1))
            Unit
        }
        // Returns true only when p2 is 1; p1 must still be a String, or the cast throws.
        17 -> {
            val splitText = p1 as String
            (p2 as Int) == 1
        }
        // Whatever p2 holds, the result is always a SpanValue of unitValue(1).
        18 -> {
            val scope = p1 as FunctionsScope
            p2 as Int
            SpanValue(unitValue(1))
        }
        // Same conversion as kind 13, but the bounds come from a CoroutineScopeHolder.
        19 -> {
            val scope = p1 as StyleScope
            val holder = p2 as CoroutineScopeHolder
            d_2.F(
                holder.bounds.start.intValue(),
                holder.bounds.end.intValue()
            )
        }
        // Like kind 16, this passes updateChangedFlags(1) in place of the given flags.
        20 -> {
            val composer = p1 as Composer
            p2 as Int
            ChargingStationDetailContent(composer, updateChangedFlags(1))
            Unit
        }
        21 -> AlwaysOpenLabel(p1 as Composer, p2 as Int)
        22 -> OpeningHoursLabel(p1 as Composer, p2 as Int)
        23 -> PoiActionContent(p1 as Composer, p2 as Int)
        24 -> SquareShapesContent(p1 as Composer, p2 as Int)
        25 -> RoundedShapesContent(p1 as Composer, p2 as Int)
        26 -> SkeletonPlaceholderContent(p1 as Composer, p2 as Int)
        27 -> DetailsPreviewContent(p1 as Composer, p2 as Int)
        28 -> ActionButtonContent(p1 as Composer, p2 as Int)
        else -> SkeletonRowsContent(p1 as Composer, p2 as Int)
    }
}
