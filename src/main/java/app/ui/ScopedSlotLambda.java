/*
 * Adapts a two-argument composable to a three-argument slot. invoke ignores the scope it receives
 * and asks the composer, through O, whether to compose. It then either calls innerScope with the
 * composer and 0, or calls R to skip. Both $r8$classId branches do the same work.
 */
package app.ui;

public final class ScopedSlotLambda implements r50.e_2 {

    public final r50.d_2 innerScope;
    public final int $r8$classId;

    public ScopedSlotLambda(int classId, r50.d_2 innerScope) {
        this.$r8$classId = classId;
        this.innerScope = innerScope;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.$r8$classId) {
            case 0: {
                b3.q1_2 scope = (b3.q1_2) p1;
                d3.n_2 composer = (d3.n_2) p2;
                int dirty = ((Number) p3).intValue();
                // Only bits 1 and 16 of dirty matter: 16 alone, as in dirty 16, gives false, while
                // dirty 17 or 0 gives true.
                boolean shouldCompose = (dirty & 0x11) != 16;
                int forceFlag = dirty & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(forceFlag, shouldCompose)) {
                    this.innerScope.invoke(composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return c50.f0_2.a;
            }
            default: {
                b3.q1_2 scope2 = (b3.q1_2) p1;
                d3.n_2 composer2 = (d3.n_2) p2;
                int dirty = ((Number) p3).intValue();
                boolean shouldCompose = (dirty & 0x11) != 16;
                int forceFlag = dirty & 1;
                d3.s_2 composerImpl2 = (d3.s_2) composer2;
                if (composerImpl2.O(forceFlag, shouldCompose)) {
                    this.innerScope.invoke(composerImpl2, 0);
                } else {
                    composerImpl2.R();
                }
                return c50.f0_2.a;
            }
        }
    }
}
