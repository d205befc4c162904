/*
 * Size option pairing a float size with a q0_2 style value.
 */
package app.invoice.ui3;

import app.navstate.q0_2;

public final class ButtonLabelSize extends w60.a_2 {
    public final float size;
    public final q0_2 style;

    public ButtonLabelSize(float size, q0_2 style) {
        this.size = size;
        this.style = style;
    }
}
