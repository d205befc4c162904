/*
 * Always returns 0.0, whatever the calling context.
 */
package app.ui;

import app.ui.m8;

public final class ZeroFloatProvider implements b3.v0_2 {
    @Override
    public final float invoke() {
        float ignored = m8.a;
        return 0.0F;
    }
}
