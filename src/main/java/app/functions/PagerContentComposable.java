/*
 * Captures every argument of a pager screen composable so the call can be replayed later as a
 * (Composer, Integer) function. The constructor used sets kind. Kind 0 stores a PagerHost and
 * forwards to ComposeScreens.ContentScaffold. Kind 1 stores a PagerAnimationState and forwards to
 * ScreenComposables.DropdownTextField. Both read the same stored fields, but each passes them in
 * its callee's own parameter order. Nothing is computed here apart from the changed-flag words.
 */
package app.functions;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.coroutines5.ScrollPolicy;

import app.layout2.Alignment;
import app.layout2.Arrangement;
import app.layout2.ContentAlignment;

import app.support3.ViewModelState2;

import app.ui.helpers.ScreenComposables;

import compose.ComposeScreens;

import kotlin.jvm.functions.Function1;

import predicate.util.Modifier2;

public final class PagerContentComposable implements r50.d_2 {
    /**
     * Picks the forwarding target in invoke. The PagerHost constructor sets 0 and the
     * PagerAnimationState constructor sets 1; no other value is assigned.
     */
    public final int kind;
    /**
     * Holds a PagerHost when kind is 0 and a PagerAnimationState otherwise. invoke casts it by
     * kind, so the two must agree.
     */
    public final Object owner;
    public final Modifier2 modifier;
    public final PagerState state;
    public final ContentAlignment layoutParams;
    public final Arrangement arrangement;
    public final Alignment alignment;
    public final ViewModelState2 flingBehavior;
    public final boolean reverseLayout;
    public final ScrollPolicy scrollPolicy;
    public final Function1 onPageChange;
    /**
     * changedFlags always reaches the callee with bit 0 set and run through updateChangedFlags.
     * flags is passed raw for kind 0 but normalized as well for kind 1.
     */
    public final int changedFlags;
    public final int flags;

    public PagerContentComposable(PagerHost pagerHost, Modifier2 modifier2, PagerState pagerState, ContentAlignment contentAlignment, Arrangement arrangement, Alignment alignment, ViewModelState2 viewModelState2, boolean z, ScrollPolicy scrollPolicy, Function1 function1, int i2, int i3) {
        this.kind = 0;
        this.owner = pagerHost;
        this.modifier = modifier2;
        this.state = pagerState;
        this.layoutParams = contentAlignment;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = viewModelState2;
        this.reverseLayout = z;
        this.scrollPolicy = scrollPolicy;
        this.onPageChange = function1;
        this.changedFlags = i2;
        this.flags = i3;
    }

    /**
     * The parameter order differs from the first constructor: the state holder is third, and
     * arrangement and alignment come after scrollPolicy. Callers must match this order, because
     * both constructors take the same types in different places.
     */
    public PagerContentComposable(Modifier2 modifier2, PagerState pagerState, PagerAnimationState pagerAnimationState, ContentAlignment contentAlignment, ViewModelState2 viewModelState2, boolean z, ScrollPolicy scrollPolicy, Arrangement arrangement, Alignment alignment, Function1 function1, int i2, int i3) {
        this.kind = 1;
        this.modifier = modifier2;
        this.state = pagerState;
        this.owner = pagerAnimationState;
        this.layoutParams = contentAlignment;
        this.flingBehavior = viewModelState2;
        this.reverseLayout = z;
        this.scrollPolicy = scrollPolicy;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.onPageChange = function1;
        this.changedFlags = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iUpdateChangedFlags;
        switch (this.kind) {
            case 0:
                PagerHost pagerHost = (PagerHost) this.owner;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed but unused; the stored flags drive the call.
                // OR-ing 1 sets the low bit before normalizing, so changedFlags 6 goes in as 7.
                int iUpdateChangedFlags2 = ComposerKt.updateChangedFlags(this.changedFlags | 1);
                ComposeScreens.ContentScaffold(
                        pagerHost, this.modifier, this.state, this.layoutParams, this.arrangement, this.alignment, this.flingBehavior, this.reverseLayout, this.scrollPolicy, this.onPageChange, composer, iUpdateChangedFlags2, this.flags);
                break;
            default:
                PagerAnimationState pagerAnimationState = (PagerAnimationState) this.owner;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = ComposerKt.updateChangedFlags(this.changedFlags | 1);
                // Kind 1 normalizes both flag words, whereas kind 0 hands flags over unchanged as
                // its last argument.
                iUpdateChangedFlags = ComposerKt.updateChangedFlags(this.flags);
                ScreenComposables.DropdownTextField(
                        this.modifier,
                        this.state,
                        pagerAnimationState,
                        this.layoutParams,
                        this.flingBehavior,
                        this.reverseLayout,
                        this.scrollPolicy,
                        this.arrangement,
                        this.alignment,
                        this.onPageChange,
                        composer2,
                        iUpdateChangedFlags4,
                        iUpdateChangedFlags);
                break;
        }
        // Both branches return the unit value c50.f0_2.a, so callers get no result from the
        // render.
        return c50.f0_2.a;
    }
}
