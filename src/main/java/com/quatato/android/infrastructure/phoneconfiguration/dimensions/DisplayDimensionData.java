/*
 * Holds the display's Bounds and Rectangle in final fields and exposes them through the
 * DimensionData accessors. Constructor arguments are kept as given, with no checks.
 */
package com.quatato.android.infrastructure.phoneconfiguration.dimensions;

public final class DisplayDimensionData extends DimensionData {
    private final Bounds bounds;
    private final Rectangle rectangle;

    public DisplayDimensionData(Bounds bounds, Rectangle rectangle) {
        this.bounds = bounds;
        this.rectangle = rectangle;
    }

    @Override
    public Bounds getBounds() {
        return bounds;
    }

    @Override
    public Rectangle getRectangle() {
        return rectangle;
    }
}
