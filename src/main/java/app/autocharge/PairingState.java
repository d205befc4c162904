package app.autocharge;

import app.pairing.PairingStatus;

import app.ui.compose5.ComposableHelpers;

public final class PairingState extends ComposableHelpers {
    public final PairingStatus state;

    /**
     * Stores the PairingStatus as given; a null state is accepted.
     */
    public PairingState(PairingStatus state) {
        this.state = state;
    }
}
