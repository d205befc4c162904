/*
 * Immutable EditorUpdate carrying one selected flag; two instances are equal exactly when both are
 * UpdateSelected with the same flag, and hashCode is Boolean.hashCode of it.
 */
package app.viewmodel.bridge;

public final class UpdateSelected implements EditorUpdate {
    public final boolean isSelected;

    public UpdateSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override public final String toString() {
        return "UpdateSelected(isSelected=" + this.isSelected + ")";
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(this.isSelected);
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateSelected)) return false;
        UpdateSelected other = (UpdateSelected) obj;
        return this.isSelected == other.isSelected;
    }
}
