/*
 * Captures every argument of ChargeMapFilterComposablesKt.SpacedContent plus a changed int, and
 * when invoked calls SpacedContent again with those stored values and the given composer. The
 * second argument is ignored; the flags are the stored $$changed with bit 0 set, passed through
 * d3.t_2.D. Returns Unit.INSTANCE.
 */
package app.actions;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacedContentLambda implements Function2 {
    public final s3.r_2 $modifier;
    /**
     * itemSpacing and rowSpacing are both floats, so swapping them at construction compiles but
     * swaps them in SpacedContent too.
     */
    public final float $itemSpacing;
    public final float $rowSpacing;
    public final List $items;
    public final Function2 $itemContent;
    public final int $$changed;

    public SpacedContentLambda(s3.r_2 modifier, float itemSpacing, float rowSpacing, List items, Function2 itemContent, int changed) {
        this.$modifier = modifier;
        this.$itemSpacing = itemSpacing;
        this.$rowSpacing = rowSpacing;
        this.$items = items;
        this.$itemContent = itemContent;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        d3.n_2 composer = (d3.n_2) composerValue;
        // Setting bit 0 turns a stored 4 into 5, while an odd value is left unchanged.
        int flags = d3.t_2.D(this.$$changed | 1);
        ChargeMapFilterComposablesKt.SpacedContent(this.$modifier, this.$itemSpacing, this.$rowSpacing, this.$items, this.$itemContent, composer, flags);
        return Unit.INSTANCE;
    }
}
