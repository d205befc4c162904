/*
 * Declares an abstract subtype of HolderBaseF with a static $stable constant set to zero.
 */
package app.config2;

public abstract class HolderG1 extends HolderBaseF {
    public static final int $stable;

    static {
        $stable = 0;
    }
}
