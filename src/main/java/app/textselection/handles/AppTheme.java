/*
 * Holds app-wide static defaults: a shapes value built from a_2(11), and a SelectionColors pair
 * whose second color is derived in the static initializer from the first with 0.4f.
 */
package app.textselection.handles;

import app.coroutines2.c0_2;

import s20.a_2;

public abstract class AppTheme {

    public static final c0_2 shapes = new c0_2(new a_2(11));
    public static final SelectionColors colors;

    static {
        long original = z3.z_2.d(4282550004L);
        colors = new SelectionColors(original, z3.s_2.b(original, 0.4f));
    }
}
