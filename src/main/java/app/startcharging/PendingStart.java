/*
 * Start-charging outcome holding a title and message, which StartChargingCoroutine turns into an
 * AutoChargePlugRemovalRoute.
 */
package app.startcharging;

public final class PendingStart extends StartChargingState {
    public final String message;
    public final String title;

    public PendingStart(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
