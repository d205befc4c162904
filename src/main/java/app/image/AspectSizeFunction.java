/*
 * Computes the other side of a size so that it keeps the aspect ratio of the Size read from the
 * holder's c field. Mode 0 scales the value by width over height, and any other mode scales it by
 * height over width. The result is null when the value or the size is missing.
 */
package app.image;

import android.util.Size;

import androidx.dynamicanimation.animation.e_2;

import kotlin.jvm.functions.Function0;

public final class AspectSizeFunction implements Function0 {
    public final int mode;
    public final Integer value;
    public final e_2 sizeHolder;

    public AspectSizeFunction(Integer value, e_2 sizeHolder, int mode) {
        super();

        this.mode = mode;
        this.value = value;
        this.sizeHolder = sizeHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                if (this.value != null) {
                    Size size = (Size)this.sizeHolder.c;

                    if (size != null) {

                        // The product is taken in int before the float division, and the cast
                        // truncates; value 100 with a 1920x1080 size gives 177.
                        return (int)(((float)((int)this.value * size.getWidth()))
                                        / (float)size.getHeight());
                    }
                }

                return null;
            }
            default: {
                if (this.value != null) {
                    Size size = (Size)this.sizeHolder.c;

                    if (size != null) {

                        // Inverted ratio: value 100 with a 1920x1080 size gives 108000 / 1920 =
                        // 56.25, which truncates to 56.
                        return (int)(((float)((int)this.value * size.getHeight()))
                                        / (float)size.getWidth());
                    }
                }

                return null;
            }
        }
    }
}
