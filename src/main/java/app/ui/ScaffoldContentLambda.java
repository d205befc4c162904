/*
 * Holds the arguments of one a3.v9_2.a call and replays it when invoked with a composer, passing
 * the slot callbacks, FAB position, two long values, insets and color scheme back in constructor
 * order. The second argument must be an Integer and is otherwise unused.
 */
package app.ui;

public final class ScaffoldContentLambda implements r50.d_2 {

    public final l3.d_2 $colorScheme;
    public final long $contentColor;
    /**
     * Forwarded as a plain int argument, not as part of any flag word.
     */
    public final int $fabPosition;
    public final s3.r_2 $modifier;
    public final r50.d_2 $bottomBar;
    public final r50.d_2 $fabSlot;
    public final r50.d_2 $snackbarSlot;
    public final r50.d_2 $topBarSlot;
    public final z1.v2 $insets;
    public final long $topBarColor;
    public final int $changed;
    public final int $default;

    public ScaffoldContentLambda(s3.r_2 modifier, r50.d_2 topBarSlot, r50.d_2 snackbarSlot, r50.d_2 fabSlot, r50.d_2 bottomBar, int fabPosition, long topBarColor, long contentColor, z1.v2 insets, l3.d_2 colorScheme, int changed, int defaultFlags) {
        this.$modifier = modifier;
        this.$topBarSlot = topBarSlot;
        this.$snackbarSlot = snackbarSlot;
        this.$fabSlot = fabSlot;
        this.$bottomBar = bottomBar;
        this.$fabPosition = fabPosition;
        this.$topBarColor = topBarColor;
        this.$contentColor = contentColor;
        this.$insets = insets;
        this.$colorScheme = colorScheme;
        this.$changed = changed;
        this.$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        d3.n_2 composer = (d3.n_2) p1;
        ((Integer) p2).getClass();
        // Only $changed passes through d3.t_2.D, after its lowest bit is set (2 becomes 3);
        // $default is forwarded untouched as the last argument.
        int iUpdateChangedFlags = d3.t_2.D(this.$changed | 1);
        a3.v9_2.a(this.$modifier, this.$topBarSlot, this.$snackbarSlot, this.$fabSlot, this.$bottomBar, this.$fabPosition, this.$topBarColor, this.$contentColor, this.$insets, this.$colorScheme, composer, iUpdateChangedFlags, this.$default);
        return c50.f0_2.a;
    }
}
