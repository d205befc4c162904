package app.navigation4;

import q1.b1_2;
import q1.d1_2;

/**
 * Each implementation supplies an enter and an exit spec, each with a slide counterpart.
 */
public interface TransitionSpecs {
    b1_2 enterSpec();

    d1_2 enterSlideSpec();

    d1_2 exitSlideSpec();

    b1_2 exitSpec();
}
