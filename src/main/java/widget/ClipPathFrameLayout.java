/*
 * FrameLayout that implements ClipPathBorderRadiusSetter by passing itself and the radius, single
 * or array, to static helper methods, while also holding a helper instance in clipPathHelper.
 */
package widget;

import android.content.Context;
import android.widget.FrameLayout;

public final class ClipPathFrameLayout extends FrameLayout implements ClipPathBorderRadiusSetter {
    public final com.bumptech.glide.c_2 clipPathHelper;

    public ClipPathFrameLayout(Context context) {
        // Null attributes and zero default style attribute and resource, so no XML or theme style
        // is applied here.
        super(context, null, 0, 0);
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
