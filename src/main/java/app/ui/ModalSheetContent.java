/*
 * Builds content from seventeen captured values when invoked with a composer and a changed int,
 * ending in a single i2.j.a call. Before that call it loads a string resource, derives the outer
 * modifier and a colour from $isInteractive, and wraps a second set of captures in an a3.ed block
 * through l3.e_2.c. $isInteractive thus affects three things: the modifier, the colour picked from
 * $baseColor and the a3.ed block. If O returns false, R is called and none of this runs.
 */
package app.ui;

import com.bravara.ev.R;

import kotlin.jvm.functions.Function1;

public final class ModalSheetContent implements r50.d_2 {
    public final z3.o0_2 $accentColor;
    public final a3.xc_2 $baseColor;
    public final boolean $dragHandlesEnabled;
    public final i2.u0_2 $headerBackgroundColor;
    public final r50.d_2 $header;
    public final hs.c_2 $interactionSource;
    public final boolean $isDismissable;
    public final boolean $isInteractive;
    public final s3.r_2 $modifier;
    public final Function1 $onDismiss;
    public final i5.g0_2 $scrollState;
    public final d5.q0_2 $textStyle;
    public final i5.x_2 $title;
    public final r50.d_2 $titleContent;
    public final int $titleMaxLines;
    public final int $titleMinLines;
    public final i2.v0_2 $wrapTitle;

    public ModalSheetContent(s3.r_2 modifier, boolean isInteractive, a3.xc_2 baseColor, i5.x_2 title, Function1 onDismiss, boolean dragHandlesEnabled, d5.q0_2 textStyle, i2.v0_2 wrapTitle, i2.u0_2 headerBackgroundColor, boolean isDismissable, int titleMaxLines, int titleMinLines, i5.g0_2 scrollState, hs.c_2 interactionSource, r50.d_2 header, r50.d_2 titleContent, z3.o0_2 accentColor) {
        this.$modifier = modifier;
        this.$isInteractive = isInteractive;
        this.$baseColor = baseColor;
        this.$title = title;
        this.$onDismiss = onDismiss;
        this.$dragHandlesEnabled = dragHandlesEnabled;
        this.$textStyle = textStyle;
        this.$wrapTitle = wrapTitle;
        this.$headerBackgroundColor = headerBackgroundColor;
        this.$isDismissable = isDismissable;
        this.$titleMaxLines = titleMaxLines;
        this.$titleMinLines = titleMinLines;
        this.$scrollState = scrollState;
        this.$interactionSource = interactionSource;
        this.$header = header;
        this.$titleContent = titleContent;
        this.$accentColor = accentColor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        int changed = ((Number) obj2).intValue();
        d3.s_2 composerImpl = (d3.s_2) composer;
        // The second argument of O is false only when changed & 3 equals 2.
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            // The string is loaded on every pass but reaches the modifier only when $isInteractive
            // is true.
            String errorMessage = b3.m_2.l(composerImpl, R.string.default_error_message);
            float tokenSize = b3.t1_2.a;
            // In the interactive state the modifier also carries the error message for accessibility
            s3.r_2 modifierClickable = z1.j2_2.a(this.$isInteractive ? a5.p_2.b(this.$modifier, false, new a3.y_2(errorMessage, 10)) : this.$modifier, a3.ad_2.c, a3.ad_2.b);
            a3.xc_2 colors = this.$baseColor;
            // Interactive instances take colors.j and all others take colors.i. The long is boxed
            // in z3.q0_2 for position fourteen of i2.j.a.
            long cursorColor = this.$isInteractive ? colors.j : colors.i;
            z3.q0_2 colorValue = new z3.q0_2(cursorColor);
            // Title, the two flags, the scroll state and the interaction source go both into this
            // block and straight into i2.j.a. The trailing 1 is the last a3.ed argument.
            l3.d_2 decoration = l3.e_2.c(-609710734, new a3.ed(this.$title, this.$dragHandlesEnabled, this.$isDismissable, this.$scrollState, this.$interactionSource, this.$isInteractive, this.$header, this.$titleContent, this.$accentColor, colors, 1), composerImpl);
            Function1 onDismiss = this.$onDismiss;
            i2.v0_2 wrapTitle = this.$wrapTitle;
            int i = this.$titleMaxLines;
            // $header, $titleContent and $accentColor reach i2.j.a only through decoration.
            // Position twelve is always null and the final int is 0.
            i2.j.a(this.$title, onDismiss, modifierClickable, this.$dragHandlesEnabled, this.$textStyle, wrapTitle, this.$headerBackgroundColor, this.$isDismissable, i, this.$titleMinLines, this.$scrollState, null, this.$interactionSource, colorValue, decoration, composerImpl, 0);
        } else {
            composerImpl.R();
        }
        return kotlin.Unit.INSTANCE;
    }
}
