package app.startcharging;

import app.pairingstatus.PairingStatus;

import app.permissions.PermissionSettingsScreens;

/**
 * Wraps one PairingStatus and passes 0 to the base constructor; status is not checked for null.
 */
public final class PairingStatusState extends PermissionSettingsScreens {
    public final PairingStatus status;

    public PairingStatusState(PairingStatus pairingStatus) {
        super(0);
        this.status = pairingStatus;
    }
}
