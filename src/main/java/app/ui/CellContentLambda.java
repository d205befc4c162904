/*
 * Captures the arguments of a Tiles.contentTile call so the call can later be replayed with only a
 * Composer, as a two-argument function.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import composable.ComposableLambda;
import functions.Function2;
import graphics.ViewModelHolder;
import lang.Unit;
import predicate.util.Modifier2;

public final class CellContentLambda implements Function2 {

    public final Modifier2 modifier;
    public final Function2 content;
    public final Function2 overlay;
    public final ViewModelHolder style;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;
    public final ComposableLambda measurePolicy;
    public final int changed;

    public CellContentLambda(Modifier2 modifier, Function2 content, Function2 overlay, ViewModelHolder style, long backgroundColor, long contentColor, long borderColor, long disabledColor, ComposableLambda measurePolicy, int changed) {
        this.modifier = modifier;
        this.content = content;
        this.overlay = overlay;
        this.style = style;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.measurePolicy = measurePolicy;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object object, final Object o2) {
        final Composer composer = (Composer)object;
        // Bit 0x1 is set on the stored changed flags before updateChangedFlags, so the replayed
        // call does not receive the caller's flags as they were captured.
        Tiles.contentTile(modifier, content, overlay, style, backgroundColor, contentColor, borderColor, disabledColor, measurePolicy, composer, ComposerKt.updateChangedFlags(changed | 0x1));
        return Unit.INSTANCE;
    }
}
