/*
 * Composable lambda that draws one text label with the captured text, color and style, using a
 * horizontal margin taken from a dimension resource. The incoming Integer mask decides whether it
 * draws or skips to the end of the composer group.
 */
package app.invoice.ui2;

import app.ui.nd_2;

import c50.Unit;

import com.bravara.ev.R;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;

import app.navstate.TextStyle;

import o5.k_2;

import r50.Function2;

import predicate.util.Modifier;
import predicate.util.o_2;

import app.layout2.f_2;

public final class LabelContent implements Function2 {

    public final int type;
    public final String text;
    public final long color;
    public final TextStyle style;

    /**
     * The parameter order differs from the field order, so callers pass the text first and the
     * type last.
     */
    public LabelContent(String str, long color, TextStyle textStyle, int type) {
        this.type = type;
        this.color = color;
        this.style = textStyle;
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer n = (Composer) obj;
        ComposerImpl composerImpl = (ComposerImpl) n;

        // The mask is read twice, once for bit 0 and once for whether the low two bits equal 2.
        // For example, a mask of 2 gives 0 and false, and if O returns false the label is not
        // drawn.
        if (composerImpl.O(
            ((Integer) obj2).intValue() & 1, (((Integer) obj2).intValue() & 3) != 2
        )) {
            // The margin_extra_extra_large dimension is resolved through the composer and placed
            // among four float arguments; the others are zero.
            Modifier modifier = f_2.F(
                o_2.a,
                0.0f,
                0.0f,
                ow.c_2.r(
                    composerImpl,
                    R.dimen.margin_extra_extra_large
                ),
                0.0f,
                11
            );
            k_2 textAlign = new k_2(5);
            // Only text, modifier, color, textAlign and style come from this object; the other
            // arguments are literal zeros, nulls and false.
            nd_2.b(
                this.text,
                modifier,
                this.color,
                0L,
                null,
                null,
                0L,
                textAlign,
                0L,
                0,
                false,
                0,
                0,
                style,
                composerImpl,
                0,
                0,
                130040
            );
        } else {
            // Skipping to the group end keeps the composer's group structure balanced when nothing
            // is drawn.
            composerImpl.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
