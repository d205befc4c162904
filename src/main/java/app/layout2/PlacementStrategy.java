/*
 * Declares the axis-neutral operations a layout calls on its strategy: reading a child's main and
 * cross size, packing constraints, computing positions from sizes, and building the final measure
 * result from measured children.
 */
package app.layout2;

import layout.MeasureResult;
import layout.MeasureScope;
import layout.Placeable;

public interface PlacementStrategy {
    int getCrossAxisSize(Placeable placeable);

    int getMainAxisSize(Placeable placeable);

    MeasureResult measureArranged(Placeable[] placeables, MeasureScope measureScope, int mainAxisTotal, int[] mainAxisSizes, int mainAxisSize, int crossAxisSize, int[] crossAxisOffsets, int lineIndex, int startIndex, int endIndex);

    long packConstraints(int mainAxisMin, int crossAxisMin, int mainAxisMax, boolean fill);

    void arrangeChildren(int totalSize, int[] sizes, int[] outPositions, MeasureScope measureScope);
}
