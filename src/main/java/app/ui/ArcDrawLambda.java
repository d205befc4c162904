/*
 * Draws a circular progress ring: an active arc covering the current progress and a track arc
 * filling the rest, with a gap on each side of the active arc. The whole drawing is rotated by two
 * animated offsets. The canvas state is saved before the rotation and restored in a finally block,
 * so later drawing in the same scope is unaffected.
 */
package app.ui;

import app.coroutines2.ValueHolder;
import app.holder.MultiTypeHolder;
import app.core2.TaggedDelegate;
import app.support2.AnimatedValue;
import app.utils.MiscUtils;
import draw.DrawScope;
import draw.Stroke;
import kotlin.jvm.functions.Function1;
import lang.Unit;

public final class ArcDrawLambda implements Function1 {

    public final ValueHolder progress;
    public final int mode;
    public final float spacing;
    public final float thickness;
    public final ValueHolder startOffset;
    public final ValueHolder baseOffset;
    public final long trackColor;
    public final Stroke stroke;
    public final long activeColor;

    public ArcDrawLambda(AnimatedValue progress, int mode, float spacing, float thickness, AnimatedValue startOffset, AnimatedValue baseOffset, long trackColor, Stroke stroke, long activeColor) {
        this.progress = progress;
        this.mode = mode;
        this.spacing = spacing;
        this.thickness = thickness;
        this.startOffset = startOffset;
        this.baseOffset = baseOffset;
        this.trackColor = trackColor;
        this.stroke = stroke;
        this.activeColor = activeColor;
    }

    @Override
    public final Object invoke(final Object o) {
        final DrawScope drawScope = (DrawScope)o;
        // Progress is read as a fraction and scaled to degrees, so 0.25 becomes a 90 degree sweep.
        final float sweep = ((Number)progress.getValue()).floatValue() * 360.0f;
        // the thickness only widens the gap when mode is set and the area is not taller than wide
        final float gapLength = (mode != 0
                && !(Float.intBitsToFloat((int)(drawScope.getSize() & 0xFFFFFFFFL)) > Float.intBitsToFloat((int)(drawScope.getSize() >> 32)))
                ? spacing + thickness : spacing);
        // The size packs the width in its high 32 bits and the height in its low 32 bits. The
        // circumference here is the converted width times pi; for a width of 100 it is about
        // 314.16.
        final float circumference = (float)(drawScope.toPx(Float.intBitsToFloat((int)(drawScope.getSize() >> 32))) * 3.141592653589793);
        // This turns the gap length into degrees of the ring. With a gap of 4 and a circumference
        // of 314.16, the gap angle is about 4.58 degrees.
        final float gapAngle = gapLength / circumference * 360.0f;
        final float rotation = ((Number)startOffset.getValue()).floatValue() + ((Number)baseOffset.getValue()).floatValue();
        final long center = drawScope.getCenter();
        final MultiTypeHolder drawContext = drawScope.getDrawContext();
        // This captures the value that restartAt receives in the finally block, so the context can
        // be put back as it was before the draw.
        final long savedSize = drawContext.getDelay();
        drawContext.getSettings().save();
        try {
            ((TaggedDelegate)drawContext.slotB).scaleAroundPivot(center, rotation);
            // The track starts one gap after the end of the active sweep and leaves a gap before
            // zero. With sweep 90 and gap 4.58 it starts at 94.58 and spans 260.84 degrees. The
            // gap is capped at the sweep, so at zero progress the track is a full 360 degree ring.
            Arcs.drawArc(drawScope, sweep + Math.min(sweep, gapAngle), 360.0f - sweep - Math.min(sweep, gapAngle) * 2, trackColor, stroke);
            Arcs.drawArc(drawScope, 0.0f, sweep, activeColor, stroke);
        }
        finally {
            MiscUtils.restartAt(drawContext, savedSize);
        }
        return Unit.INSTANCE;
    }
}
