/*
 * Wraps a text string in a two-argument callback whose invoke, chosen by $r8$classId, emits that
 * text through a3.nd_2.b with the composer passed as the first argument. Each branch reads change
 * flags from the second argument and asks the composer, through O, whether to compose. When O
 * declines, the branch calls R instead and emits nothing.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements r50.d_2 {

    /**
     * Value 0 selects the branch that adds a remembered modifier; 1 and every other value select
     * branches that emit the text with no modifier.
     */
    public final int $r8$classId;
    public final String text;

    public CallbackLambda(String text, int classId) {
        this.$r8$classId = classId;
        this.text = text;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$r8$classId) {
            case 0: {
                d3.n_2 composer = (d3.n_2) p1;
                int changed = ((Number) p2).intValue();
                // Only the low two bits matter: the pattern 2 (for example changed = 6) gives
                // false, and 0, 1 and 3 give true.
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    Object objRememberedValue = composerImpl.L();
                    // d3.m_2.a marks an empty slot, so the a3.d0_2 block is built only on the
                    // first composition and stored with j0; later passes reuse that same instance.
                    if (objRememberedValue == d3.m_2.a) {
                        objRememberedValue = new a3.d0_2(3);
                        composerImpl.j0(objRememberedValue);
                    }
                    Function1 modifierBlock = (Function1) objRememberedValue;
                    s3.r_2 modifierClickable = a5.p_2.a(s3.o_2.a, modifierBlock);
                    a3.nd_2.b(this.text, modifierClickable, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262140);
                } else {
                    composerImpl.R();
                }
                return c50.f0_2.a;
            }
            case 1: {
                d3.n_2 composer2 = (d3.n_2) p1;
                int changed = ((Number) p2).intValue();
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                d3.s_2 composerImpl2 = (d3.s_2) composer2;
                if (composerImpl2.O(forceFlag, shouldCompose)) {
                    // The mask 262142 differs from case 0's 262140 only in the bit of value 2, and
                    // the second argument here is null rather than a modifier.
                    a3.nd_2.b(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl2, 0, 0, 262142);
                } else {
                    composerImpl2.R();
                }
                return c50.f0_2.a;
            }
            default: {
                d3.n_2 composer3 = (d3.n_2) p1;
                int changed = ((Number) p2).intValue();
                boolean shouldCompose = (changed & 3) != 2;
                int forceFlag = changed & 1;
                d3.s_2 composerImpl3 = (d3.s_2) composer3;
                if (composerImpl3.O(forceFlag, shouldCompose)) {
                    a3.nd_2.b(this.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composerImpl3, 0, 0, 262142);
                } else {
                    composerImpl3.R();
                }
                return c50.f0_2.a;
            }
        }
    }
}
