/*
 * Scales and crops an ImageView's drawable so it fills the view's padded content box without empty
 * margins, except in two parent-size cases where one axis is fitted instead. It slides the crop
 * window according to horizontal and vertical alignment fractions. setPosition turns a Position
 * into those fractions and recomputes. applyMatrix builds the matrix from the drawable, view size,
 * parent size and fractions, and installs it. The view is held weakly, so both methods do nothing
 * once it is collected.
 */
package widget;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.pager.HorizontalAlignment;
import app.pager.Position;
import app.pager.VerticalAlignment;

import java.lang.ref.WeakReference;

import kotlin.NoWhenBranchMatchedException;

public final class ImagePositioner {
    /**
     * Share of the drawable's spare width cut from the left: 0 keeps the left edge, 0.5 centres, 1
     * keeps the right edge. alignY works the same way vertically. Both start at 0.5.
     */
    public float alignX;
    public float alignY;
    /**
     * Parent width and height as layout-param values, where -1 and -2 are MATCH_PARENT and
     * WRAP_CONTENT. Only those two values change how the scale axis is chosen.
     */
    public int parentHeight;
    public int parentWidth;
    /**
     * A weak reference, so this helper does not keep the view alive.
     */
    public final WeakReference viewRef;

    public ImagePositioner(ImageView view) {
        this.viewRef = new WeakReference(view);
        this.alignX = 0.5f;
        this.alignY = 0.5f;
        // applyMatrix acts only when the scale type is MATRIX, so the constructor switches it
        // here.
        view.setScaleType(ImageView.ScaleType.MATRIX);
    }

    public final void applyMatrix() {
        ImageView view = (ImageView) this.viewRef.get();
        if (view == null) {
            return;
        }
        Drawable drawable = view.getDrawable();
        // A view with no drawable, or with any other scale type, keeps its current image matrix.
        if (drawable != null && view.getScaleType() == ImageView.ScaleType.MATRIX) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Content box: the view size minus the padding on each side.
            int viewWidth = (view.getWidth() - view.getPaddingLeft()) - view.getPaddingRight();
            int viewHeight = (view.getHeight() - view.getPaddingTop()) - view.getPaddingBottom();
            int parentWidth = this.parentWidth;
            float scale;
            // Fit the width for a match_parent x wrap_content parent, the height for the reverse, else cover the view.
            if (parentWidth == -1 && this.parentHeight == -2
                    || (this.parentHeight != -1 || parentWidth != -2) && intrinsicWidth * viewHeight <= intrinsicHeight * viewWidth) {
                // Example: a 100 x 200 drawable in a 300 x 300 content box with an ordinary parent
                // gives 100*300 <= 200*300, so the scale is 300/100 = 3 and the height overflows.
                scale = (float) viewWidth / intrinsicWidth;
            } else {
                scale = (float) viewHeight / intrinsicHeight;
            }
            // Drawable-space size of the area that fills the content box; in the example, 300/3 =
            // 100 by 100.
            float visibleWidth = viewWidth / scale;
            float visibleHeight = viewHeight / scale;
            // The spare drawable size on each axis is split by the alignment fractions. In the
            // example with alignY 0.5, top = (200 - 100) * 0.5 = 50, so source rect
            // (0,50)-(100,150) fills the box. When the drawable is smaller than the visible area,
            // the spare size is negative and the offset moves the other way.
            float left = (intrinsicWidth - visibleWidth) * this.alignX;
            float top = (intrinsicHeight - visibleHeight) * this.alignY;
            RectF sourceRect = new RectF(left, top, left + visibleWidth, top + visibleHeight);
            RectF targetRect = new RectF(0.0f, 0.0f, viewWidth, viewHeight);
            Matrix imageMatrix = new Matrix();
            // Both rects share the content box's aspect ratio, so FILL produces a uniform scale
            // plus a translation.
            imageMatrix.setRectToRect(sourceRect, targetRect, Matrix.ScaleToFit.FILL);
            view.setImageMatrix(imageMatrix);
        }
    }

    public final void setPosition(Position position) {
        float horizontal;
        float vertical;
        ImageView view = (ImageView) this.viewRef.get();
        if (view == null) {
            return;
        }
        // Set again so applyMatrix still acts if the scale type was changed since construction.
        view.setScaleType(ImageView.ScaleType.MATRIX);
        VerticalAlignment verticalAlignment = null;
        HorizontalAlignment horizontalAlignment = position != null ? position.horizontal : null;
        // A null position, or a null horizontal alignment, centres on this axis; the vertical axis
        // below follows the same rule.
        if (horizontalAlignment == null) {
            horizontal = 0.5f;
        } else {
            // PositionMap numbers START, CENTER and END as 1, 2 and 3, which become 0, 0.5 and 1.
            // A constant absent from the table reads 0 and throws NoWhenBranchMatchedException.
            int i = PositionMap.$SwitchMap$app$pager$HorizontalAlignment[horizontalAlignment.ordinal()];
            if (i == 1) {
                horizontal = 0.0f;
            } else if (i == 2) {
                horizontal = 0.5f;
            } else if (i == 3) {
                horizontal = 1.0f;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        this.alignX = horizontal;
        if (position != null) {
            verticalAlignment = position.vertical;
        }
        if (verticalAlignment == null) {
            vertical = 0.5f;
        } else {
            int i2 = PositionMap.$SwitchMap$app$pager$VerticalAlignment[verticalAlignment.ordinal()];
            if (i2 == 1) {
                vertical = 0.0f;
            } else if (i2 == 2) {
                vertical = 0.5f;
            } else if (i2 == 3) {
                vertical = 1.0f;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Both fractions are stored before applyMatrix, so the rebuilt matrix uses the new
        // alignment on both axes.
        this.alignY = vertical;
        applyMatrix();
    }
}
