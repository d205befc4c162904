/*
 * Stretches or shrinks a graphics layer vertically while a draggable offset goes past its smallest
 * anchor. The kind code chooses between two modes: any kind other than 0 stretches the layer by
 * the overscroll, and kind 0 applies the inverse factor, for example to keep inner content from
 * distorting.
 */
package app.ui;

import graphics.ColorUtils;
import graphics.GraphicsLayerScope;
import kotlin.jvm.functions.Function1;
import lang.Unit;

public final class ScaleLambda implements Function1 {

    public final int kind;
    public final ConditionalSuspender suspender;

    public ScaleLambda(ConditionalSuspender suspender, final int kind) {
        this.kind = kind;
        this.suspender = suspender;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (kind) {
            default: {
                final GraphicsLayerScope layerScope = (GraphicsLayerScope)o;
                final ConditionalSuspender suspender = this.suspender;
                final float offset = suspender.state.offset.getValue();
                final float minimum = suspender.state.anchors().minValue();
                float overscroll;
                // Overscroll is how far the offset sits below the minimum anchor. For a minimum of
                // 0 and an offset of -20, it is 20; at or above the minimum it is 0.
                if (offset < minimum) {
                    overscroll = minimum - offset;
                }
                else {
                    overscroll = 0.0f;
                }
                // The layer size packs its height in the low 32 bits.
                final float height = Float.intBitsToFloat((int)(layerScope.size & 0xFFFFFFFFL));
                float scale;
                if (overscroll > 0.0f) {
                    // This divides by the same height read again. With a height of 100 and an
                    // overscroll of 20 the scale is 1.2.
                    scale = (height + overscroll) / Float.intBitsToFloat((int)(layerScope.size & 0xFFFFFFFFL));
                }
                else {
                    scale = 1.0f;
                }
                layerScope.setScaleY(scale);
                // The origin packs the fractions 0.5 and 0, anchoring the scale at the horizontal
                // middle of the top edge.
                layerScope.setTransformOrigin(ColorUtils.pack(0.5f, 0.0f));
                break;
            }
            case 0: {
                final GraphicsLayerScope layerScope = (GraphicsLayerScope)o;
                final ConditionalSuspender suspender = this.suspender;
                final float offset = suspender.state.offset.getValue();
                final float minimum = suspender.state.anchors().minValue();
                float overscroll;
                if (offset < minimum) {
                    overscroll = minimum - offset;
                }
                else {
                    overscroll = 0.0f;
                }
                final float height = Float.intBitsToFloat((int)(layerScope.size & 0xFFFFFFFFL));
                float scale;
                if (overscroll > 0.0f) {
                    // inverse of the stretch factor used by the other kind
                    scale = 1.0f / ((height + overscroll) / height);
                }
                else {
                    scale = 1.0f;
                }
                layerScope.setScaleY(scale);
                layerScope.setTransformOrigin(ColorUtils.pack(0.5f, 0.0f));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
