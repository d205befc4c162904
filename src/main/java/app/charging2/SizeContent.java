/*
 * Renders AppUiUtils.gap with the stored size, always passing d3.t_2.D(7); the int argument is
 * only null-checked and the constructor's second argument is dropped.
 */
package app.charging2;

import app.ui7.AppUiUtils;

public final class SizeContent implements r50.d_2 {
    public final float size;

    public SizeContent(float size, int unused) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = d3.t_2.D(7);
        AppUiUtils.gap(size, composer, updatedFlags);
        return c50.f0_2.a;
    }
}
