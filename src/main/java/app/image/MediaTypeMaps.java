/*
 * Maps MediaType ordinals to case numbers 1 to 4 for IMAGE, VIDEO, YOUTUBE and VIMEO. Any other
 * constant stays 0.
 */
package app.image;

import model.MediaType;

// Ordinal lookup table used by switches over MediaType
public abstract class MediaTypeMaps {
    public static final int[] $SwitchMap$model$MediaType;

    static {
        int[] mediaTypes = new int[MediaType.values().length];
        // Each try guards against a constant missing from the enum at run time; its slot stays 0
        // and class loading does not fail.
        try {
            mediaTypes[MediaType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mediaTypes[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mediaTypes[MediaType.YOUTUBE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mediaTypes[MediaType.VIMEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$MediaType = mediaTypes;
    }
}
