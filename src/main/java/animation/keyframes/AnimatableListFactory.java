/*
 * Builds an i_2 from the inherited field b, cast to a List; the constructor passes value and type
 * to i0_2 unchanged.
 */
package animation.keyframes;

import cb.i_2;

import app.merge.i0_2;

import java.util.List;

public final class AnimatableListFactory extends i0_2 {
    @Override
    public i_2 a() {
        // The cast throws ClassCastException if b holds anything other than a List.
        return new i_2((List) this.b);
    }

    public AnimatableListFactory(Object value, int type) {
        super(value, type);
    }
}
