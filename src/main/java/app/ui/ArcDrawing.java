/*
 * Holds default arc and ring sizes taken from design tokens, and draws a small marker shape at the
 * far end of a drawing area.
 */
package app.ui;

import draw.DrawScope;
import tokens.ArcTokens;
import tokens.RingTokens;

public abstract class ArcDrawing {

    public static final int DefaultArcSteps = 1;
    public static final int DefaultArcCount = 1;
    public static final float DefaultSweepAngle = ArcTokens.sweepAngle;
    public static final float DefaultGapAngle = ArcTokens.gapAngle;
    public static final float DefaultRadius = RingTokens.radius;
    public static final float DefaultStrokeWidth = RingTokens.strokeWidth;

    // Draws a circle (shapeKind 1) or a square of the given size at the end of the drawing area, inset from its right edge
    public static void drawArcSegment(final DrawScope drawScope, final int shapeKind, final long color, final float size, final float inset) {
        if (shapeKind == 1) {
            final float radius = size / 2.0f;
            // The circle sits flush against the inset. For a width of 200, a size of 10 and an
            // inset of 4, the radius is 5 and the center x is 191, vertically centered.
            final float centerX = Float.intBitsToFloat((int)(drawScope.getSize() >> 32)) - radius - inset;
            final float centerY = Float.intBitsToFloat((int)(drawScope.getSize() & 0xFFFFFFFFL)) / 2.0f;
            DrawScope.drawCircle(drawScope, color, radius, (long)Float.floatToRawIntBits(centerX) << 32 | 0xFFFFFFFFL & Float.floatToRawIntBits(centerY), null, 120);
            return;
        }
        // The square's right edge lands on the inset, and the square is centered vertically:
        // (height - size) / 2.
        final float left = Float.intBitsToFloat((int)(drawScope.getSize() >> 32)) - size - inset;
        final float top = (Float.intBitsToFloat((int)(drawScope.getSize() & 0xFFFFFFFFL)) - size) / 2.0f;
        DrawScope.drawRect(drawScope, color, (long)Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xFFFFFFFFL, (long)Float.floatToRawIntBits(size) << 32 | 0xFFFFFFFFL & Float.floatToRawIntBits(size), 0.0f, null, 120);
    }
}
