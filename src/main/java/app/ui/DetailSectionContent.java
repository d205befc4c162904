/*
 * Captures twenty values and passes them, with a composer, to hd_2.b when invoked. The three int
 * fields become the last three arguments of hd_2.b after going through d3.t_2.D, and only the
 * first has bit 1 forced on. The Integer second argument is checked but not used.
 */
package app.ui;

import app.ui.hd_2;
import app.ui.xc_2;

import kotlin.jvm.functions.Function1;

public final class DetailSectionContent implements r50.d_2 {

    public final boolean showDivider;
    public final int spacing;
    public final boolean enabled;
    public final boolean expanded;
    public final int contentPadding;
    public final xc_2 state;
    public final i5.g0_2 formatter;
    public final i2.v0_2 keyboardOptions;
    public final i2.u0_2 extraOptions;
    public final boolean flag;
    public final String title;
    public final Function1 onClick;
    public final s3.r_2 modifier;
    public final d5.q0_2 textStyle;
    public final r50.d_2 header;
    public final r50.d_2 content;
    public final z3.o0_2 shape;
    public final int flags0;
    public final int flags1;
    public final int flags2;

    /**
     * Storage is positional and differs from field order: i2 becomes contentPadding and i3 becomes
     * spacing, so two callers' swapped arguments would swap the two values without any error. The
     * three packing ints come last.
     */
    public DetailSectionContent(String str, Function1 function1, s3.r_2 modifier2, boolean z, boolean z2, d5.q0_2 textStyle, r50.d_2 function2, r50.d_2 function22, boolean z3, i5.g0_2 textFormatter, i2.v0_2 keyboardOptions, i2.u0_2 extraOptions, boolean z4, int i2, int i3, z3.o0_2 shape, xc_2 xcState, int i4, int i5, int i6) {
        this.title = str;
        this.onClick = function1;
        this.modifier = modifier2;
        this.enabled = z;
        this.expanded = z2;
        this.textStyle = textStyle;
        this.header = function2;
        this.content = function22;
        this.showDivider = z3;
        this.formatter = textFormatter;
        this.keyboardOptions = keyboardOptions;
        this.extraOptions = extraOptions;
        this.flag = z4;
        this.contentPadding = i2;
        this.spacing = i3;
        this.shape = shape;
        this.state = xcState;
        this.flags0 = i4;
        this.flags1 = i5;
        this.flags2 = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        ((Integer) obj2).getClass();
        // Only flags0 has bit 1 forced on; for example, 6 becomes 7 before D. flags1 and flags2
        // pass through D as stored.
        int iD = d3.t_2.D(this.flags0 | 1);
        int iD2 = d3.t_2.D(this.flags1);
        int iD3 = d3.t_2.D(this.flags2);
        String str = this.title;
        Function1 function1 = this.onClick;
        s3.r_2 modifier2 = this.modifier;
        boolean z = this.enabled;
        boolean z2 = this.expanded;
        d5.q0_2 textStyle = this.textStyle;
        r50.d_2 function2 = this.header;
        r50.d_2 function22 = this.content;
        boolean z3 = this.showDivider;
        // z3 is showDivider, passed ninth after content; the order must match the parameter order
        // of hd_2.b.
        hd_2.b(str, function1, modifier2, z, z2, textStyle, function2, function22, z3, this.formatter, this.keyboardOptions, this.extraOptions, this.flag, this.contentPadding, this.spacing, this.shape, this.state, composer, iD, iD2, iD3);
        return c50.f0_2.a;
    }
}
