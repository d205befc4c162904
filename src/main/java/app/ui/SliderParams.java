/*
 * Bundles the nine settings a slider composable needs, namely modifier, two composable slots, two
 * text styles, a change handler, a float size, a padding spec and a colour scheme, into one object
 * that cannot be changed after construction.
 */
package app.ui;

import app.composable.ComposableLambdaImpl;
import app.functions.ComposeFunction3;
import app.layout2.PaddingSpec;
import app.navstate.TextStyle;
import predicate.util.Modifier2;

/**
 * Every field is final and set once in the constructor, so an instance can be shared between
 * compositions without being copied.
 */
public final class SliderParams {

    public SliderParams(
            Modifier2 scope,
            ComposableLambdaImpl animationState,
            TextStyle startOffset,
            TextStyle endOffset,
            ComposableLambdaImpl progress,
            ComposeFunction3 onChange,
            float size,
            PaddingSpec shape,
            ColorScheme style)
    {
        this.scope = scope;
        this.animationState = animationState;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.progress = progress;
        this.onChange = onChange;
        // Stored exactly as given; the constructor applies no range check.
        this.size = size;
        this.shape = shape;
        this.style = style;
    }

    public final Modifier2 scope;
    public final ComposableLambdaImpl animationState;
    public final TextStyle startOffset;
    public final TextStyle endOffset;
    public final ComposableLambdaImpl progress;
    public final ComposeFunction3 onChange;
    public final float size;
    public final PaddingSpec shape;
    public final ColorScheme style;
}
