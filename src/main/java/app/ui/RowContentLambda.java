/*
 * Captures the arguments of an Availability.richContent call, including a factory, layout lambdas,
 * colors, border width and shape, and replays that call with a Composer.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import composable.ComposableLambda;
import functions.Function0;
import functions.Function2;
import graphics.ViewModelHolder;
import lang.Unit;
import predicate.util.Modifier2;
import shapes.ShapeSpec;

public final class RowContentLambda implements Function2 {

    public final Function0 factory;
    public final ComposableLambda measurePolicy;
    public final Modifier2 modifier;
    public final Function2 horizontalArrangement;
    public final Function2 verticalAlignment;
    public final Function2 content;
    public final ViewModelHolder style;
    public final long color;
    public final long contentColor;
    public final long borderColor;
    public final long disabledColor;
    public final float borderWidth;
    public final ShapeSpec shape;
    /**
     * The two flag words are passed to richContent separately, each converted with
     * updateChangedFlags.
     */
    public final int changed;
    public final int defaults;

    public RowContentLambda(Function0 factory, ComposableLambda measurePolicy, Modifier2 modifier, Function2 horizontalArrangement, Function2 verticalAlignment, Function2 content, ViewModelHolder style, long color, long contentColor, long borderColor, long disabledColor, float borderWidth, ShapeSpec shape, int changed, int defaults) {
        this.factory = factory;
        this.measurePolicy = measurePolicy;
        this.modifier = modifier;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalAlignment = verticalAlignment;
        this.content = content;
        this.style = style;
        this.color = color;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.disabledColor = disabledColor;
        this.borderWidth = borderWidth;
        this.shape = shape;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // Bit 0x1 is added only to changed, not to defaults. The second invoke argument is
        // ignored.
        Availability.richContent(factory, measurePolicy, modifier, horizontalArrangement, verticalAlignment, content, style, color, contentColor, borderColor, disabledColor, borderWidth, shape, composer, ComposerKt.updateChangedFlags(changed | 0x1), ComposerKt.updateChangedFlags(defaults));
        return Unit.INSTANCE;
    }
}
