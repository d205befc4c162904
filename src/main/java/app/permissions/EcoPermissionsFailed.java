/*
 * A PermissionsState value holding one flag, pmsAuthFailed. Two instances are equal exactly when
 * their flags match, and hashCode depends on the same flag, so they act consistently as set or map
 * keys.
 */
package app.permissions;

public final class EcoPermissionsFailed implements PermissionsState {

    public final boolean pmsAuthFailed;

    public EcoPermissionsFailed(boolean pmsAuthFailed) {
        this.pmsAuthFailed = pmsAuthFailed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(obj instanceof EcoPermissionsFailed)) {
            return false;
        }
        EcoPermissionsFailed ecoPermissionsFailed = (EcoPermissionsFailed) obj;
        return this.pmsAuthFailed == ecoPermissionsFailed.pmsAuthFailed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.pmsAuthFailed);
    }

    @Override
    public final String toString() {
        return "GetEcoPermissionsFailed(pmsAuthFailed=" + this.pmsAuthFailed + ")";
    }
}
