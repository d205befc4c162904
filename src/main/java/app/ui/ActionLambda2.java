/*
 * Stores the arguments of one of three calls and replays that call when invoked with a composer
 * and an int, choosing the target by kind: 0 calls a3.m9_2.d, 1 calls b0.c_2.c and any other value
 * calls b0.c_2.d. The second constructor fixes kind at 0, while the first takes kind from its
 * caller and fills the fields with values that only the kind 1 and default branches can cast. The
 * Object-typed fields are cast back per branch, so what a field holds depends on kind, not on its
 * name. Every branch sets bit 0 of $changed, passes it through d3.t_2.D, forwards $changed1
 * unchanged and returns kotlin.Unit.INSTANCE.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

public final class ActionLambda2 implements r50.d_2 {
    public final int kind;
    public final Object $action;
    public final s3.r_2 $this_drawWithContent;
    public final boolean $enabled;
    public final Object isDarkTheme;
    public final Object intensity;
    public final Object extra;
    public final z1.w1_2 shape;
    public final Object tertiaryLabelStyle;
    public final c50.f_2 $rowContent;
    public final int $changed;
    public final int $changed1;

    /**
     * Callers must pass a nonzero kind, because case 0 would cast the b2.x_2 stored in $action to
     * r50.a_2. first and second are typed as Object because kind 1 reads them as z1.j and s3.d_2,
     * while the other kinds read them as z1.h_2 and s3.i_2.
     */
    public ActionLambda2(s3.r_2 modifier, b2.x_2 textState, z1.w1_2 shape, Object first, Object second, v1.k1_2 extra, boolean enabled, t1.i_2 labelStyle, Function1 rowContent, int changed, int changed1, int kind) {
        this.kind = kind;
        this.$this_drawWithContent = modifier;
        this.$action = textState;
        this.shape = shape;
        this.isDarkTheme = first;
        this.intensity = second;
        this.extra = extra;
        this.$enabled = enabled;
        this.tertiaryLabelStyle = labelStyle;
        this.$rowContent = rowContent;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    /**
     * Case 0 of invoke reads each field set here back with exactly the type given to this
     * parameter.
     */
    public ActionLambda2(r50.a_2 action, s3.r_2 modifier, boolean enabled, z3.o0_2 rowHeaders, a3.b1_2 colorScheme, a3.g1_2 decorItem, z1.w1_2 shape, hs.c_2 state, l3.d_2 rowContent, int changed, int changed1) {
        this.kind = 0;
        this.$action = action;
        this.$this_drawWithContent = modifier;
        this.$enabled = enabled;
        this.isDarkTheme = rowHeaders;
        this.intensity = colorScheme;
        this.extra = decorItem;
        this.shape = shape;
        this.tertiaryLabelStyle = state;
        this.$rowContent = rowContent;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                r50.a_2 action = (r50.a_2) this.$action;
                z3.o0_2 rowHeaders = (z3.o0_2) this.isDarkTheme;
                a3.b1_2 colorScheme = (a3.b1_2) this.intensity;
                a3.g1_2 decorItem = (a3.g1_2) this.extra;
                hs.c_2 state = (hs.c_2) this.tertiaryLabelStyle;
                l3.d_2 superscriptContent = (l3.d_2) this.$rowContent;
                d3.n_2 composer = (d3.n_2) obj;
                ((Number) obj2).intValue();
                // The int in obj2 is read but not used. The value passed on comes from $changed
                // with bit 0 forced on, so 4 becomes 5 and 5 stays 5.
                int changed = d3.t_2.D(this.$changed | 1);
                a3.m9_2.d(action, this.$this_drawWithContent, this.$enabled, rowHeaders, colorScheme, decorItem, this.shape, state, superscriptContent, composer, changed, this.$changed1);
                break;
            }
            case 1: {
                b2.x_2 textState = (b2.x_2) this.$action;
                z1.j layoutParams = (z1.j) this.isDarkTheme;
                s3.d_2 predicateSet = (s3.d_2) this.intensity;
                v1.k1_2 topicSelectionState = (v1.k1_2) this.extra;
                t1.i_2 fiUpdateState = (t1.i_2) this.tertiaryLabelStyle;
                Function1 onChange = (Function1) this.$rowContent;
                d3.n_2 composer = (d3.n_2) obj;
                ((Number) obj2).intValue();
                int changed = d3.t_2.D(this.$changed | 1);
                // Argument order differs from case 0: the modifier goes first, textState second
                // and $enabled seventh, so a field's position in the call changes with kind.
                b0.c_2.c(this.$this_drawWithContent, textState, this.shape, layoutParams, predicateSet, topicSelectionState, this.$enabled, fiUpdateState, onChange, composer, changed, this.$changed1);
                break;
            }
            default: {
                b2.x_2 textState = (b2.x_2) this.$action;
                z1.h_2 layoutState = (z1.h_2) this.isDarkTheme;
                s3.i_2 navState = (s3.i_2) this.intensity;
                v1.k1_2 topicSelectionState = (v1.k1_2) this.extra;
                t1.i_2 fiUpdateState = (t1.i_2) this.tertiaryLabelStyle;
                Function1 onChange = (Function1) this.$rowContent;
                d3.n_2 composer = (d3.n_2) obj;
                ((Number) obj2).intValue();
                int changed = d3.t_2.D(this.$changed | 1);
                b0.c_2.d(this.$this_drawWithContent, textState, this.shape, layoutState, navState, topicSelectionState, this.$enabled, fiUpdateState, onChange, composer, changed, this.$changed1);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
