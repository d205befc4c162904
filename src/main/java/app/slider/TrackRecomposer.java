/*
 * A restart callback that reruns SliderDefaults.slider with the captured modifier, two long
 * colors, float and colors holder. It passes the fixed value 221233 through updateChangedFlags.
 * Because that value has bit 0 set, slider keeps the captured second color instead of deriving a
 * default when the composer is not skipping.
 */
package app.slider;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.layout2.ContentAlignment;
import predicate.util.Modifier2;
import app.ui.compose.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrackRecomposer implements Function2 {
    public final Modifier2 modifier;
    public final long width;
    public final long height;
    public final float radius;
    public final ContentAlignment colors;
    public final ComposableLambda content;

    public TrackRecomposer(Modifier2 modifier, long width, long height, float radius, ContentAlignment colors, ComposableLambda content, int changedFlags) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.colors = colors;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2){
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        SliderDefaults.slider(this.modifier, this.width, this.height, this.radius, this.colors, this.content, composer, ComposerKt.updateChangedFlags(221233));
        return Unit.INSTANCE;
    }
}
