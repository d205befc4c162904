/*
 * Turns the combination of this node's insets and the consumed insets into one size through
 * measureFn, then measures the child at exactly that height. updateConsumed rebuilds consumed2
 * before running the base logic and invalidating, because measure reads consumed2. consume hands
 * the insets through unchanged.
 */
package app.layout2;

import app.ui.voucher.FunctionDispatcher;
import app.convert.ValueMapper;
import app.ui.SizedPlacer;
import collections.EmptyMap;
import layout.Measurable;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;
import node.LayoutModifierNode;
import node.SemanticsUtils;
import unit.Constraints;

public final class ConsumedInsetsLayoutNode extends ConsumedInsetsNodeBase implements LayoutModifierNode {
    public InsetsSide consumed2;
    public InsetsSide insets;
    public FunctionDispatcher measureFn;

    @Override // app.layout2.ConsumedInsetsNodeBase
    public final InsetsSide consume(InsetsSide insets) {
        return insets;
    }

    @Override // app.layout2.ConsumedInsetsNodeBase
    public final void updateConsumed() {
        InsetsSide insets = this.insets;
        InsetsSide consumed = this.consumed;
        // consumed2 must be rebuilt here, before invalidation, since the next measure reads it
        // rather than the two fields separately.
        this.consumed2 = new InsetsCombiner(insets, consumed);
        super.updateConsumed();
        SemanticsUtils.invalidate(this);
    }

    @Override // node.LayoutModifierNode
    public final MeasureResult measure(MeasureScope measure, Measurable measurable, long constraints) {
        int size = ((Number) this.measureFn.invoke(this.consumed2, measure)).intValue();
        EmptyMap emptyMap = EmptyMap.INSTANCE;
        // A size of 0 lays out an empty 0×0 node without measuring the child at all.
        if (size == 0) {
            return measure.layout(0, 0, emptyMap, new ValueMapper(3));
        }
        // The width bounds are kept from the incoming constraints and the height is pinned to
        // size, matching the height reported to layout below.
        Placeable placeable = measurable.measure(Constraints.copy$default(constraints, 0, 0, size, size, 3));
        return measure.layout(placeable.width, size, emptyMap, new SizedPlacer(placeable, 10));
    }
}
