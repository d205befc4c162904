/*
 * Abstract ConstraintLayout that implements ClipPathBorderRadiusSetter by passing itself and the
 * radius, whether a single value or an array, to static methods of a helper class. It also keeps
 * its own helper instance in clipPathHelper.
 */
package widget;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ClipPathConstraintLayout extends ConstraintLayout implements ClipPathBorderRadiusSetter {
    public final com.bumptech.glide.c_2 clipPathHelper;

    public ClipPathConstraintLayout(Context context) {
        // Built with a null attribute set, so this constructor reads no XML attributes.
        super(context, null);
        this.clipPathHelper = new com.bumptech.glide.c_2();
    }

    @Override
    public void setClipPathBorderRadius(float f) {
        com.bumptech.glide.c_2.l(this, f);
    }

    @Override
    public void setClipPathBorderRadius(float[] fArr) {
        com.bumptech.glide.c_2.k(this, fArr);
    }
}
