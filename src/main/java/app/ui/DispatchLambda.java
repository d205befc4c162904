/*
 * A two-argument callback that stores up to three objects, a boolean and an int, and on invoke
 * forwards them to one of six composable functions chosen by kind. The caller passes a Composer
 * and an Integer. Each branch casts the stored objects to the types its target expects and passes
 * the result of t_2.D on a value whose low bit is set. The fields are final, so one instance
 * always dispatches the same way, and a normal return is always Unit.INSTANCE.
 */
package app.ui;

import app.automation.model.ChargingRangeViews;
import app.charging7.ChargingMode;
import app.coroutines2.Composer;
import app.support2.SectionScope;
import app.ui7.AppUiUtils;
import app.util.AppHelpers;
import c50.Unit;
import app.coroutines2.t_2;
import app.dispatch3.b0_2;
import app.dispatch3.k_2;
import kotlin.jvm.functions.Function1;
import l3.d_2;
import predicate.util.Modifier2;
import r50.Function0;
import r50.Function2;
import screens.ComposeScreens;

public final class DispatchLambda implements Function2 {
    /**
     * Branch selector: 0 to 4 each pick their own target, and any other value, such as 5, falls to
     * the RangeRow default.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object callback;
    /**
     * Changed-flags from the creating call; most branches OR this with 1 before t_2.D, while kind
     * 1 hands it to SwitchRow unchanged.
     */
    public final int changed;

    /**
     * General constructor for kinds with no dedicated overload; the field types must match what
     * that kind's branch casts to, or invoke throws ClassCastException.
     */
    public DispatchLambda(Object first, Object second, boolean flag, Object callback, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                Function0 action = (Function0) this.first;
                Modifier2 modifier = (Modifier2) this.second;
                d_2 content = (d_2) this.callback;
                Composer c = (Composer) p1;

                // The Integer argument is unboxed, which throws on null, but its value is then
                // replaced: for changed = 6 the mask input becomes 6 | 1 = 7.
                int intParam = ((Integer) p2).intValue();
                intParam = this.changed | 1;

                int bitmask = t_2.D(intParam);
                ZipCopier.ClickableContent(action, this.flag, modifier, content, c, bitmask);
                break;

            case 1:
                String label = (String) this.first;
                String value = (String) this.second;
                Function1 action2 = (Function1) this.callback;
                Composer c1 = (Composer) p1;

                int ignored = ((Integer) p2).intValue();

                // This branch builds the mask from the constant 1 and passes changed to SwitchRow
                // as its second argument instead.
                int constBits = t_2.D(1);
                ComposeScreens.SwitchRow(this.flag, this.changed, label, value, action2, c1, constBits);
                break;
            case 2:
                b0_2 controller1 = (b0_2) this.first;
                String currentRoute = (String) this.second;
                Function1 onEvent = (Function1) this.callback;
                Composer c2 = (Composer) p1;

                int mask1 = ((Integer) p2).intValue();

                int normalizedChanged = this.changed | 1;
                int visibilityFlags = t_2.D(normalizedChanged);
                AppHelpers.ObserveState(controller1, currentRoute, this.flag, onEvent, c2, visibilityFlags);
                break;

            case 3:
                k_2 backStack = (k_2) this.first;
                String id = (String) this.second;
                Function1 onEntry = (Function1) this.callback;
                Composer c3 = (Composer) p1;

                int sentinel = ((Integer) p2).intValue();

                int flags = this.changed | 1;
                int result = t_2.D(flags);
                AppHelpers.ObserveResult(backStack, id, this.flag, onEntry, c3, result);
                break;
            case 4:
                Modifier2 mod = (Modifier2) this.second;
                SectionScope scope = (SectionScope) this.first;
                d_2 body = (d_2) this.callback;
                Composer c4 = (Composer) p1;

                int garbage = ((Integer) p2).intValue();

                int adjusted = this.changed | 1;
                int presentationFlags = t_2.D(adjusted);
                AppUiUtils.ToggleSection(mod, scope, this.flag, body, c4, presentationFlags);
                break;
            // Kind 5 and every other unmatched value cast the fields to two Floats and a
            // ChargingMode; a mismatch throws ClassCastException.
            default:
                Float min = (Float) this.first;
                Float max = (Float) this.second;
                ChargingMode mode = (ChargingMode) this.callback;
                Composer c5 = (Composer) p1;

                int verification = ((Integer) p2).intValue();

                int paramBits = this.changed | 1;
                int layoutFlags = t_2.D(paramBits);
                ChargingRangeViews.RangeRow(min, max, this.flag, mode, c5, layoutFlags);
                break;
        }

        return Unit.INSTANCE;
    }

    /**
     * Sets kind 0; the flag comes before the modifier here, unlike the field order.
     */
    public DispatchLambda(Function0 first, boolean flag, Modifier2 second, d_2 callback, int changed) {
        this.kind = 0;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.callback = callback;
        this.changed = changed;
    }

    public DispatchLambda(Modifier2 second, SectionScope first, boolean flag, d_2 callback, int changed) {
        this.kind = 4;
        this.second = second;
        this.first = first;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Sets kind 1, taking the flag and changed ahead of the label, value and callback.
     */
    public DispatchLambda(boolean flag, int changed, String first, String second, Function1 callback, int unused) {
        this.kind = 1;
        this.flag = flag;
        this.changed = changed;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }
}
