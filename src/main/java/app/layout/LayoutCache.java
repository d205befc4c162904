/*
 * Keeps one process-wide ConcurrentHashMap shared by every caller, so single get and put calls may
 * come from several threads.
 */
package app.layout;

import java.util.concurrent.ConcurrentHashMap;

public abstract class LayoutCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
