/*
 * Immutable pair of feature flags, mileage recording and home charging, with value equality and a
 * readable toString; DEFAULT has both flags off.
 */
package ev.permissions;

public final class Permissions {
    public static final Permissions DEFAULT = new Permissions(false, false);
    public final boolean homeCharging;
    public final boolean milageRecording;

    /**
     * Parameter order is milageRecording then homeCharging, the reverse of the field declarations,
     * so swapped arguments silently swap the flags.
     */
    public Permissions(boolean milageRecording, boolean homeCharging) {
        this.milageRecording = milageRecording;
        this.homeCharging = homeCharging;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Permissions)) {
            return false;
        }
        Permissions permissions = (Permissions) obj;
        if (this.milageRecording != permissions.milageRecording || this.homeCharging != permissions.homeCharging) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * hash(milageRecording) + hash(homeCharging); Boolean.hashCode gives 1231 for
        // true and 1237 for false, so DEFAULT hashes to 1237 * 32 = 39584.
        return Boolean.hashCode(this.homeCharging) + (Boolean.hashCode(this.milageRecording) * 31);
    }

    @Override
    public final String toString() {
        return "Permissions(milageRecording=" + this.milageRecording + ", homeCharging=" + this.homeCharging + ")";
    }
}
