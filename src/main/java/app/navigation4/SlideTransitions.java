package app.navigation4;

import q1.a1_2;
import q1.b1_2;
import q1.c1_2;
import q1.d1_2;
import q1.u0_2;

public final class SlideTransitions implements TransitionSpecs {
    public static final b1_2 enterSpec;
    public static final d1_2 enterSlideSpec;
    public static final b1_2 exitSpec;
    public static final d1_2 exitSlideSpec;
    public static final SlideTransitions instance;

    static {
        // The instance is set before the specs, so a getter called inside this block would still
        // return null.
        SlideTransitions slideTransitions = new SlideTransitions();
        instance = slideTransitions;
        enterSpec = a1_2.a;
        // Enter and exit each pair one shared constant with a built spec, in opposite positions.
        enterSlideSpec = u0_2.d(null, 3);
        exitSpec = u0_2.c(null, 3);
        exitSlideSpec = c1_2.a;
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
