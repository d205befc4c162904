/*
 * Declares an abstract subtype of HolderBaseI whose static $stable constant is always zero.
 */
package app.config2;

public abstract class HolderG3 extends HolderBaseI {
    public static final int $stable;

    static {
        $stable = 0;
    }
}
