/*
 * Captures the arguments of a Tiles.navigatorTile call and replays that call with the Composer
 * passed as the first argument of invoke.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import functions.Function2;
import graphics.ViewModelHolder;
import lang.Unit;
import predicate.util.Modifier2;

public final class ColumnContentLambda implements Function2 {

    public final PageNavigator content;
    public final Modifier2 modifier;
    public final ViewModelHolder style;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;
    public final long tint;
    public final int changed;

    public ColumnContentLambda(PageNavigator content, Modifier2 modifier, ViewModelHolder style, long containerColor, long contentColor, long borderColor, long disabledColor, long tint, int changed) {
        this.content = content;
        this.modifier = modifier;
        this.style = style;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.tint = tint;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // The second argument is ignored. The stored changed value gets bit 0x1 set before it
        // passes through updateChangedFlags.
        Tiles.navigatorTile(content, modifier, style, containerColor, contentColor, borderColor, disabledColor, tint, composer, ComposerKt.updateChangedFlags(changed | 0x1));
        return Unit.INSTANCE;
    }
}
