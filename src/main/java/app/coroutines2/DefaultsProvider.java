/*
 * Exposes the Defaults singleton as a constant to every implementing type.
 */
package app.coroutines2;

public interface DefaultsProvider {
    public static final Defaults defaults = Defaults.instance;
}
