/*
 * Immutable value pairing a pager position with an internal-scroll flag, compared field by field.
 */
package app.image;

public final class PagerScrollEvent {
    public final int position;
    public final boolean isInternalScroll;

    public PagerScrollEvent(int position, boolean isInternalScroll) {
        super();

        this.position = position;
        this.isInternalScroll = isInternalScroll;
    }

    @Override
    public final boolean equals(Object o) {
        return this == o || o instanceof PagerScrollEvent &&
                this.position == ((PagerScrollEvent)o).position &&
                this.isInternalScroll == ((PagerScrollEvent)o).isInternalScroll;
    }

    @Override
    public final int hashCode() {
        // Position 2 with false gives 62 plus Boolean.hashCode(false), which is 1237, so 1299.
        return Boolean.hashCode(this.isInternalScroll) + (Integer.hashCode(this.position) * 31);
    }

    @Override
    public final String toString() {
        return "PagerScrollEvent(position=" + this.position + ", isInternalScroll=" + this.isInternalScroll + ")";
    }
}
