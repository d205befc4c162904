/*
 * Captures the full argument list of CreditCardEntryRoute.EnterSepaScreen and replays that call
 * when invoked with a composer. The arguments are the IBAN, account-holder and checkbox UI states,
 * the step-button config, the enabled flag, three text and focus callbacks, and two action
 * callbacks. Both changed values pass through t_2.D before the call, and only the first has bit 0
 * forced on. defaults is passed as stored.
 */
package app.ui.dispatch;

import c50.f0_2;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import compose.CreditCardEntryRoute;

import kotlin.jvm.functions.Function1;

import app.checkbox.AccountHolderInputFieldUiState;
import app.checkbox.CheckboxUiState;
import app.checkbox.IbanInputFieldUiState;

import app.ui.stepbutton.StepButtonConfig;

public final class EnterSepaContent implements r50.d_2 {
    public final s3.r_2 modifier;
    public final IbanInputFieldUiState ibanInputFieldUiState;
    public final AccountHolderInputFieldUiState accountHolderInputFieldUiState;
    public final CheckboxUiState checkboxUiState;
    public final StepButtonConfig stepButtonConfig;
    public final boolean enabled;
    public final Function1 onSepaOwnerChanged;
    public final Function1 onSepaIbanChanged;
    public final Function1 onFocusChanged;
    public final r50.a_2 onPrimaryAction;
    public final r50.a_2 onSecondaryAction;
    /**
     * changed and changed1 are the two flag words handed to EnterSepaScreen. They arrive as the
     * constructor's i and i2 and are converted on every invoke, not at construction.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public EnterSepaContent(s3.r_2 modifier, IbanInputFieldUiState ibanInputFieldUiState, AccountHolderInputFieldUiState accountHolderInputFieldUiState, CheckboxUiState checkboxUiState, StepButtonConfig stepButtonConfig, boolean enabled, Function1 onSepaOwnerChanged, Function1 onSepaIbanChanged, Function1 onFocusChanged, r50.a_2 onPrimaryAction, r50.a_2 onSecondaryAction, int i, int i2, int i3) {
        this.modifier = modifier;
        this.ibanInputFieldUiState = ibanInputFieldUiState;
        this.accountHolderInputFieldUiState = accountHolderInputFieldUiState;
        this.checkboxUiState = checkboxUiState;
        this.stepButtonConfig = stepButtonConfig;
        this.enabled = enabled;
        this.onSepaOwnerChanged = onSepaOwnerChanged;
        this.onSepaIbanChanged = onSepaIbanChanged;
        this.onFocusChanged = onFocusChanged;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        // For example, a stored changed of 6 becomes 7 before conversion, while changed1 gets no
        // extra bit.
        int updatedChanged = t_2.D(this.changed | 1);
        int updatedChanged1 = t_2.D(this.changed1);
        CreditCardEntryRoute.EnterSepaScreen(this.modifier, this.ibanInputFieldUiState, this.accountHolderInputFieldUiState, this.checkboxUiState, this.stepButtonConfig, this.enabled, this.onSepaOwnerChanged, this.onSepaIbanChanged, this.onFocusChanged, this.onPrimaryAction, this.onSecondaryAction, composer, updatedChanged, updatedChanged1, this.defaults);
        return f0_2.a;
    }
}
