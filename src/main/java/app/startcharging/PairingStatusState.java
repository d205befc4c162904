package app.startcharging;

import autocharge.AutoChargeState;

/**
 * Wraps one AutoChargeState; status is not checked for null.
 */
public final class PairingStatusState implements StartPairingDialogState {
    public final AutoChargeState status;

    public PairingStatusState(AutoChargeState pairingStatus) {
        this.status = pairingStatus;
    }
}
