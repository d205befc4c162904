/*
 * Holds one PlugType instance, created along with the holder and never replaced.
 */
package app.cache2;

import state.PlugType;

public final class TooltipStateHolder {
    public final PlugType state = new PlugType();
}
