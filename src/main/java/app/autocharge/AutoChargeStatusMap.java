package app.autocharge;

import app.pairing.PairingStatus;

// Ordinal lookup table for switches over PairingStatus.
public abstract class AutoChargeStatusMap {
    public static final int[] $SwitchMap$app$pairing$PairingStatus;

    static {
        // Slots start at 0. A constant missing at runtime raises NoSuchFieldError, which is
        // swallowed and leaves 0, matching no case.
        int[] map = new int[PairingStatus.values().length];
        try {
            map[PairingStatus.PAIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PairingStatus.PENDING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$pairing$PairingStatus = map;
    }
}
