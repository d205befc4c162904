package app.autocharge;

import autocharge.AutoChargeState;

public final class PairingState implements ActivationDialogState {
    public final AutoChargeState state;

    /**
     * Stores the AutoChargeState as given; a null state is accepted.
     */
    public PairingState(AutoChargeState state) {
        this.state = state;
    }
}
