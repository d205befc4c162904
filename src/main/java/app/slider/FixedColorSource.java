/*
 * Wraps one packed long color set at construction and returns it unchanged from every getColor
 * call.
 */
package app.slider;

import app.ui.style.ColorSource;

public final class FixedColorSource implements ColorSource {
    public final long color;

    public FixedColorSource(long color) {
        this.color = color;
    }

    @Override
    public final long getColor() {
        return this.color;
    }
}
