/*
 * Immutable event holding an Integer result code; equality and hashing depend only on that code,
 * and toString adds fixed consumed and data entries.
 */
package app.events;

public final class CloseActivityEvent extends AppEvent {
    public final Integer resultCode;

    public CloseActivityEvent(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CloseActivityEvent) && this.resultCode.equals(((CloseActivityEvent) obj).resultCode);
        }
        return true;
    }

    public final int hashCode() {
        // Adds a constant term from Boolean.hashCode(true), so equal result codes give equal
        // hashes, in line with equals.
        return (this.resultCode.hashCode() + (Boolean.hashCode(true) * 31)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("CloseActivityEvent(consumed=true, resultCode=");
        sb.append(this.resultCode);
        sb.append(", data=null)");
        return sb.toString();
    }
}
