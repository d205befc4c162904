/*
 * Four callbacks share this class: the constructor used fixes $r8$classId, and each branch gives
 * the seven Object fields and $default its own meaning. Branch 0 is a scaffold measure pass. It
 * measures the top bar, snackbar, FAB and bottom bar slots, derives FAB and snackbar offsets and
 * the content padding, stores that padding in paddingState, measures the main content, and returns
 * a layout whose placement block receives all of these. Branches 1 to 3 each replay a different
 * composable call with a composer.
 */
package app.ui;

public final class ScaffoldSlotLambda implements r50.d_2 {

    // Selects which of the merged lambdas invoke runs.
    public final int $r8$classId;
    public final Object insets;
    public final Object topBar;
    public final Object snackbar;
    public final Object fab;
    public final Object bottomBar;
    public final Object content;
    public final Object paddingState;
    /**
     * Holds the FAB position code for branch 0, the changed flags for branches 1 and 3, and the
     * default flags for branch 2.
     */
    public final int $default;

    /**
     * Sets branch 0; fabPosition is kept in $default and chooses the FAB's horizontal rule during
     * measuring.
     */
    public ScaffoldSlotLambda(z1.v2 insets, r50.d_2 topBar, r50.d_2 snackbar, r50.d_2 fab, int fabPosition, r50.d_2 bottomBar, a3.u9_2 paddingState, r50.d_2 content) {
        this.$r8$classId = 0;
        this.insets = insets;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.fab = fab;
        this.$default = fabPosition;
        this.bottomBar = bottomBar;
        this.paddingState = paddingState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$r8$classId) {
            case 0: {
                z1.v2 insets = (z1.v2) this.insets;
                r50.d_2 topBar = (r50.d_2) this.topBar;
                r50.d_2 snackbar = (r50.d_2) this.snackbar;
                r50.d_2 fab = (r50.d_2) this.fab;
                r50.d_2 bottomBar = (r50.d_2) this.bottomBar;
                a3.u9_2 paddingState = (a3.u9_2) this.paddingState;
                r50.d_2 content = (r50.d_2) this.content;
                q4.r1_2 scope = (q4.r1_2) p1;
                q5.a_2 constraints = (q5.a_2) p2;
                // fabSpacing is a float that is converted to whole pixels with scope.l0 at each
                // use below.
                float fabSpacing = a3.v9_2.a;
                int layoutWidth = q5.a_2.h(constraints.a);
                int layoutHeight = q5.a_2.g(constraints.a);
                long looseConstraints = q5.a_2.a(constraints.a, 0, 0, 0, 0, 10);
                int leftInset = insets.c(scope, scope.getLayoutDirection());
                int rightInset = insets.a(scope, scope.getLayoutDirection());
                int bottomInset = insets.b(scope);
                // Each slot is subcomposed under its a3.w9_2 key, the resulting list is reduced to
                // one measurable by d50.o_2.n0, and that measurable is measured. The top bar gets
                // the same constraints as the bottom bar and the main content.
                q4.h1_2 topBarPlaceable = ((q4.q0_2) d50.o_2.n0(scope.s(a3.w9_2.TopBar, topBar))).C(looseConstraints);
                q4.q0_2 snackbarMeasurable = (q4.q0_2) d50.o_2.n0(scope.s(a3.w9_2.Snackbar, snackbar));
                // Snackbar and FAB constraints are adjusted by the negated insets: left 16 and
                // right 8 give a horizontal offset of -24, and a bottom inset of 24 gives -24
                // vertically.
                int horizontalOffset = -leftInset - rightInset;
                int verticalOffset = -bottomInset;
                q4.h1_2 snackbarPlaceable = snackbarMeasurable.C(q5.b_2.i(horizontalOffset, verticalOffset, looseConstraints));
                q4.h1_2 fabPlaceable = ((q4.q0_2) d50.o_2.n0(scope.s(a3.w9_2.Fab, fab))).C(q5.b_2.i(horizontalOffset, verticalOffset, looseConstraints));
                int fabWidth = fabPlaceable.a;
                int fabPosition = this.$default;
                a3.s5_2 fabPlacement;
                // A FAB measured at 0 by 0 counts as absent; fabPlacement stays null, which drops
                // it from the FAB offset and snackbar calculations below.
                if (fabWidth == 0 && fabPlaceable.b == 0) {
                    fabPlacement = null;
                } else {
                    int fabHeight = fabPlaceable.b;
                    int spacingPx;
                    int fabLeft;
                    int endSpacingPx;
                    // Position 0 sits at the start edge, 2 and 3 at the end edge, and any other
                    // value is centred. With width 1080, FAB width 168, spacing 48 and no insets,
                    // position 0 in Ltr gives left 48, position 2 in Ltr gives 1080 - 48 - 168 =
                    // 864, and centring gives (1080 - 168) / 2 = 456.
                    if (fabPosition == 0) {
                        if (scope.getLayoutDirection() == q5.m_2.Ltr) {
                            spacingPx = scope.l0(fabSpacing);
                            fabLeft = spacingPx + leftInset;
                        } else {
                            endSpacingPx = scope.l0(fabSpacing);
                            fabLeft = layoutWidth - endSpacingPx - fabWidth - rightInset;
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        // Adding the left inset and subtracting the right inset before halving
                        // shifts the centre; a left inset of 40 moves the example 456 to 476.
                        fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
                    } else if (scope.getLayoutDirection() != q5.m_2.Ltr) {
                        spacingPx = scope.l0(fabSpacing);
                        fabLeft = spacingPx + leftInset;
                    } else {
                        endSpacingPx = scope.l0(fabSpacing);
                        fabLeft = layoutWidth - endSpacingPx - fabWidth - rightInset;
                    }
                    fabPlacement = new a3.s5_2(fabLeft, fabHeight);
                }
                q4.h1_2 bottomBarPlaceable = ((q4.q0_2) d50.o_2.n0(scope.s(a3.w9_2.BottomBar, bottomBar))).C(looseConstraints);
                int bottomBarWidth = bottomBarPlaceable.a;
                int snackbarOffset = 0;
                int bottomBarEmpty;
                // A 0 by 0 bottom bar is treated as empty, with 1 and 0 used as the flag values.
                if (bottomBarWidth == 0 && bottomBarPlaceable.b == 0) {
                    bottomBarEmpty = 1;
                } else {
                    bottomBarEmpty = 0;
                }
                Integer fabOffsetFromBottom;
                if (fabPlacement != null) {
                    int fabHeight = fabPlacement.b;
                    int offset;
                    int extra;
                    // With a non-empty bottom bar and any position except 3, the FAB rises above
                    // the bar: bar 210, FAB 168 and spacing 48 give 426. Position 3, or an empty
                    // bar, uses spacing plus FAB height plus the bottom inset, so the bar height
                    // is ignored.
                    if (bottomBarEmpty == 0 && fabPosition != 3) {
                        offset = bottomBarPlaceable.b + fabHeight;
                        extra = scope.l0(fabSpacing);
                    } else {
                        offset = scope.l0(fabSpacing) + fabHeight;
                        extra = insets.b(scope);
                    }
                    fabOffsetFromBottom = extra + offset;
                } else {
                    fabOffsetFromBottom = null;
                }
                int snackbarHeight = snackbarPlaceable.b;
                // A snackbar of height 0 keeps offset 0. Otherwise it stacks on the FAB offset if
                // there is one, else on a non-empty bottom bar's height, else on the bottom inset;
                // the 426 example with a 144 snackbar gives 570.
                if (snackbarHeight != 0) {
                    int baseOffset;
                    if (fabOffsetFromBottom != null) {
                        baseOffset = fabOffsetFromBottom;
                    } else {
                        Integer bottomBarHeight = bottomBarPlaceable.b;
                        if (bottomBarEmpty != 0) {
                            bottomBarHeight = null;
                        }
                        baseOffset = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.b(scope);
                    }
                    snackbarOffset = baseOffset + snackbarHeight;
                }
                z1.f1_2 insetsPadding = new z1.f1_2(insets, scope);
                // Top and bottom padding come from the bar heights, converted with scope.R, when a
                // bar is non-empty, and from the insets when it is 0 by 0. Start and end padding
                // always come from the insets for the current layout direction.
                float topPadding = topBarPlaceable.a == 0 && topBarPlaceable.b == 0 ? insetsPadding.d() : scope.R(topBarPlaceable.b);
                float bottomPadding = bottomBarEmpty != 0 ? insetsPadding.a() : scope.R(bottomBarPlaceable.b);
                float startPadding = z1.f_2.m(insetsPadding, scope.getLayoutDirection());
                float endPadding = z1.f_2.l(insetsPadding, scope.getLayoutDirection());
                z1.y1_2 contentPadding = new z1.y1_2(startPadding, topPadding, endPadding, bottomPadding);
                // The padding is stored before the MainContent slot is subcomposed on the next
                // line, so anything that slot reads from paddingState in this pass sees these
                // values.
                paddingState.a.setValue(contentPadding);
                q4.h1_2 bodyPlaceable = ((q4.q0_2) d50.o_2.n0(scope.s(a3.w9_2.MainContent, content))).C(looseConstraints);
                int width;
                int height;
                // width and height are taken straight from the incoming constraints, so the
                // returned layout has that size whatever the slots measured.
                a3.s9_2 placementBlock = new a3.s9_2(bodyPlaceable, topBarPlaceable, snackbarPlaceable, width = layoutWidth, insets, scope, height = layoutHeight, snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffsetFromBottom);
                return scope.r(width, height, d50.u_2.a, placementBlock);
            }
            case 1: {
                z1.w1_2 insets = (z1.w1_2) this.insets;
                yz.g_2 snackbar = (yz.g_2) this.snackbar;
                t1.u1_2 fab = (t1.u1_2) this.fab;
                r50.d_2 topBar = (r50.d_2) this.topBar;
                r50.a_2 bottomBar = (r50.a_2) this.bottomBar;
                r50.a_2 content = (r50.a_2) this.content;
                r50.a_2 paddingState = (r50.a_2) this.paddingState;
                d3.n_2 composer = (d3.n_2) p1;
                ((Integer) p2).intValue();
                // Replays z9.u_2.m with the stored changed flags and their lowest bit set; the
                // second invoke argument is only unboxed.
                z9.u_2.m(insets, snackbar, fab, topBar, bottomBar, content, paddingState, composer, d3.t_2.D(this.$default | 1));
                break;
            }
            case 2: {
                s3.r_2 insets = (s3.r_2) this.insets;
                String topBar = (String) this.topBar;
                d5.q0_2 snackbar = (d5.q0_2) this.snackbar;
                String fab = (String) this.fab;
                d5.q0_2 bottomBar = (d5.q0_2) this.bottomBar;
                String content = (String) this.content;
                r50.a_2 paddingState = (r50.a_2) this.paddingState;
                d3.n_2 composer2 = (d3.n_2) p1;
                ((Integer) p2).getClass();
                // Passes the constant 196609 through d3.t_2.D rather than stored flags, and passes
                // $default raw as the last argument.
                a.b_2.k(insets, topBar, snackbar, fab, bottomBar, content, paddingState, composer2, d3.t_2.D(196609), this.$default);
                break;
            }
            default: {
                s3.r_2 insets = (s3.r_2) this.insets;
                String topBar = (String) this.topBar;
                d5.q0_2 snackbar = (d5.q0_2) this.snackbar;
                String fab = (String) this.fab;
                d3.z0_2 content = (d3.z0_2) this.content;
                r50.a_2 paddingState = (r50.a_2) this.paddingState;
                d3.n_2 composer3 = (d3.n_2) p1;
                ((Integer) p2).getClass();
                int iUpdateChangedFlags3 = d3.t_2.D(this.$default | 1);
                // Reached only from the classId 3 constructor; bottomBar is forwarded as an uncast
                // Object.
                b0.c_2.r(insets, topBar, snackbar, fab, this.bottomBar, content, paddingState, composer3, iUpdateChangedFlags3);
                break;
            }
        }
        return c50.f0_2.a;
    }

    public ScaffoldSlotLambda(z1.w1_2 insets, yz.g_2 snackbar, t1.u1_2 fab, r50.d_2 topBar, r50.a_2 bottomBar, r50.a_2 content, r50.a_2 paddingState, int changed) {
        this.$r8$classId = 1;
        this.insets = insets;
        this.snackbar = snackbar;
        this.fab = fab;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.content = content;
        this.paddingState = paddingState;
        this.$default = changed;
    }

    /**
     * changed is not stored; branch 2 uses a constant flag word instead.
     */
    public ScaffoldSlotLambda(s3.r_2 insets, String topBar, d5.q0_2 snackbar, String fab, d5.q0_2 bottomBar, String content, r50.a_2 paddingState, int changed, int defaultFlags) {
        this.$r8$classId = 2;
        this.insets = insets;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.fab = fab;
        this.bottomBar = bottomBar;
        this.content = content;
        this.paddingState = paddingState;
        this.$default = defaultFlags;
    }

    public ScaffoldSlotLambda(s3.r_2 insets, String topBar, d5.q0_2 snackbar, String fab, Object bottomBar, d3.z0_2 content, r50.a_2 paddingState, int changed) {
        this.$r8$classId = 3;
        this.insets = insets;
        this.topBar = topBar;
        this.snackbar = snackbar;
        this.fab = fab;
        this.bottomBar = bottomBar;
        this.content = content;
        this.paddingState = paddingState;
        this.$default = changed;
    }
}
