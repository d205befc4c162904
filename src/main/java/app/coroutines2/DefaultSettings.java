/*
 * Exposes one static default Level, fixed to Level.DEFAULT when the class loads.
 */
package app.coroutines2;

import level.Level;

public abstract class DefaultSettings {
    public static final Level defaultLevel = Level.DEFAULT;
}
