/*
 * A four-argument function object that captures a NavController, a visibility flag and four
 * callbacks, and on each call hands them to AppUtils.EcoPermissionsScreen. Only the third argument
 * is used, cast to Composer, and the other three are ignored. Every call returns Unit.INSTANCE.
 */
package app.permissions6;

import kotlin.Unit;

import app.coroutines2.Composer;

import app.dispatch3.NavController;

import app.util2.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class AnimatedTransitionContent implements Function4 {
    public final NavController $transition;
    public final boolean $visible;
    public final Function0 $onEnter;
    public final Function1 $onUpdate;
    public final Function0 $onExit;
    public final Function0 $onIdle;

    public AnimatedTransitionContent(NavController transition, boolean visible, Function0 onEnter, Function1 onUpdate, Function0 onExit, Function0 onIdle) {
        this.$transition = transition;
        this.$visible = visible;
        this.$onEnter = onEnter;
        this.$onUpdate = onUpdate;
        this.$onExit = onExit;
        this.$onIdle = onIdle;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        Composer composer = (Composer) p3;
        // The null fills the third parameter and 0 is the final argument; both are the same on
        // every call.
        AppUtils.EcoPermissionsScreen(this.$transition, this.$visible, null, this.$onEnter, this.$onUpdate, this.$onExit, this.$onIdle, composer, 0);
        return Unit.INSTANCE;
    }
}
