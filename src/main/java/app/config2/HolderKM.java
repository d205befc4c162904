/*
 * Declares an abstract subtype of HolderBaseM with a static $stable constant set to zero.
 */
package app.config2;

public abstract class HolderKM extends HolderBaseM {
    public static final int $stable;

    static {
        $stable = 0;
    }
}
