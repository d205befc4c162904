/*
 * Declares an abstract subtype of HolderBaseH with a static $stable constant set to zero.
 */
package app.config2;

public abstract class HolderG extends HolderBaseH {
    public static final int $stable;

    static {
        $stable = 0;
    }
}
