/*
 * Draws through b9_2.a with the stored color and segment, after working out two lengths from the
 * draw scope. When the layout direction is Rtl, it first applies a horizontal mirror transform to
 * the draw context, so the same b9_2.a call serves both directions.
 */
package app.ui;

import app.ui.b9_2;
import app.ui.h9_2;

import kotlin.jvm.functions.Function1;

public final class BarDrawer implements Function1 {
    public final long color;
    public final int segment;

    public BarDrawer(long color, int segment) {
        this.color = color;
        this.segment = segment;
    }

    @Override
    public final Object invoke(Object obj) {
        b4.d_2 drawScope = (b4.d_2) obj;
        // fCoerceAtMost is capped at the float stored in the low 32 bits of d(), so it never
        // exceeds that extent.
        float fCoerceAtMost = Math.min(drawScope.a0(b9_2.d), Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)));
        float fA0 = drawScope.a0(h9_2.c);
        float f = (Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)) - fCoerceAtMost) / 2;
        // f is half the space left after fCoerceAtMost, and fA0 is lowered to f when it is larger.
        // For example, an extent of 40, a capped value of 30 and an fA0 of 8 give f = 5, so fA0
        // becomes 5.
        if (!(f > fA0)) {
            fA0 = f;
        }
        q5.m_2 layoutDirection = drawScope.getLayoutDirection();
        q5.m_2 rtl = q5.m_2.Rtl;
        long color = this.color;
        int segment = this.segment;
        if (layoutDirection == rtl) {
            long jO0 = drawScope.o0();
            sb.a_2 drawContext = drawScope.f0();
            long previousSize = drawContext.e();
            // The size saved above goes back to sg.a_2.C in the finally block, even if drawing
            // throws inside the mirrored section.
            drawContext.c().i();
            try {
                // mirror horizontally for right-to-left layouts
                ((kb.e_2) drawContext.b).L(-1.0F, 1.0F, jO0);
                b9_2.a(drawScope, segment, color, fCoerceAtMost, fA0);
            } finally {
                sg.a_2.C(drawContext, previousSize);
            }
        } else {
            b9_2.a(drawScope, segment, color, fCoerceAtMost, fA0);
        }
        return c50.f0_2.a;
    }
}
