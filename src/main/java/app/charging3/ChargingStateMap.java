/*
 * Maps ChargingState ordinals to switch case numbers; only START_CHARGING gets case 1, and the
 * others stay 0.
 */
package app.charging3;

// switch-on-enum lookup table for ChargingState
public abstract class ChargingStateMap {

    public static final int[] $SwitchMap$app$charging3$ChargingState;

    static {
        int[] map = new int[ChargingState.values().length];
        // A NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0.
        try {
            map[ChargingState.START_CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$charging3$ChargingState = map;
    }
}
