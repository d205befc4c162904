/*
 * Transition that leaves the target untouched and returns false; also holds shared CROSS_FADE and
 * NO_TRANSITION instances for reuse.
 */
package transition;

import com.bumptech.glide.request.target.c_2;

public final class NoTransition implements Transition {
    public static final CrossFadeTransition      CROSS_FADE = new CrossFadeTransition();
    public static final NoTransition      NO_TRANSITION;

    @Override
    public final boolean transition(Object data, c_2 imageViewTarget) {
        return false;
    }

    static {
        NoTransition monitorTransition = new NoTransition();
        NO_TRANSITION = monitorTransition;
    }

}
