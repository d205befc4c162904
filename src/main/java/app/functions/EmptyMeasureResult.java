/*
 * A placeholder measure result: width and height are 0, c() does nothing, and b() returns the map
 * held in d50.u_2.a.
 */
package app.functions;

import java.util.Map;

public final class EmptyMeasureResult implements q4.s0_2 {
    @Override
    public final Map b() {
        return d50.u_2.a;
    }

    @Override
    public final void c() {
    }

    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final int getWidth() {
        return 0;
    }
}
