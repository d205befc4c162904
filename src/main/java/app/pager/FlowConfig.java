/*
 * Immutable pair of maxItemsPerLine and lineSpacing with value equality; the constructor takes
 * maxItemsPerLine first.
 */
package app.pager;

public final class FlowConfig {
    public final int lineSpacing;
    public final int maxItemsPerLine;

    public FlowConfig(int maxItemsPerLine, int lineSpacing) {
        this.maxItemsPerLine = maxItemsPerLine;
        this.lineSpacing = lineSpacing;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlowConfig)) {
            return false;
        }
        FlowConfig flowConfig = (FlowConfig) obj;
        return this.maxItemsPerLine == flowConfig.maxItemsPerLine && this.lineSpacing == flowConfig.lineSpacing;
    }

    public final int hashCode() {
        // The hash is lineSpacing plus 31 times maxItemsPerLine; maxItemsPerLine 3 and lineSpacing
        // 8 give 8 + 93 = 101.
        return Integer.hashCode(this.lineSpacing) + Integer.hashCode(this.maxItemsPerLine) * 31;
    }

    public final String toString() {
        // The text is labelled Wrapping rather than FlowConfig, for example
        // Wrapping(maxItemsPerLine=3, lineSpacing=8).
        StringBuilder sb = new StringBuilder("Wrapping(maxItemsPerLine=");
        sb.append(this.maxItemsPerLine);
        sb.append(", lineSpacing=");
        sb.append(this.lineSpacing);
        sb.append(")");
        return sb.toString();
    }
}
