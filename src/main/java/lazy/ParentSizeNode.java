/*
 * Layout modifier node that sizes its child to a fraction of the parent's maximum width and/or
 * height, read from optional state holders. An axis whose holder is null or holds
 * Integer.MAX_VALUE keeps the incoming constraints, and the node takes the child's measured size.
 */
package lazy;

import collections.EmptyMapHolder;

import lambdas.PlaceLambda;

import measure.MeasurableItem;
import measure.MeasureOutcome;
import measure.MeasuringScope;
import measure.PlaceableItem;

import node.LayoutModifierNode;

import app.coroutines2.ValueHolder;

import app.legaldocument.ModifierNode;

import unit.ConstraintValues;
import unit.ConstraintsFactory;

public final class ParentSizeNode extends ModifierNode implements LayoutModifierNode {
    public float fraction;
    public ValueHolder widthState;
    public ValueHolder heightState;

    @Override
    public final MeasureOutcome measure(MeasuringScope scope, MeasurableItem measurable, long constraints) {
        ValueHolder width = widthState;
        int round;
        // Example: width 400 and fraction 0.5 round to 200, which becomes both the minimum and
        // maximum width, so the child is exactly 200 wide.
        if (width != null && ((Number) width.getValue()).intValue() != Integer.MAX_VALUE) {
            round = Math.round(((Number) width.getValue()).floatValue() * fraction);
        } else {
            // Integer.MAX_VALUE marks an axis without a parent size for the rest of measure.
            round = Integer.MAX_VALUE;
        }
        ValueHolder height = this.heightState;
        int round1;
        if (height != null && ((Number) height.getValue()).intValue() != Integer.MAX_VALUE) {
            round1 = Math.round(((Number) height.getValue()).floatValue() * fraction);
        } else {
            round1 = Integer.MAX_VALUE;
        }
        int minWidth = round != Integer.MAX_VALUE ? round : ConstraintValues.minWidth(constraints);
        int minHeight = round1 != Integer.MAX_VALUE ? round1 : ConstraintValues.minHeight(constraints);
        // Arguments are min width, max width, min height, max height; each unset axis keeps the
        // incoming min and max.
        PlaceableItem placeable = measurable.measure(ConstraintsFactory.create(minWidth,
                round == Integer.MAX_VALUE ? ConstraintValues.maxWidth(constraints) : round, minHeight,
                round1 == Integer.MAX_VALUE ? ConstraintValues.maxHeight(constraints) : round1));
        int placeableWidth = placeable.width;
        int placeableHeight = placeable.height;
        PlaceLambda placeBlock = new PlaceLambda(placeable, 1);
        // The layout uses the child's own measured size and an empty map, and PlaceLambda places
        // the child.
        return scope.layout(placeableWidth, placeableHeight, EmptyMapHolder.INSTANCE, placeBlock);
    }
}
