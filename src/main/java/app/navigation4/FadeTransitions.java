/*
 * Supplies one shared set of transition specs whose exit values are the very same objects as its
 * enter values, so enter and exit use identical specs.
 */
package app.navigation4;

import q1.a1_2;
import q1.b1_2;
import q1.c1_2;
import q1.d1_2;

public final class FadeTransitions implements TransitionSpecs {
    public static final b1_2 enterSpec = a1_2.a;
    public static final d1_2 enterSlideSpec = c1_2.a;
    public static final b1_2 exitSpec = enterSpec;
    public static final d1_2 exitSlideSpec = enterSlideSpec;
    public static final FadeTransitions instance = new FadeTransitions();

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
