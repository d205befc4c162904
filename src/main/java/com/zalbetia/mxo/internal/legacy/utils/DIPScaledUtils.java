/*
 * Scales a dip count by the display density, rounding to the nearest pixel.
 */
package com.zalbetia.mxo.internal.legacy.utils;

import android.content.Context;

/** Converts density-independent pixels to the screen's pixels. */
public final class DIPScaledUtils {

    private DIPScaledUtils() {
    }

    public static int getDIPScaledPixels(Context context, int dip) {
        // For example, 10 dip at density 2.625 gives 26.75, cast to 26.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
