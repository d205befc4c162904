package lazy;

import collections.ListUtils;

import gestures.ScrollOrientation;

import grid.GridItem;
import grid.GridMeasureResult;

import java.util.List;

/**
 * Mutable holder for an item's index, offset, fraction and key. The static helpers below read only
 * the measure result.
 */
public final class ItemIndexInfo {
    public int index;
    public boolean active;
    public int offset;
    public float fraction;
    public Object key;

    // Index just after the last or just before the first visible grid item
    public static int adjacentGridIndex(GridMeasureResult result, boolean forward) {
        if (forward) {
            // The result can fall outside the item range. A last visible index of 7 gives 8, and a
            // first visible index of 0 gives -1.
            return ((GridItem) ListUtils.last((List) result.visibleItems)).index + 1;
        }
        return ((GridItem) ListUtils.first((List) result.visibleItems)).index - 1;
    }

    // Index just after the last or just before the first visible list item
    public static int adjacentListIndex(ListMeasureResult result, boolean forward) {
        if (forward) {
            return ((ListItem) ListUtils.last((List) result.visibleItems)).index + 1;
        }
        return ((ListItem) ListUtils.first((List) result.visibleItems)).index - 1;
    }

    // Row or column just past the visible grid items, depending on orientation
    public static int adjacentGridLine(GridMeasureResult result, boolean forward) {
        if (forward) {
            GridItem item = (GridItem) ListUtils.last((List) result.visibleItems);
            int line;
            // Vertical grids step by row and others by column. For example, a last item in row 4
            // gives 5, and a first item in row 0 gives -1.
            if (result.orientation == ScrollOrientation.Vertical) {
                line = item.row;
            } else {
                line = item.column;
            }
            line++;
            return line;
        }
        GridItem item = (GridItem) ListUtils.first((List) result.visibleItems);
        int line;
        if (result.orientation == ScrollOrientation.Vertical) {
            line = item.row;
        } else {
            line = item.column;
        }
        line--;
        return line;
    }
}
