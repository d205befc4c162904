/*
 * Margin layout params with extra maxWidth, maxHeight and gravity values, plus constructors for
 * explicit sizes, XML attributes and copying from other params.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.Arrays;

public final class ScaledLayoutParams extends ViewGroup.MarginLayoutParams {
    public float maxHeight;
    public float maxWidth;
    public int gravity;

    public ScaledLayoutParams(int width, int height) {
        super(width, height);
        // Only this constructor sets gravity to -1; the others leave it at the field default of 0,
        // and the max sizes start at 0 everywhere.
        this.gravity = -1;
    }

    @Override
    public final String toString() {
        // Uses the default locale, so the decimal separator in maxWidth and maxHeight follows it;
        // gravity is not printed.
        return String.format("LayoutParams{ width = %d, height = %d, maxWidth = %.2f, maxHeight = %.2f }", Arrays.copyOf(new Object[]{Integer.valueOf(this.width), Integer.valueOf(this.height), Float.valueOf(this.maxWidth), Float.valueOf(this.maxHeight)}, 4));
    }

    public ScaledLayoutParams(int width, int height, int flags) {
        // The third argument is accepted but not stored.
        super(width, height);
    }

    public ScaledLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
