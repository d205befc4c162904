/*
 * Maps each w2 constant's ordinal to a case number for switch statements: PRIV to 1, YUV to 2 and
 * JPEG to 3. Any other ordinal stays 0.
 */
package imaging;

import app.dispatch5.w2;

public abstract class ImageFormatSwitchMap {
    public static final int[] deprecationsSwitchMap = new int[w2.values().length];

    static {
        // Each NoSuchFieldError is caught, so a missing constant leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            deprecationsSwitchMap[w2.PRIV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            deprecationsSwitchMap[w2.YUV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            deprecationsSwitchMap[w2.JPEG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
