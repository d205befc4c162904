/*
 * When invoked with a composer and a changed int, looks up two text styles from c3.n0_2 tokens. It
 * then passes a value derived from the first style, plus an a3.fc_2 block holding the five
 * captures and the second style, to d3.t_2.a.
 */
package app.ui;

public final class ComposableContentWrapper implements r50.d_2 {
    public final r50.d_2 $content;
    public final long $endTime;
    public final l3.d_2 $overlay;
    public final r50.d_2 $sheetContent;
    public final long $startTime;

    public ComposableContentWrapper(r50.d_2 content, l3.d_2 overlay, r50.d_2 sheetContent,
                              long startTime, long endTime) {
        this.$content = content;
        this.$overlay = overlay;
        this.$sheetContent = sheetContent;
        this.$startTime = startTime;
        this.$endTime = endTime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        int changed = ((Number) obj2).intValue();
        d3.s_2 composerImpl = (d3.s_2) composer;
        // The second argument of O is false only when changed & 3 equals 2, for example 2 or 6. If
        // O returns false, R is called and no content is built.
        if (composerImpl.O(changed & 1, (changed & 3) != 2)) {
            d5.q0_2 textStyle = a3.je_2.a(c3.n0_2.h, composerImpl);
            d5.q0_2 contentTextStyle = a3.je_2.a(c3.n0_2.b, composerImpl);
            long j = this.$startTime;
            long j2 = this.$endTime;
            d3.t_2.a(a3.nd_2.a.a(textStyle), l3.e_2.c(969655473, new a3.fc_2(this.$content, this.$overlay, this.$sheetContent, contentTextStyle, j, j2), composerImpl), composerImpl, 56);
        } else {
            composerImpl.R();
        }
        return kotlin.Unit.INSTANCE;
    }
}
