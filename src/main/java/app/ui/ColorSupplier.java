/*
 * Supplies a color from source, read according to kind. Kinds 0 and 2 take an f5_2 node and start
 * from node.n0.a(). When that is 16, they look up a config color through s4.l_2.h, then a default
 * color through the same lookup. Kind 1 reads field c of an o9_2, and any other kind reads field c
 * of a u2.z_2.
 */
package app.ui;

import app.ui.f5_2;
import app.ui.j2_2;
import app.ui.l9_2;
import app.ui.n9_2;
import app.ui.o9_2;

public final class ColorSupplier implements z3.u_2 {
    public final int kind;
    public final Object source;

    public ColorSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final long a() {
        switch (this.kind) {
            case 0:
                {
                    f5_2 node = (f5_2) this.source;
                    long result = node.n0.a();
                    // The lookups only run when the node's own value is 16; a config whose value
                    // is also 16 does not end the search.
                    if (result == 16L) {
                        l9_2 overlayConfig = (l9_2) s4.l_2.h(node, n9_2.a);
                        if (overlayConfig != null) {
                            result = overlayConfig.a;
                            if (result != 16L) {
                                return result;
                            }
                        }
                        // Throws NullPointerException if this lookup returns null, since its field
                        // is read without a check.
                        result = ((z3.s_2) s4.l_2.h(node, j2_2.a)).a;
                    }
                    return result;
                }
            case 1:
                return ((o9_2) this.source).c;
            case 2:
                {
                    f5_2 node = (f5_2) this.source;
                    long result = node.n0.a();
                    if (result == 16L) {
                        u2.x_2 selectedConfig = (u2.x_2) s4.l_2.h(node, u2.y_2.a);
                        if (selectedConfig != null) {
                            result = selectedConfig.a;
                            // A color found in selectedConfig returns before the luminance check
                            // below, so only the default color can be replaced.
                            if (result != 16L) {
                                return result;
                            }
                        }
                        result = ((z3.s_2) s4.l_2.h(node, u2.i_2.a)).a;
                        boolean isEnabled = ((u2.e_2) s4.l_2.h(node, u2.f_2.a)).d();
                        // For example, a luminance of 0.3 with isEnabled false gives z3.s_2.f. A
                        // luminance of exactly 0.5 keeps the looked-up color, because the test is
                        // strictly below 0.5.
                        float luminance = z3.z_2.u(result);
                        // dark content colors are swapped for a light one when this flag is off
                        if (!isEnabled && luminance < 0.5) {
                            result = z3.s_2.f;
                        }
                    }
                    return result;
                }
            default:
                return ((u2.z_2) this.source).c;
        }
    }
}
