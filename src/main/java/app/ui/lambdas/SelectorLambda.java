/*
 * Packages one of three composable calls with their arguments and chooses among them by variant
 * when invoked with a Composer and an Integer. The shared value field holds a different type per
 * variant: a BaseFragmentContainerBinding for 0, a Function1 callback for 1, and a
 * ContentAlignment for any other value. invoke casts it accordingly. The six-argument constructor
 * always builds variant 1, while the seven-argument one takes the variant explicitly.
 */
package app.ui.lambdas;

import app.compose.lambda.ComposableLambda;

import app.coroutines2.Composer;
import app.coroutines2.RecomposeFlags;

import app.layout2.LocalsResolver;

import app.ui.screens.MobileScreensKt;

import app.views.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import predicate.util.ContentAlignment;
import predicate.util.Modifier2;

public final class SelectorLambda implements Function2 {
    public final int variant;
    public final Function3 content;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaults;
    public final Object value;
    public final Modifier2 modifier;

    /**
     * This constructor only accepts a ComposableLambda as content, so the content cast in branch 1
     * of invoke cannot fail for objects built here.
     */
    public SelectorLambda(Modifier2 modifier, boolean enabled, Function1 onChange, ComposableLambda content, int changedFlags, int defaults) {
        this.variant = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.value = onChange;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                BaseFragmentContainerBinding baseFragmentContainerBinding = (BaseFragmentContainerBinding) this.value;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each branch sets bit 1 on changedFlags before updating, so 16 becomes 17.
                // defaults is passed on untouched.
                int changed = RecomposeFlags.updateChangedFlags(this.changedFlags | 1);
                ViewUtils.Container(this.modifier, baseFragmentContainerBinding, this.enabled, this.content, composer, changed, this.defaults);
                break;
            case 1:
                Function1 function1 = (Function1) this.value;
                // Variant 1 and the default branch need content to be a ComposableLambda. A plain
                // Function3 given through the seven-argument constructor makes this cast throw
                // ClassCastException.
                ComposableLambda composableLambda = (ComposableLambda) this.content;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed2 = RecomposeFlags.updateChangedFlags(this.changedFlags | 1);
                MobileScreensKt.RefreshableContent(this.modifier, this.enabled, function1, composableLambda, composer2, changed2, this.defaults);
                break;
            // Any variant other than 0 or 1 reaches this branch, so value must then be a
            // ContentAlignment.
            default:
                ContentAlignment alignment = (ContentAlignment) this.value;
                ComposableLambda composableLambda2 = (ComposableLambda) this.content;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed3 = RecomposeFlags.updateChangedFlags(this.changedFlags | 1);
                LocalsResolver.provide(this.modifier, alignment, this.enabled, composableLambda2, composer3, changed3, this.defaults);
                break;
        }
        return Unit.INSTANCE;
    }

    public SelectorLambda(Modifier2 modifier, Object value, boolean enabled, Function3 content, int changedFlags, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaults = defaults;
    }
}
