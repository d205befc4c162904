/*
 * Captures the arguments of one UiHelpers.TextBubble call and replays them when invoked with a
 * Composer and an Integer, returning Unit. The Integer is unboxed but its value is not used.
 */
package app.ui.lambdas;

import app.coroutines2.Composer;
import app.coroutines2.RecomposeFlags;

import app.navstate.TextStyle;

import app.ui.compose4.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallLambda implements Function2 {

    public final boolean enabled;
    public final long color;
    public final float verticalPadding;
    public final String text;
    public final TextStyle textStyle;
    public final float horizontalPadding;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // updateChangedFlags receives the constant 1 on every call, whatever the constructor
        // arguments were.
        int changed = RecomposeFlags.updateChangedFlags(1);
        // Fields are passed in constructor order, with the Composer and the updated flags appended
        // last.
        UiHelpers.TextBubble(this.text, this.textStyle, this.enabled, this.horizontalPadding, this.verticalPadding, this.color, composer, changed);
        return Unit.INSTANCE;
    }

    public ComposableCallLambda(String text, TextStyle textStyle, boolean enabled, float horizontalPadding, float verticalPadding, long color, int flags) {
        this.text = text;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.color = color;
    }
}
