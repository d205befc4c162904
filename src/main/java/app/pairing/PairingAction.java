/*
 * Captures the arguments of one ComposeScreens.AnnotatedClickableText call in final fields and
 * replays them whenever invoke runs, casting the composer to n_2 and always returning f0_2.a.
 */
package app.pairing;

import app.screens2.ComposeScreens;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import app.navstate.q0_2;

import java.util.Set;

import kotlin.jvm.functions.Function1;

import predicate.util.r_2;

public final class PairingAction implements r50.d_2 {
    public final String name;
    public final Set keys;
    public final r_2 modifier;
    public final q0_2 sink;
    public final long timeoutMillis;
    public final Function1 onResult;
    public final int flags;

    public PairingAction(String name, Set keys, r_2 modifier, q0_2 sink, long timeoutMillis, Function1 onResult, int reservedKey, int flags) {
        this.name = name;
        this.keys = keys;
        this.modifier = modifier;
        this.sink = sink;
        this.timeoutMillis = timeoutMillis;
        this.onResult = onResult;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        n_2 composer2 = (n_2) composer;
        ((Integer) num).getClass();
        // The flags argument comes from the constant 1 through t_2.D, not from num; num is only
        // cast and checked, so a null or non-Integer num throws before anything is drawn.
        int adjustChangedFlags = t_2.D(1);
        ComposeScreens.AnnotatedClickableText(this.name, this.keys, this.modifier, this.sink, this.timeoutMillis, this.onResult, composer2, adjustChangedFlags, this.flags);
        return f0_2.a;
    }
}
