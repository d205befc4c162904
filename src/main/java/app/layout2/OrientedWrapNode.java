/*
 * Measures its child with a minimum width kept only for Vertical and a minimum height kept only
 * for Horizontal. When wrap is set, one maximum is opened to Integer.MAX_VALUE. The child's size
 * is then clamped into the incoming constraints, and WrapPlacementBlock, given this node, both
 * sizes and the child, does the placing.
 */
package app.layout2;

import app.charging.compose.EvveViaUtils;
import collections.EmptyMap;
import functions.Function2;
import layout.Measurable;
import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;
import node.LayoutModifierNode;
import predicate.util.ModifierNode;
import unit.Constraints;
import unit.ConstraintsFactory;

public final class OrientedWrapNode extends ModifierNode implements LayoutModifierNode {
    public Function2 measureBlock;
    public Orientation orientation;
    public boolean wrap;

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        Orientation orientation = this.orientation;
        Orientation vertical = Orientation.Vertical;
        // The other minimum is 0, so the child may shrink freely on that axis.
        int minWidth = orientation != vertical ? 0 : Constraints.minWidth(constraints);
        Orientation currentOrientation = this.orientation;
        Orientation horizontal = Orientation.Horizontal;
        int minHeight = currentOrientation == horizontal ? Constraints.minHeight(constraints) : 0;
        // When wrapping, the axis other than the chosen orientation is left unbounded.
        Placeable placeable = measurable.measure(ConstraintsFactory.create(minWidth,
                this.orientation != vertical && this.wrap ? Integer.MAX_VALUE : Constraints.maxWidth(constraints), minHeight,
                this.orientation == horizontal || !this.wrap ? Constraints.maxHeight(constraints) : Integer.MAX_VALUE));
        // A child measured beyond the bounds is brought back inside them, so a child 500 wide
        // under a max of 300 reports 300.
        int width = EvveViaUtils.coerceInInt(placeable.width, Constraints.minWidth(constraints), Constraints.maxWidth(constraints));
        int height = EvveViaUtils.coerceInInt(placeable.height, Constraints.minHeight(constraints), Constraints.maxHeight(constraints));
        WrapPlacementBlock placementBlock = new WrapPlacementBlock(this, width, placeable, height, measureScope);
        return measureScope.layout(width, height, EmptyMap.INSTANCE, placementBlock);
    }
}
