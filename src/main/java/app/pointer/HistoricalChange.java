/*
 * Immutable record of one past pointer sample: the event uptime in milliseconds plus two packed
 * position longs. PointerEventTracker fills position and originalPosition with the same packed x/y
 * value.
 */
package app.pointer;

import app.geometry2.Offset;

public final class HistoricalChange {

    public final long originalPosition;
    public final long position;
    public final long uptimeMillis;

    public HistoricalChange(long uptimeMillis,
                            long position,
                            long originalPosition) {
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.originalPosition = originalPosition;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HistoricalChange(uptimeMillis=");
        sb.append(this.uptimeMillis);
        sb.append(", position=");
        // The text form shows only uptimeMillis and position, not originalPosition, and formats
        // the packed long through Offset.offsetToString.
        sb.append(Offset.offsetToString(this.position));
        sb.append(')');
        return sb.toString();
    }
}
