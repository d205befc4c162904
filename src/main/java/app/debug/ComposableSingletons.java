/*
 * Holds two l3.d_2 wrappers and four static entry points onto private bodies. The static block
 * builds each wrapper once, around ComposableContent(27) and (28). Their keys match the numbers in
 * the lambda method names below. One body calls ChargeMapFilterComposablesKt.RejectOrderSection
 * and another calls SetUtils.ActionDialog with two stored actions. The other two return f0_2.a and
 * do nothing else.
 */
package app.debug;

import app.charging3.SetUtils;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

import app.composables.ComposableContent;

import app.savedstate.SavedStateLambda;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

public abstract class ComposableSingletons {
    public static final l3.d_2 chargingPreviewLambda;
    public static final l3.d_2 defaultPreviewLambda;

    static {
        ComposableContent chargingContent = new ComposableContent(27);
        chargingPreviewLambda = new l3.d_2(-37821399, chargingContent, false);
        ComposableContent defaultContent = new ComposableContent(28);
        defaultPreviewLambda = new l3.d_2(347696226, defaultContent, false);
    }

    public static f0_2 emptyDefaultBody() {
        return lambda_347696226$lambda$0$0$0();
    }

    public static f0_2 chargingPreviewBody(n_2 $composer, int $changed) {
        return lambda__37821399$lambda$0($composer, $changed);
    }

    public static f0_2 emptyChargingBody() {
        return lambda_347696226$lambda$0$1$0();
    }

    public static f0_2 defaultPreviewBody(n_2 $composer, int $changed) {
        return lambda_347696226$lambda$0($composer, $changed);
    }

    /**
     * Runs the dialog only when O allows, otherwise calls R. Each action slot is read with L. When
     * it equals d3.m_2.a, a new SavedStateLambda is built and passed to j0: 22 for the first
     * action and 23 for the second.
     */
    private static final f0_2 lambda_347696226$lambda$0(n_2 $composer, int $changed) {
        boolean shouldRun = ($changed & 3) != 2;
        int skipFlag = $changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.O(skipFlag, shouldRun)) {
            Object first = composer.L();
            d3.g_2 empty = d3.m_2.a;
            if (first == empty) {
                first = new SavedStateLambda(22);
                composer.j0(first);
            }
            r50.a_2 firstAction = (r50.a_2) first;
            Object second = composer.L();
            if (second == empty) {
                second = new SavedStateLambda(23);
                composer.j0(second);
            }
            SetUtils.ActionDialog(null, firstAction, (r50.a_2) second, composer, 432, 1);
        } else {
            composer.R();
        }
        return f0_2.a;
    }

    /**
     * Both empty bodies return f0_2.a with no other effect.
     */
    private static final f0_2 lambda_347696226$lambda$0$0$0() {
        return f0_2.a;
    }

    private static final f0_2 lambda_347696226$lambda$0$1$0() {
        return f0_2.a;
    }

    /**
     * Example: $changed 2 fails the (2 & 3) != 2 test, so O receives shouldRun false.
     */
    private static final f0_2 lambda__37821399$lambda$0(n_2 $composer, int $changed) {
        boolean shouldRun = ($changed & 3) != 2;
        int skipFlag = $changed & 1;
        s_2 composer = (s_2) $composer;
        if (composer.O(skipFlag, shouldRun)) {
            ChargeMapFilterComposablesKt.RejectOrderSection(null, composer, 0, 1);
        } else {
            composer.R();
        }
        return f0_2.a;
    }
}
