/*
 * Overrides ViewGroup so it sets its measured size to 0 by 0, drops layout requests and layout
 * passes, and returns null from invalidateChildInParent so a child's invalidation climbs no
 * further. drawChildWithLayer is the drawing path, taking its canvas from a ComposeLayoutScope.
 */
package ui.layout;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import graphics.ComposeLayoutScope;
import graphics.ComposeStyleUtils;

// A ViewGroup that reports no children and never lays out or measures; it only draws children on request.
public abstract class NoLayoutViewGroup extends ViewGroup {

    public NoLayoutViewGroup(Context context) {
        super(context);
    }

    @Override
    public int getChildCount() {
        // ViewGroup code that loops by child count visits nothing, so child handling happens only
        // through drawChildWithLayer.
        return 0;
    }

    @Override
    public final void forceLayout() {}

    @Override
    public final void requestLayout() {}

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {}

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reports 0 by 0 regardless of the specs, which a parent's layout then uses as this view's
        // size.
        setMeasuredDimension(0, 0);
    }

    @Override
    public final ViewParent invalidateChildInParent(int[] location, Rect dirty) {
        return null;
    }

    public final void drawChildWithLayer(ComposeLayoutScope scope, View child, long drawingTime) {
        // Converts the scope to a Canvas through ComposeStyleUtils and uses the superclass
        // drawChild.
        super.drawChild(ComposeStyleUtils.toCanvas(scope), child, drawingTime);
    }
}
