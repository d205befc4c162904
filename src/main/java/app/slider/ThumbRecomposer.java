/*
 * A restart callback that reruns ComposeHelpers.showCardBackground with the captured modifier,
 * colors holder, two colors, elevation and content. The first flag word gets bit 0 set before
 * updateChangedFlags, and the second is passed unchanged as the last argument.
 */
package app.slider;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.ui.compose3.ComposeHelpers;
import app.ui.compose.ComposableLambda;
import predicate.util.Modifier2;
import app.ui.style.ViewModelHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThumbRecomposer implements Function2 {
    public final Modifier2 modifier;
    public final ViewModelHolder colors;
    public final long trackColor;
    public final long thumbColor;
    public final float elevation;
    public final ComposableLambda content;
    /**
     * This is the flag word that gets bit 0 set on rerun.
     */
    public final int changed;
    /**
     * This second word is forwarded exactly as captured.
     */
    public final int changedFlags;

    public ThumbRecomposer(Modifier2 modifier, ViewModelHolder colors, long trackColor, long thumbColor, float elevation, ComposableLambda content, int changed, int changedFlags) {
        this.modifier = modifier;
        this.colors = colors;
        this.trackColor = trackColor;
        this.thumbColor = thumbColor;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2){
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        ComposeHelpers.showCardBackground(this.modifier, this.colors, this.trackColor, this.thumbColor, this.elevation, this.content, composer, ComposerKt.updateChangedFlags(this.changed | 1), this.changedFlags);
        return Unit.INSTANCE;
    }
}
