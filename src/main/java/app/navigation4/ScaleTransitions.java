package app.navigation4;

import app.invoice.ui3.DispatchingLambda;
import app.work.WorkDaoQuery;
import q1.b1_2;
import q1.d1_2;
import q1.u0_2;

public final class ScaleTransitions implements TransitionSpecs {
    /**
     * Created before the static block below runs, so getters called from the constructor would see
     * null specs.
     */
    public static final ScaleTransitions instance = new ScaleTransitions();
    public static final b1_2 enterSpec;
    public static final d1_2 enterSlideSpec;
    public static final b1_2 exitSpec;
    public static final d1_2 exitSlideSpec;

    static {
        // Enter and exit slide build separate objects from the same WorkDaoQuery(11) argument.
        enterSpec = u0_2.g(new WorkDaoQuery(11));
        enterSlideSpec = u0_2.i(new DispatchingLambda(19));
        exitSpec = u0_2.g(new DispatchingLambda(20));
        exitSlideSpec = u0_2.i(new WorkDaoQuery(11));
    }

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
