/*
 * Describes a stroke by its fill flag, width and color, and creates a DeferredRegistration for a
 * given scope that gets the color through ColorSupplier. equals and hashCode use the same three
 * fields, so equal styles hash alike.
 */
package app.ui;

import app.coroutines5.StrokeFactory;
import app.storage.BuilderUtils;
import app.ui4.SharedFlowHolder;
import app.units.FloatComparer;
import graphics.Color2;
import nodes.StrokeDelegate;

public final class StrokeStyle implements StrokeFactory {
    public final boolean filled;
    public final float width;
    public final long color;

    public StrokeStyle(boolean filled, float width, long color) {
        this.filled = filled;
        this.width = width;
        this.color = color;
    }

    @Override // app.coroutines5.StrokeFactory
    public final StrokeDelegate createStroke(SharedFlowHolder scope) {
        return new DeferredRegistration(scope, this.filled, this.width, new ColorSupplier(this, 1), 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StrokeStyle)) {
            return false;
        }
        StrokeStyle strokeStyle = (StrokeStyle) other;
        // width is compared through FloatComparer and color through Color2.areEqual rather than
        // with ==.
        return this.filled == strokeStyle.filled && FloatComparer.areEqual(this.width, strokeStyle.width) && Color2.areEqual(this.color, strokeStyle.color);
    }

    @Override
    public final int hashCode() {
        // Hashes filled times 31, folds in width through BuilderUtils.hashFloat with the constant
        // 961, then adds the color's long hash.
        int iHashFloat = BuilderUtils.hashFloat(this.width, Boolean.hashCode(this.filled) * 31, 961);
        int i = Color2.HASH_SEED;
        return Long.hashCode(this.color) + iHashFloat;
    }
}
