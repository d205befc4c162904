/*
 * Image button whose drawable placement is managed by an ImagePositioner. The matrix is recomputed
 * whenever the view is resized, the drawable changes, the alignment changes or new parent layout
 * params arrive. Callers supply the parent's layout params so the positioner can handle
 * match_parent and wrap_content parents specially.
 */
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;

import app.pager.Position;

public final class ImagePositionButton extends AppCompatImageButton {
    public final ImagePositioner positioner;

    public ImagePositionButton(Context context) {
        super(context, null, 0);
        this.positioner = new ImagePositioner(this);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The matrix depends on the view's size, so it is rebuilt after the superclass records the
        // new size.
        this.positioner.applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable changes the intrinsic size the matrix is based on, so the matrix is
        // rebuilt after the drawable is set.
        this.positioner.applyMatrix();
    }

    public final void setImagePosition(Position position) {
        this.positioner.setPosition(position);
    }

    public final void setParentLayoutParams(ViewGroup.LayoutParams layoutParams) {
        ImagePositioner positioner = this.positioner;
        int height = 0;
        // Only width and height are copied. Null params store 0 for both, which matches neither
        // special case in applyMatrix.
        positioner.parentWidth = layoutParams != null ? layoutParams.width : 0;
        if (layoutParams != null) {
            height = layoutParams.height;
        }
        positioner.parentHeight = height;
        positioner.applyMatrix();
    }
}
