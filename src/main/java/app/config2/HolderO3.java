/*
 * Declares an abstract subtype of HolderBaseP and sets its static $stable constant to zero.
 */
package app.config2;

public abstract class HolderO3 extends HolderBaseP {
    public static final int $stable;

    static {
        $stable = 0;
    }
}
