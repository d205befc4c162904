/*
 * Declares an abstract subtype of HolderBaseF whose static $stable constant is always zero.
 */
package app.config2;

public abstract class HolderI0 extends HolderBaseF {
    public static final int $stable;

    static {
        $stable = 0;
    }
}
