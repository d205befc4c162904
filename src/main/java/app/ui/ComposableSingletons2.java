/*
 * Holds one l3.d_2 around a3.a2_2.d, built once when the class initialises.
 */
package app.ui;

public abstract class ComposableSingletons2 {
    public static final l3.d_2 lambda$composableLambda;

    static {
        a3.a2_2 block = a3.a2_2.d;
        lambda$composableLambda = new l3.d_2(-1548712596, block, false);
    }
}
