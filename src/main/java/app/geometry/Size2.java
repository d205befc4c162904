/*
 * Immutable integer width and height pair. The constructor accepts any values, including
 * negatives.
 */
package app.geometry;

public final class Size2 {

    public final int width;
    public final int height;

    public Size2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
