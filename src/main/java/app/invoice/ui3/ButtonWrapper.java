/*
 * Stores the arguments of a styled text button and replays them into AppHelpers.StyledText each
 * time the composer invokes it. The flags the composer passes in are not read.
 */
package app.invoice.ui3;

import app.navstate.TextStyle;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.util.AppHelpers;

import app.core.Unit;

import predicate.util.Modifier2;

import app.function.Function0;
import app.function.Function2;

public final class ButtonWrapper implements Function2 {
    public final Modifier2 modifier;
    public final String text;
    public final long color;
    public final long contentColor;
    public final TextStyle textStyle;
    public final int width;
    public final int height;
    public final Function0 onClick;
    public final boolean enabled;
    /**
     * Changed flags captured from the original call. Invoke sets their lowest bit and passes the
     * result through updateChangedFlags, while extra is forwarded untouched.
     */
    public final int flags;
    public final int extra;

    public ButtonWrapper(Modifier2 modifier, String str, long j, long j2, TextStyle textStyle, int i, int i2, Function0 function0, boolean z, int i3, int i4) {
        this.modifier = modifier;
        this.text = str;
        this.color = j;
        this.contentColor = j2;
        this.textStyle = textStyle;
        this.width = i;
        this.height = i2;
        this.onClick = function0;
        this.enabled = z;
        this.flags = i3;
        this.extra = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        AppHelpers.StyledText(this.modifier, this.text, this.color, this.contentColor, this.textStyle, this.width, this.height, this.onClick, this.enabled, composer, ComposerKt.updateChangedFlags(this.flags | 1), this.extra);
        return Unit.instance;
    }
}
