/*
 * Positive pixel size: the constructor rejects zero or negative values, so new PixelDimension(0)
 * throws, while equality, hash and text form all derive from px alone.
 */
package dimension;

import app.ui.screens2.ScreenComposablesKt;

public final class PixelDimension extends ScreenComposablesKt {
    public final int px;

    public PixelDimension(int i) {
        this.px = i;
        if (i <= 0) {
            throw new IllegalArgumentException("px must be > 0.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof PixelDimension) && this.px == ((PixelDimension) obj).px);
    }

    @Override
    public final int hashCode() {
        return this.px;
    }

    @Override
    public final String toString() {
        // Prints the bare number, so a px of 24 gives "24".
        return String.valueOf(this.px);
    }
}
