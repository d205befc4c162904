/*
 * Holds a singleton and a shared default policy, both set once when the class loads.
 */
package app.coroutines2;

public final class Defaults {
    public static final l3.i_2 defaultPolicy;
    public static final Defaults instance;

    static {
        instance = new Defaults();
        defaultPolicy = l3.i_2.d;
    }
}
