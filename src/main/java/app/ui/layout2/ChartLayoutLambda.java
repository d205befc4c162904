/*
 * A Function2 that ignores the Integer argument's value and calls
 * ComposeUiHelpers.DropdownSelector with eight captured values and the given composer. Fields are
 * assigned by constructor position, so their names need not match the roles DropdownSelector gives
 * those arguments.
 */
package app.ui.layout2;

import androidx.compose.runtime.Composer;

import app.ui11.ComposeUiHelpers;

import app.coroutines2.t_2;

import app.navstate.q0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import predicate.util.r_2;

public final class ChartLayoutLambda implements Function2 {
    public final r_2 $selectedItem;
    public final q0_2 $maxLabel;
    public final long $leadingTextColor;
    public final long $trailingTextColor;
    public final List $underlineOffsetPx;
    public final int $onClick;
    public final Function1 $onSelect;
    public final List $items;

    /**
     * The final int argument is not stored in any field. Only the first eight arguments reach
     * DropdownSelector.
     */
    public ChartLayoutLambda(r_2 selectedItem, q0_2 maxLabel, long j, long j2, List list, int i, Function1 function1, List list2, int i2) {
        this.$selectedItem = selectedItem;
        this.$maxLabel = maxLabel;
        this.$leadingTextColor = j;
        this.$trailingTextColor = j2;
        this.$underlineOffsetPx = list;
        this.$onClick = i;
        this.$onSelect = function1;
        this.$items = list2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags come from a fixed constant passed through t_2.D, not from captured state, so
        // every invocation passes the same value.
        int changedFlags = t_2.D(12582913);
        ComposeUiHelpers.DropdownSelector(this.$selectedItem, this.$maxLabel, this.$leadingTextColor, this.$trailingTextColor, this.$underlineOffsetPx, this.$onClick, this.$onSelect, this.$items, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
