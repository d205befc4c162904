package evvevia;

import android.graphics.PathMeasure;

import z3.h_2;
import z3.i_2;
import z3.k_2;

/**
 * Groups the state for animating along a path: two values taken from k_2.a() and a new Android
 * PathMeasure wrapped in i_2, all created when the object is built.
 */
public final class PathAnimationState {
    public final h_2 fractionState;
    public final i_2 pathMeasure;
    public final h_2 lengthState;

    public PathAnimationState() {
        this.fractionState = k_2.a();
        this.pathMeasure = new i_2(new PathMeasure());
        this.lengthState = k_2.a();
    }
}
