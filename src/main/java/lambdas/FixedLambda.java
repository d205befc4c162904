/*
 * Holds six arguments for UiHelper.WelcomeScreenEntry and makes that call when invoked with a
 * composer, returning Unit.
 */
package lambdas;

import app.ui.shared.UiHelper;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import predicate.util.Modifier2;

public final class FixedLambda implements Function2 {

    public final Modifier2 scope;

    /**
     * Forwarded as the second argument of WelcomeScreenEntry.
     */
    public final float strokeWidth;

    public final r50.a_2 leading;

    public final r50.a_2 trailing;

    public final r50.a_2 content;

    public final r50.a_2 footer;

    /**
     * The trailing int is accepted but not stored.
     */
    public FixedLambda(Modifier2 scope, float strokeWidth, r50.a_2 leading, r50.a_2 trailing, r50.a_2 content, r50.a_2 footer, int i) {
        this.scope = scope;
        this.strokeWidth = strokeWidth;
        this.leading = leading;
        this.trailing = trailing;
        this.content = content;
        this.footer = footer;
    }
    
    @Override
    public final Object invoke(Object obj, Object value) {
        n_2 $composer = (n_2) obj;
        ((Integer) value).intValue();
        // The flags are always t_2.D(1), whatever integer the caller passes.
        int $changed = t_2.D(1);
        UiHelper.WelcomeScreenEntry(this.scope, this.strokeWidth, this.leading, this.trailing, this.content, this.footer, $composer, $changed);
        return Unit.INSTANCE;
    }
    
}
