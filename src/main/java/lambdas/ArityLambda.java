/*
 * A single Function2 class serves three composable calls. The arity value set by the constructor
 * picks the call: 0 and 1 forward to UiHelper.WelcomeScreen, and 2 forwards to SliderKt.Slider.
 * The fields are typed Object so that each constructor can store different argument types, and
 * invoke casts them back case by case.
 */
package lambdas;

import app.slider.SliderKt;
import app.ui.shared.UiHelper;

import app.coroutines2.n_2;
import app.coroutines2.s_2;
import app.coroutines2.t_2;
import app.coroutines2.z0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import predicate.util.Modifier2;

import x50.c_2;

public final class ArityLambda implements Function2 {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only case 0 reads the incoming changed flags. Cases 1 and 2 replace them with fixed
        // values.
        switch (this.arity) {
            case 0:
                Modifier2 scope = (Modifier2) this.content;
                n_2 composer = (n_2) obj;
                int changed = (Integer) obj2;
                // For example, changed = 2 gives shouldRun false, while changed = 3 or 0 gives
                // true. O then decides using this result together with bit 0 of changed.
                boolean shouldRun = (changed & 3) != 2;
                s_2 composerImpl = (s_2) composer;
                // Skips the content when the composer reports nothing changed
                if (composerImpl.O(changed & 1, shouldRun)) {
                    UiHelper.WelcomeScreen(scope, this.spacing, (r50.a_2) leading, (r50.a_2) trailing, (r50.a_2) footer, composerImpl, 0);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            case 1:
                n_2 composer2 = (n_2) obj;
                ((Integer) obj2).intValue();
                // The incoming integer is ignored here, and the fixed flags t_2.D(1) are sent
                // instead.
                int iUpdateChangedFlags = t_2.D(1);
                UiHelper.WelcomeScreen((Modifier2) this.content, this.spacing, (r50.a_2) leading, (r50.a_2) trailing, (r50.a_2) footer, composer2, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                n_2 composer3 = (n_2) obj;
                ((Integer) obj2).intValue();
                // The slider path uses a different fixed base, 3073, passed through t_2.D. The
                // casts assume the Function1 constructor stored these objects.
                int iUpdateChangedFlags2 = t_2.D(3073);
                SliderKt.Slider((Function1) this.content, (c_2) leading, (x50.b_2) trailing, (z0_2) footer, this.spacing, composer3, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Set to 0, 1 or 2 only by the constructors below. It decides which branch invoke runs and how
     * the Object fields are cast.
     */
    public final int arity;
    public final Object content;
    public final Object leading;
    public final Object trailing;
    public final Object footer;
    public final float spacing;

    /**
     * Sets arity to 2. The trailing int is not stored.
     */
    public ArityLambda(Function1 content, c_2 leading, x50.b_2 trailing, z0_2 footer, float spacing, int i) {
        this.arity = 2;
        this.content = content;
        this.leading = leading;
        this.trailing = trailing;
        this.footer = footer;
        this.spacing = spacing;
    }

    public ArityLambda(Modifier2 content, float spacing, r50.a_2 leading, r50.a_2 trailing, r50.a_2 footer) {
        this.arity = 0;
        this.content = content;
        this.spacing = spacing;
        this.leading = leading;
        this.trailing = trailing;
        this.footer = footer;
    }

    /**
     * Matches the constructor above except for the extra int, which selects arity 1 and is
     * otherwise not stored.
     */
    public ArityLambda(Modifier2 content, float spacing, r50.a_2 leading, r50.a_2 trailing, r50.a_2 footer, int i) {
        this.arity = 1;
        this.content = content;
        this.spacing = spacing;
        this.leading = leading;
        this.trailing = trailing;
        this.footer = footer;
    }

}
