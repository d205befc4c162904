/*
 * Declares an abstract subtype of AppConfigOverrides with a static $stable constant set to zero.
 */
package app.config2;

public abstract class HolderPQ extends AppConfigOverrides {
    public static final int $stable;

    static {
        $stable = 0;
    }
}
