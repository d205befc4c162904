/*
 * Value wrapper around one packed long. Equality, hash code and text all derive from that long
 * alone, so two instances with the same packed value compare equal and hash alike.
 */
package app.pointer;

public final class IndirectPointerEventData {

    public final long packedValue;

    public IndirectPointerEventData(long packedValue) {
        this.packedValue = packedValue;
    }

    public final boolean equals(Object obj) {
        return obj instanceof IndirectPointerEventData
                && this.packedValue == ((IndirectPointerEventData) obj).packedValue;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return "IndirectPointerEventData(packedValue=" + this.packedValue + ")";
    }
}
