/*
 * Finder event carrying an active flag. Equality and hash depend only on that flag, so two events
 * with the same flag compare equal.
 */
package app.finder;

public final class ChangeRouteModeEvent extends FinderEvent {
    public final boolean active;

    public ChangeRouteModeEvent(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeRouteModeEvent)) {
            return false;
        }
        return this.active == ((ChangeRouteModeEvent) obj).active;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.active);
    }

    @Override
    public final String toString() {
        // The text shows only the flag, for example ChangeRouteModeEvent(active=true).
        return "ChangeRouteModeEvent(active=" + this.active + ")";
    }
}
