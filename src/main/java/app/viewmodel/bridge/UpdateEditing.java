/*
 * Immutable EditorUpdate carrying one editing flag; equals and hashCode depend only on isEditing,
 * so two updates with the same flag compare equal and hash alike.
 */
package app.viewmodel.bridge;

public final class UpdateEditing implements EditorUpdate {
    public final boolean isEditing;

    public UpdateEditing(boolean isEditing) {
        this.isEditing = isEditing;
    }

    @Override public final String toString() {
        return "UpdateEditing(isEditing=" + this.isEditing + ")";
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(this.isEditing);
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateEditing)) return false;
        UpdateEditing other = (UpdateEditing) obj;
        return this.isEditing == other.isEditing;
    }
}
