/*
 * Declares an abstract HolderBaseM subtype whose only member is a static $stable of zero.
 */
package app.config2;

public abstract class HolderLM extends HolderBaseM {
    public static final int $stable;

    static {
        $stable = 0;
    }
}
