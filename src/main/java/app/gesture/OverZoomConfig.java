/*
 * Stateless value type for a zoom range fixed at 1.0 to 4.0. Every instance equals every other,
 * all share one hash built from those two bounds, and each prints as that range with both bounds
 * rounded by AppUtils.roundToTenth.
 */
package app.gesture;

import app.util2.AppUtils;

public final class OverZoomConfig {
    public OverZoomConfig() {}

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OverZoomConfig;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(4.0f) + (Float.hashCode(1.0f) * 31);
    }

    @Override
    public final String toString() {
        return "OverZoomConfig(" + AppUtils.roundToTenth(1.0f) + ".." + AppUtils.roundToTenth(4.0f) + ")";
    }
}
