/*
 * Builds, once at class initialisation, a table from FeatureType ordinal to a small case number,
 * for code that switches over feature types.
 */
package camera;

import camera.feature.FeatureType;

// Ordinal lookup table for switches over FeatureType.
public abstract class CameraFeatureMap {
    /**
     * Indexed by FeatureType ordinal: IMAGE_FORMAT is 1, DYNAMIC_RANGE 2, FPS_RANGE 3 and
     * VIDEO_STABILIZATION 4; any other constant stays 0.
     */
    public static final int[] $SwitchMap$camera$feature$FeatureType;

    static {
        int[] ordinals = new int[FeatureType.values().length];
        // Each entry has its own try block, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            ordinals[FeatureType.IMAGE_FORMAT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeatureType.DYNAMIC_RANGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeatureType.FPS_RANGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FeatureType.VIDEO_STABILIZATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$camera$feature$FeatureType = ordinals;
    }
}
