/*
 * Captures the arguments of an Availability.plainContent call, including a thumb, track, tick,
 * style, range fields and four colors, and replays that call with a Composer.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import composable.ComposableLambda;
import functions.Function2;
import graphics.ViewModelHolder;
import lang.Unit;
import predicate.util.Modifier2;

public final class SliderContentLambda implements Function2 {

    public final ComposableLambda thumb;
    public final Modifier2 modifier;
    public final Function2 track;
    public final Function2 tick;
    public final ViewModelHolder style;
    public final long min;
    public final float fraction;
    public final long activeColor;
    public final long inactiveColor;
    public final long thumbColor;
    public final long disabledColor;

    /**
     * The changed parameter is accepted but not stored.
     */
    public SliderContentLambda(ComposableLambda thumb, Modifier2 modifier, Function2 track, Function2 tick, ViewModelHolder style, long min, float fraction, long activeColor, long inactiveColor, long thumbColor, long disabledColor, int changed) {
        this.thumb = thumb;
        this.modifier = modifier;
        this.track = track;
        this.tick = tick;
        this.style = style;
        this.min = min;
        this.fraction = fraction;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.thumbColor = thumbColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Instead of a captured flag value, the replay always passes the fixed value 7 through
        // updateChangedFlags, and the second invoke argument is ignored.
        Availability.plainContent(thumb, modifier, track, tick, style, min, fraction, activeColor, inactiveColor, thumbColor, disabledColor, composer, ComposerKt.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
