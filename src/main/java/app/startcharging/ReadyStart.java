/*
 * Start-charging outcome holding an evseId and hotline, which StartChargingCoroutine puts into the
 * launch extras for StartChargingActivity.
 */
package app.startcharging;

public final class ReadyStart extends StartChargingState {
    public final String evseId;
    public final String hotline;

    public ReadyStart(String evseId, String hotline) {
        this.evseId = evseId;
        this.hotline = hotline;
    }
}
