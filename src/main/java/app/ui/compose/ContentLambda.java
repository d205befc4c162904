/*
 * Draws AppUiUtils.SearchClearIcon from four stored values when invoked with two arguments.
 * Variant 0 reads the changed bits and, when it composes, first sets up an enclosing layout node
 * and then draws the icon inside it. Variant 1 calls the icon directly with a fixed flags value.
 */
package app.ui.compose;

import app.ui7.AppUiUtils;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.p1_2;
import app.coroutines2.s_2;
import app.coroutines2.t_2;

import r50.a_2;
import r50.d_2;

import predicate.util.o_2;
import predicate.util.r_2;

import app.layout2.c2_2;
import app.layout2.e2_2;

public final class ContentLambda implements d_2 {
    public final int variant;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final String label;
    public final a_2 body;

    public ContentLambda(boolean flagOne, boolean flagTwo, String label, a_2 body) {
        this.variant = 0;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.label = label;
        this.body = body;
    }

    /**
     * The trailing int only selects this overload, which sets variant 1; its value is not stored.
     */
    public ContentLambda(boolean flagOne, boolean flagTwo, String label, a_2 body, int unused) {
        this.variant = 1;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.label = label;
        this.body = body;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0: {
                n_2 composer = (n_2) composerObj;
                int changed = (Integer) changedObj;
                // The low two bits decide: changed 2 or 6 gives false, while 0, 1 or 3 gives true.
                // forceFlag is bit 0, so changed 3 passes 1.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                // Requires composerObj to be an s_2, or the cast throws.
                s_2 impl = (s_2) composer;
                if (impl.O(forceFlag, shouldCompose)) {
                    // Emits a layout node wrapping the clear icon
                    e2_2 policy = c2_2.a(z1.k_2.a, s3.c_2.o, impl, 0);
                    int keyHash = Long.hashCode(impl.T);
                    p1_2 locals = impl.l();
                    r_2 modifier = s3.a_2.c(impl, o_2.a);
                    s4.h_2.i0.getClass();
                    s4.f_2 factory = s4.g_2.b;
                    impl.c0();
                    // impl.S decides between passing factory to impl.k and calling impl.m0. In
                    // both cases the t_2 calls below then run before the icon is drawn.
                    if (impl.S) {
                        impl.k(factory);
                    } else {
                        impl.m0();
                    }
                    t_2.z(impl, policy, s4.g_2.f);
                    t_2.z(impl, locals, s4.g_2.e);
                    t_2.p(impl, keyHash, s4.g_2.g);
                    t_2.v(impl, s4.g_2.h);
                    t_2.z(impl, modifier, s4.g_2.d);
                    AppUiUtils.SearchClearIcon(flagOne, flagTwo, label, body, impl, 0);
                    impl.p(true);
                } else {
                    // When impl.O returns false, only impl.R is called and the icon is not drawn.
                    impl.R();
                }
                break;
            }
            case 1: {
                n_2 composer = (n_2) composerObj;
                Integer num = (Integer) changedObj;
                num.intValue();
                // Always passes t_2.D(1), so no bits from changedObj reach the icon, though
                // changedObj must still be a non-null Integer.
                int S = t_2.D(1);
                AppUiUtils.SearchClearIcon(flagOne, flagTwo, label, body, composer, S);
                break;
            }
        }
        return f0_2.a;
    }
}
