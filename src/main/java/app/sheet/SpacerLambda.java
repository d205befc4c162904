/*
 * Replays a q_2.a call on the value that j2_2.n builds from o_2.a and the stored width and height,
 * unless the composer skips the group.
 */
package app.sheet;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.s_2;

import predicate.util.o_2;

import app.layout2.j2_2;
import app.layout2.q_2;

public final class SpacerLambda implements r50.d_2 {
    public final float width;
    public final float height;

    public SpacerLambda(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        n_2 composer = (n_2) o1;
        int changed = (Integer) o2;
        // When changed & 3 equals 2, as with changed 2 or 6, the body is skipped and R is called.
        boolean shouldRun = (changed & 3) != 2;
        int group = changed & 1;
        s_2 composerImpl = (s_2) composer;
        if (composerImpl.O(group, shouldRun)) {
            q_2.a(j2_2.n(o_2.a, width, height), composerImpl, 0);
        } else {
            composerImpl.R();
        }
        return f0_2.a;
    }
}
