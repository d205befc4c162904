/*
 * Composable lambda adapter that captures the arguments of a selection field and, when invoked
 * with a composer and an int, forwards them all to ChargingScreensKt.zeroFlagB. The second
 * argument only has to be a non-null Integer; its value is not used, and t_2.D(1) is passed
 * instead.
 */
package app.belvarix;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import predicate.util.r_2;

public final class ZendaVoSelectionWrapper implements r50.d_2 {
    public final ZendaVoStateModifier modifier;
    public final String label;
    public final int maxLines;
    public final int minLines;
    public final r50.a_2 onBack;
    public final Function1 onDismiss;
    public final Function1 onItemClick;
    public final Function1 onValueChange;
    public final r_2 state;
    public final String testTag;

    public ZendaVoSelectionWrapper(r_2 modifier2, ZendaVoStateModifier zendaVoStateModifier, String str, int i, int i2, String str2, Function1 function1, r50.a_2 function0, Function1 function12, Function1 function13, int i3) {
        this.state = modifier2;
        this.modifier = zendaVoStateModifier;
        this.label = str;
        this.maxLines = i;
        this.minLines = i2;
        this.testTag = str2;
        this.onValueChange = function1;
        this.onBack = function0;
        this.onItemClick = function12;
        this.onDismiss = function13;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        int i = t_2.D(1);
        // Arguments are passed in the order the constructor stored them, with state first and the
        // composer and flags last.
        ChargingScreensKt.zeroFlagB(state, modifier, label, maxLines, minLines, testTag, onValueChange, onBack, onItemClick, onDismiss, composer, i);
        return f0_2.a;
    }
}
