/*
 * Compose content for an amount selector. In kind 0, a button callback (StateUpdateLambda kind 0)
 * sets a Boolean state to TRUE. While it holds TRUE, a sheet is emitted with a float state seeded
 * from the amount. The sheet's callback (StateUpdateLambda kind 1) sets the Boolean back to FALSE.
 * Kind 1 renders AmountSheet directly with the stored amount and width.
 */
package unnamed;

import app.util.AmountSheetKt;

import app.ui.ka_2;
import app.ui.m9_2;
import app.ui.t7_2;

import c50.f0_2;

import app.coroutines2.f1_2;
import app.coroutines2.m_2;
import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.t_2;
import app.coroutines2.z0_2;

import app.charging.compose.EvveViaUtils;

/**
 * Composable lambda. Kind 0 shows a button; once it is clicked, a sheet is shown whose
 * float state starts at the clamped amount. Kind 1 re-invokes the enclosing composable.
 */
public final class CheckoutContentLambda implements r50.d_2 {
    public final int kind;
    public final y50.i_2 amount;
    public final float width;

    /**
     * Creates kind 0; the three-argument constructor creates kind 1.
     */
    public CheckoutContentLambda(y50.i_2 amount, float width) {
        this.kind = 0;
        this.amount = amount;
        this.width = width;
    }
    public CheckoutContentLambda(y50.i_2 amount, float width, int kind) {
        this.kind = 1;
        this.amount = amount;
        this.width = width;
    }
    @Override public Object invoke(Object v, Object v2) {

        switch (kind) {
            case 0: {
                n_2 composer = (n_2) v;
                int flags = ((Integer) v2).intValue();
                // For example, flags 3 gives changed true and forceFlag 1, while flags 2 gives
                // changed false and forceFlag 0.
                boolean changed = (flags & 3) != 2;
                int forceFlag = flags & 1;
                s_2 impl = (s_2) composer;
                if (impl.O(forceFlag, changed)) {
                    Object ln = impl.L();
                    d3.g_2 sEmpty = m_2.a;
                    Object ln2;
                    if (ln == sEmpty) {
                        ln = t_2.s(Boolean.FALSE);
                        impl.j0(ln);
                    }
                    z0_2 visible = (z0_2) ln;
                    ka_2 progress = t7_2.f(true, impl, 6, 2);
                    ln2 = impl.L();
                    if (ln2 == sEmpty) {
                        ln2 = new StateUpdateLambda(visible, 0);
                        impl.j0(ln2);
                    }
                    m9_2.d((r50.a_2) ln2, null, false, null, null, null, null, null, CheckoutComposableSingletons.buttonContent, impl, 805306374, 510);
                    // The sheet branch runs only on passes where visible holds TRUE. After the
                    // sheet callback stores FALSE, the else branch runs instead.
                    if (((Boolean) visible.getValue()).booleanValue()) {
                        // Both branches open with their own Y key and close with p(false), so the
                        // calls stay paired whichever branch runs.
                        impl.Y(1985094782);
                        ln = impl.L();
                        y50.i_2 ref = amount;
                        if (ln == sEmpty) {
                            // With bounds 100 and 2000, an amount of 50 seeds 100, 2500 seeds 2000
                            // and 750 stays 750. The amount is read only when L returns m_2.a, so
                            // a later change does not reset an existing f1_2.
                            int amountVal = ((Number) ref.get()).intValue();
                            float clamped = EvveViaUtils.coerceIn(amountVal, 100, 2000);
                            f1_2 initState = new f1_2(clamped);
                            impl.j0(initState);
                            ln = initState;
                        }
                        f1_2 display = (f1_2) ln;
                        ln2 = impl.L();
                        if (ln2 == sEmpty) {
                            ln2 = new StateUpdateLambda(visible, 1);
                            impl.j0(ln2);
                        }
                        t7_2.a((r50.a_2) ln2, null, progress, 0.0f, false, null, 0L, 0L, 0.0f, 0L,
                                null, null, null, l3.e_2.c(1630922271, new AmountSheetContentLambda(width, display, ref, visible), impl), impl, 6, 8186);
                        impl.p(false);
                    } else {
                        impl.Y(1987135946);
                        impl.p(false);
                    }
                } else {
                    impl.R();
                }
                return f0_2.a;
            }
            default: {
                n_2 composer = (n_2) v;
                ((Integer) v2).getClass();
                // The incoming flags are only null-checked by getClass; AmountSheet always
                // receives t_2.D(1).
                int changedFlags = t_2.D(1);
                AmountSheetKt.AmountSheet(this.amount, width, composer, changedFlags);
                return f0_2.a;
            }
        }

    }
}
