/*
 * An AutoChargeError that records which AutoChargeAction it concerns. Two instances are equal
 * exactly when they carry the same action.
 */
package autocharge2;

public final class AutoChargeDeactivationError implements AutoChargeError {
    public final AutoChargeAction action;

    public AutoChargeDeactivationError(AutoChargeAction action) {
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoChargeDeactivationError)) {
            return false;
        }
        return this.action == ((AutoChargeDeactivationError) obj).action;
    }

    @Override
    public final int hashCode() {
        // An enum's hashCode is identity-based, so this value can differ between runs; a null
        // action throws NullPointerException here.
        return this.action.hashCode();
    }

    @Override
    public final String toString() {
        return "AutoChargeDeactivationError(action=" + this.action + ")";
    }
}
