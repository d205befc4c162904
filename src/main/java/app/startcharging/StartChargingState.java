package app.startcharging;

/**
 * An event of the pairing screen that starts charging: PendingStart leads to the plug removal
 * route, ReadyStart opens StartChargingActivity (see StartChargingCoroutine).
 */
public abstract class StartChargingState {
}
