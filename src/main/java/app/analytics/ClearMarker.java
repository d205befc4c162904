/*
 * A Marker subtype that carries only a millisecond timestamp: two instances are equal exactly when
 * their timestamps match, and the hash code and string form come from that timestamp alone.
 */
package app.analytics;

import app.storage.BuilderUtils;

public final class ClearMarker extends Marker {
    public final long timestampMillis;

    public ClearMarker(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(obj instanceof ClearMarker)) {
            return false;
        }

        return this.timestampMillis == ((ClearMarker) obj).timestampMillis;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(timestampMillis);
    }

    @Override
    public final String toString() {
        return BuilderUtils.concat("ClearMarker(timestampMillis=", timestampMillis, ")");
    }
}
