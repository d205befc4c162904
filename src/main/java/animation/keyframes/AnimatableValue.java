/*
 * Contract for a value that reports its keyframes and whether it animates, and builds a cb.e_2
 * animation.
 */
package animation.keyframes;

import java.util.List;

public interface AnimatableValue {
    cb.e_2 createAnimation();

    List getKeyframes();

    boolean isAnimated();
}
