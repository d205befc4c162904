/*
 * Holds a switch table indexed by CameraMoveStartedReason ordinal that maps GESTURE to 1 and every
 * other reason to 0.
 */
package app.sellator.actions;

import com.google.maps.android.compose.CameraMoveStartedReason;

public abstract class SellaTorStatus {
    public static final int[] $SwitchMap$com$google$maps$android$compose$CameraMoveStartedReason;

    static {
        int[] mappings = new int[CameraMoveStartedReason.values().length];
        try {
            mappings[CameraMoveStartedReason.GESTURE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$google$maps$android$compose$CameraMoveStartedReason = mappings;
    }
}
