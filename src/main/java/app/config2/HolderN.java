/*
 * Declares an abstract subtype that extends Unit directly and has a static $stable of zero.
 */
package app.config2;

public abstract class HolderN extends Unit {
    public static final int $stable;

    static {
        $stable = 0;
    }
}
