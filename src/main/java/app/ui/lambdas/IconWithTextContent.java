/*
 * Stores the arguments of one AppUtils.BoldMarkupText call, including an IconWithTextParams, and
 * replays that call when invoked with a Composer and an Integer, returning Unit.
 */
package app.ui.lambdas;

import app.coroutines2.Composer;
import app.coroutines2.RecomposeFlags;

import app.navstate.TextStyle;

import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconWithTextContent implements Function2 {
    public final int changedFlags;
    public final int maxLines;
    public final int lineHeight;
    public final int alignment;
    public final int padding;
    public final TextStyle textStyle;
    public final String text;
    public final IconWithTextParams iconParams;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // changedFlags gets bit 1 set before conversion, so for example 2 becomes 3. The unboxed
        // Integer above plays no part.
        int changed = RecomposeFlags.updateChangedFlags(this.changedFlags | 1);
        // Arguments follow constructor order, not field order. This call and the constructor must
        // list parameters in the same sequence, or values would reach the wrong BoldMarkupText
        // parameters.
        AppUtils.BoldMarkupText(this.text, this.textStyle, this.alignment, this.maxLines, this.lineHeight, this.padding, this.iconParams, composer, changed);
        return Unit.INSTANCE;
    }

    public IconWithTextContent(String text, TextStyle textStyle, int alignment, int maxLines, int lineHeight, int padding, IconWithTextParams iconParams, int changedFlags) {
        this.text = text;
        this.textStyle = textStyle;
        this.alignment = alignment;
        this.maxLines = maxLines;
        this.lineHeight = lineHeight;
        this.padding = padding;
        this.iconParams = iconParams;
        this.changedFlags = changedFlags;
    }
}
