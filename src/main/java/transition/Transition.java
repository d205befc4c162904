/*
 * Applies loaded data to a target, returning whether it did so.
 */
package transition;

import com.bumptech.glide.request.target.c_2;

public interface Transition {
    boolean transition(Object data, c_2 target);

}
