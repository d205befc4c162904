/*
 * Holds one shared handle shape built once from a_2(10).
 */
package app.textselection.handles;

import app.coroutines2.c0_2;

import s20.a_2;

public abstract class SelectionHandleThemeDefaults {
    public static final c0_2 handleShape = new c0_2(new a_2(10));
}
