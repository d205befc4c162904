/*
 * Holds a title, subtitle, modifier, color as a long and changed flags, and on each invoke passes
 * them with the received composer to ZendaVo, the flags ORed with 1 before t_2.D.
 */
package app.ui10;

import app.zendavo.ZendaVoKt;
import c50.f0_2;
import app.coroutines2.n_2;
import app.coroutines2.t_2;
import predicate.util.r_2;

/**
 * Replays ZendaVo with the captured arguments. The changed argument of invoke is ignored.
 */
public final class ZendaVoLambda implements r50.d_2 {
    public final String $subtitle;
    public final r_2 $modifier;
    public final long $color;
    /**
     * Flags from the original call; when sent, 0 becomes 1 and 6 becomes 7, while odd values pass
     * unchanged.
     */
    public final int $$changed;
    public final String $title;

    public ZendaVoLambda(String title, String subtitle, r_2 modifier, long color, int changed) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$modifier = modifier;
        this.$color = color;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ZendaVoKt.ZendaVo(this.$title, this.$subtitle, this.$modifier, this.$color, (n_2) composer, t_2.D(this.$$changed | 1));
        return f0_2.a;
    }
}
