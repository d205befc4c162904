/*
 * A node whose H0 and g0 hooks both pass the node to s4.l_2.r together with a new callback built
 * from it. Variant 0 builds an a3.d5_2 and any other variant a u2.m_2. The interaction source,
 * bounded flag, radius and color are only stored here, for those callbacks to read through the
 * node.
 */
package app.ui;

public final class DeferredRegistration extends s4.k_2 implements s4.i_2, s4.m1_2 {
    public final int variant;
    public z2.a_2 attachedNode;
    public final hs.c_2 interactionSource;
    public final boolean bounded;
    public final float radius;
    public final z3.u_2 color;

    public DeferredRegistration(hs.c_2 interactionSource, boolean bounded, float radius, z3.u_2 color, int variant) {
        this.variant = variant;
        this.interactionSource = interactionSource;
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
    }

    /**
     * H0 and g0 run the same code, so the registration happens again on each of the two hooks,
     * each time with a fresh callback object.
     */
    @Override
    public final void H0() {
        switch (this.variant) {
            case 0:
                s4.l_2.r(this, new a3.d5_2(this, 0));
                return;
            default:
                s4.l_2.r(this, new u2.m_2(this, 0));
                return;
        }
    }

    @Override
    public final void g0() {
        switch (this.variant) {
            case 0:
                s4.l_2.r(this, new a3.d5_2(this, 0));
                return;
            default:
                s4.l_2.r(this, new u2.m_2(this, 0));
                return;
        }
    }
}
