/*
 * Compose restart lambda that calls SetUtils.render again with the captured enabled flag, content
 * function and changed value, and returns Unit.
 */
package app.ui3;

import app.charging3.SetUtils;
import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import c50.Unit;

import r50.Function0;
import r50.Function2;

public final class ContentLambda implements Function2 {
    public final boolean enabled;
    public final Function0 content;
    public final int flags;
    public final int changed;

    public ContentLambda(boolean enabled, Function0 content, int flags, int changed) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).getClass();
        // Bit 0 is set on flags before ComposerKt.toChangedFlags converts them, so flags 4 becomes
        // 5.
        int updatedFlags = ComposerKt.toChangedFlags(flags | 1);
        SetUtils.render(enabled, content, composer, updatedFlags, changed);
        return Unit.INSTANCE;
    }
}
