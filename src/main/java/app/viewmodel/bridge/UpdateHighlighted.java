/*
 * Immutable EditorUpdate carrying one highlighted flag. Equality, hash and toString all derive
 * from it, so UpdateHighlighted(true) equals any other UpdateHighlighted built with true and never
 * an instance of another class.
 */
package app.viewmodel.bridge;

public final class UpdateHighlighted implements EditorUpdate {
    public final boolean isHighlighted;

    public UpdateHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }

    @Override public final String toString() {
        return "UpdateHighlighted(isHighlighted=" + this.isHighlighted + ")";
    }

    @Override public final int hashCode() {
        return Boolean.hashCode(this.isHighlighted);
    }

    @Override public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof UpdateHighlighted)) return false;
        UpdateHighlighted other = (UpdateHighlighted) obj;
        return this.isHighlighted == other.isHighlighted;
    }
}
