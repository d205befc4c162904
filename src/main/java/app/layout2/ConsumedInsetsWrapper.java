/*
 * Pads its child by the insets in wrapped, minus what has already been consumed. consume combines
 * the consumed insets with wrapped into result. measure subtracts consumed from result on each
 * side, shrinks the constraints by the totals, then grows the reported size back by the same
 * amounts. The child is placed at the left and top padding.
 */
package app.layout2;

import app.ui.ConsumedInsetsPlacer;
import collections.EmptyMap;
import layout.Measurable;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;
import node.LayoutModifierNode;
import node.SemanticsUtils;
import unit.ConstraintsFactory;

public class ConsumedInsetsWrapper extends ConsumedInsetsNodeBase implements LayoutModifierNode {
    public InsetsSide wrapped;

    public ConsumedInsetsWrapper(InsetsSide wrapped) {
        this.wrapped = wrapped;
    }

    @Override // app.layout2.ConsumedInsetsNodeBase
    public final InsetsSide consume(InsetsSide insets) {
        InsetsSide wrapped = this.wrapped;
        return new ConsumedInsets(insets, wrapped);
    }

    @Override // app.layout2.ConsumedInsetsNodeBase
    public final void updateConsumed() {
        super.updateConsumed();
        // The node is invalidated after result changes, so layout picks up the new padding.
        SemanticsUtils.invalidate(this);
    }

    @Override // node.LayoutModifierNode
    public final MeasureResult measure(MeasureScope measure, Measurable measurable, long constraints) {
        // Only the part of the result that was not already consumed is added as padding.
        int left = this.result.getLeft(measure, measure.getLayoutDirection()) - this.consumed.getLeft(measure, measure.getLayoutDirection());
        int top = this.result.getTop(measure) - this.consumed.getTop(measure);
        int right = this.result.getRight(measure, measure.getLayoutDirection()) - this.consumed.getRight(measure, measure.getLayoutDirection());
        int bottom = this.result.getBottom(measure) - this.consumed.getBottom(measure);
        int horizontal = left + right;
        int vertical = top + bottom;
        // Negative offsets shrink the constraints: with a max width of 100 and left 8, right 12,
        // the child gets at most 80.
        Placeable placeable = measurable.measure(ConstraintsFactory.offsetConstraints(-horizontal, -vertical, constraints));
        // The padding is added back and the size is clamped into the incoming bounds, so an
        // 80-wide child in this example reports 100.
        int width = ConstraintsFactory.constrainWidth(placeable.width + horizontal, constraints);
        int height = ConstraintsFactory.constrainHeight(placeable.height + vertical, constraints);
        // The placer is given left and top together with the child.
        ConsumedInsetsPlacer placer = new ConsumedInsetsPlacer(left, top, 2, placeable);
        return measure.layout(width, height, EmptyMap.INSTANCE, placer);
    }
}
