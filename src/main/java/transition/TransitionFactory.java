/*
 * Picks a Transition for data coming from a given DataOrigin.
 */
package transition;

import loading.DataOrigin;

public interface TransitionFactory {
    Transition createTransition(DataOrigin origin);
}
