/*
 * A function object that captures every argument of ScreenComposablesKt.CustomerDataForm: the
 * modifier, the UI model, the enabled flag, the step button config, six callbacks and a validator.
 * It also keeps the caller's changed flags. Each invocation repeats that call with the composer
 * passed in as the first argument, and it always returns Unit.INSTANCE.
 */
package app.ui.form;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.profile.UserDataUiModel;

import app.ui.screens2.ScreenComposablesKt;

import app.ui.stepbutton.StepButtonConfig;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import predicate.util.Modifier2;

public final class StepButtonContent implements Function2 {
    public final Modifier2 $modifier;
    public final UserDataUiModel $layoutState;
    public final boolean $enabled;
    public final StepButtonConfig $config;
    public final Function1 $onSelect;
    public final Function1 $onDismiss;
    public final Function1 $onClear;
    public final Function1 $onInput;
    public final Function1 $onSubmit;
    public final Function1 $onFocusChange;
    public final Function0 $validator;
    /**
     * These are the changed flags of the original call, and invoke adjusts them before passing
     * them on.
     */
    public final int $$changed;

    public StepButtonContent(Modifier2 modifier, UserDataUiModel layoutState, boolean enabled, StepButtonConfig config, Function1 onSelect, Function1 onDismiss, Function1 onClear, Function1 onInput, Function1 onSubmit, Function1 onFocusChange, Function0 validator, int changed) {
        this.$modifier = modifier;
        this.$layoutState = layoutState;
        this.$enabled = enabled;
        this.$config = config;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$onClear = onClear;
        this.$onInput = onInput;
        this.$onSubmit = onSubmit;
        this.$onFocusChange = onFocusChange;
        this.$validator = validator;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The lowest bit is forced on before updateChangedFlags sees the value. Stored flags 0 or
        // 1 both become 1, and 4 becomes 5. The second argument of invoke is ignored.
        int changedFlags = ComposerKt.updateChangedFlags(this.$$changed | 1);
        ScreenComposablesKt.CustomerDataForm(this.$modifier, this.$layoutState, this.$enabled, this.$config, this.$onSelect, this.$onDismiss, this.$onClear, this.$onInput, this.$onSubmit, this.$onFocusChange, this.$validator, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
