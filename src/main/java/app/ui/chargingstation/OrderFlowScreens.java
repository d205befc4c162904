/*
 * Composable that shows the order flow with an empty payload and passes a cached
 * OrderFlowNavCallback built on the nav controller; when r() returns a group, it stores a
 * SellaTorActions holding the controller and $dirty in that group's d field.
 */
package app.ui.chargingstation;

import app.screen.SellaTorActions;

import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavCallback;

import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.u1_2;

import app.dispatch3.b0_2;
import app.dispatch3.o0_2;

import kotlin.jvm.functions.Function1;

public abstract class OrderFlowScreens {
    public static final void Content(b0_2 navController, n_2 composer, final int $dirty) {
        s_2 composerImpl = (s_2) composer;
        composerImpl.a0(411619267);
        int $dirty3 = $dirty | 2;
        // Bit 1 is forced on, so the second argument depends only on bit 0: $dirty 0 gives 2 and
        // false, $dirty 1 gives 3 and true.
        if (composerImpl.O($dirty3 & 1, ($dirty3 & 3) != 2)) {
            composerImpl.T();
            if (($dirty & 1) != 0 && !composerImpl.y()) {
                composerImpl.R();
            } else {
                // Reached when bit 0 is clear or y() is true; the passed controller is then
                // swapped for one from b0.c_2.J.
                navController = b0.c_2.J(new o0_2[0], composerImpl);
            }
            b0_2 navCtrl = navController;
            composerImpl.q();
            EmptyPayload emptyPayload = EmptyPayload.INSTANCE;
            boolean changed = composerImpl.h(navCtrl);
            Object it$iv = composerImpl.L();
            // A new callback is built and passed to j0 only when h(navCtrl) is true or L()
            // returned m_2.a; otherwise the value from L() is reused.
            if (changed || it$iv == m_2.a) {
                it$iv = new OrderFlowNavCallback(navCtrl, 8);
                composerImpl.j0(it$iv);
            }
            d50.n_2.q(navCtrl, emptyPayload, null, null, null, null, null, null, null, null, (Function1) it$iv, composerImpl, 48, 2044);
            navController = navCtrl;
        } else {
            composerImpl.R();
        }
        u1_2 endRestartGroup = composerImpl.r();
        if (endRestartGroup != null) {
            // Captures the controller that was actually used and the original $dirty rather than
            // $dirty3.
            endRestartGroup.d = new SellaTorActions(navController, $dirty, 2);
        }
    }
}
