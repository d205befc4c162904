/*
 * Captures the arguments of a DropDownMenuKt.DropDownMenuContent call, then makes that call with
 * them in the stored order when invoked with a composer, returning Unit.
 */
package app.ui;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;
import app.coroutines2.MutableValueHolder;
import app.coroutines5.LayoutProvider;
import app.support2.AnimationScope;
import graphics.ViewModelHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambda.ComposableLambda;
import predicate.util.Modifier2;

public final class ForwardingLambda implements Function2 {
    public final Modifier2 paddingToSheetHeader;
    public final AnimationScope scope;
    public final MutableValueHolder shape;
    public final LayoutProvider expanded;
    public final ViewModelHolder title;
    /**
     * Forwarded unchanged, like every other field; this class does no conversion or validation of
     * any stored value.
     */
    public final long toolbarHeightPx;
    public final float expandedHeightDp;
    public final float followUp;
    public final ComposableLambda expandedTransitionSpec;

    public ForwardingLambda(Modifier2 paddingToSheetHeader, AnimationScope scope, MutableValueHolder shape, LayoutProvider expanded, ViewModelHolder title, long toolbarHeightPx, float expandedHeightDp, float followUp, ComposableLambda expandedTransitionSpec, int flags) {
        this.paddingToSheetHeader = paddingToSheetHeader;
        this.scope = scope;
        this.shape = shape;
        this.expanded = expanded;
        this.title = title;
        this.toolbarHeightPx = toolbarHeightPx;
        this.expandedHeightDp = expandedHeightDp;
        this.followUp = followUp;
        this.expandedTransitionSpec = expandedTransitionSpec;
    }

    /**
     * Expects obj to be a Composer; any other type fails the cast before the menu content is
     * called.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags are a fixed value passed through ComposerKt.changedFlags on every call and are
        // not derived from the int argument. That argument must still be a Number, or the cast
        // throws.
        int iChangedFlags = ComposerKt.changedFlags(385);
        DropDownMenuKt.DropDownMenuContent(this.paddingToSheetHeader, this.scope, this.shape, this.expanded, this.title, this.toolbarHeightPx, this.expandedHeightDp, this.followUp, this.expandedTransitionSpec, composer, iChangedFlags);
        return Unit.INSTANCE;
    }
}
