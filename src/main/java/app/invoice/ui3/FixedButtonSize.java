/*
 * Size option holding explicit int width and height, which the constructor takes in that order.
 */
package app.invoice.ui3;

public final class FixedButtonSize extends w60.a_2 {
    public final int height;
    public final int width;

    public FixedButtonSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
