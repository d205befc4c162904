/*
 * A restart callback that reruns SliderDefaults.thumb with the eight values captured when thumb's
 * group ended. It ignores the incoming flags integer, sets bit 0 on the stored changedFlags and
 * passes the result through ComposerKt.updateChangedFlags.
 */
package app.slider;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.layout2.ContentAlignment;
import app.layout2.ShapeHolder;
import predicate.util.Modifier2;
import app.ui.compose.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderRecomposer implements Function2 {
    public final long startColor;
    public final long endColor;
    /**
     * This value is passed as thumb's elevation argument.
     */
    public final float width;
    public final ContentAlignment colors;
    public final ShapeHolder shape;
    public final Modifier2 modifier;
    public final ComposableLambda content;
    public final int changedFlags;

    public SliderRecomposer(long startColor, long endColor, float width, ContentAlignment colors, ShapeHolder shape, Modifier2 modifier, ComposableLambda content, int changedFlags) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.width = width;
        this.colors = colors;
        this.shape = shape;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2){
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The values go back in thumb's positional order, so width lands in elevation and shape
        // lands in shapeHolder.
        SliderDefaults.thumb(this.startColor, this.endColor, this.width, this.colors, this.shape, this.modifier, this.content, composer, ComposerKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
