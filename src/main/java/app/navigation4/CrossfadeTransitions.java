package app.navigation4;

import app.invoice.ui3.DispatchingLambda;
import q1.a1_2;
import q1.b1_2;
import q1.c1_2;
import q1.d1_2;
import q1.u0_2;

public final class CrossfadeTransitions implements TransitionSpecs {
    /**
     * Created before the spec fields below, which are assigned in declaration order.
     */
    public static final CrossfadeTransitions instance = new CrossfadeTransitions();
    /**
     * Enter pairs this constant with a built slide spec; exit pairs a built spec with the c1_2.a
     * constant.
     */
    public static final b1_2 enterSpec = a1_2.a;
    public static final d1_2 enterSlideSpec = u0_2.i(new DispatchingLambda(21));
    public static final b1_2 exitSpec = u0_2.g(new DispatchingLambda(22));
    public static final d1_2 exitSlideSpec = c1_2.a;

    public final b1_2 enterSpec() {
        return enterSpec;
    }

    public final d1_2 enterSlideSpec() {
        return enterSlideSpec;
    }

    public final d1_2 exitSlideSpec() {
        return exitSlideSpec;
    }

    public final b1_2 exitSpec() {
        return exitSpec;
    }
}
