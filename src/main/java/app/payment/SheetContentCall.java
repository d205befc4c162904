/*
 * Forwards a modifier, an enabled flag, a checked state, its change callback and a content
 * callback to one of three checkbox-style composables chosen by variant. Variant 0 calls
 * TermsAndConditionsCheckbox, 1 calls CreditCardEntryContent, and any other value calls
 * TermsCheckbox. The composer's Integer argument is ignored. Instead, the stored flags, with the
 * lowest bit forced on, go through updateChangedFlags, and each branch returns Unit.
 */
package app.payment;

import base.Unit;

import compose.CreditCardEntryRoute;

import shared.EvUiKt;

import functions.Function0;
import functions.Function2;

import kotlin.jvm.functions.Function1;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import tariff.ScreenComposablesKt;

import predicate.util.Modifier2;

public final class SheetContentCall implements Function2 {
    public final int variant;
    public final Function0 content;
    public final boolean enabled;
    public final int flags;
    public final boolean isChecked;
    public final Function1 onCheckedChange;
    public final Modifier2 modifier;

    /**
     * Argument order is modifier, enabled, checked, change callback, content, flags, then the
     * variant last; each branch passes the values in that same order.
     */
    public SheetContentCall(Modifier2 modifier2, boolean z, boolean z2, Function1 function1, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.modifier = modifier2;
        this.enabled = z;
        this.isChecked = z2;
        this.onCheckedChange = function1;
        this.content = function0;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case returns directly, so nothing falls through and no shared return follows the
        // switch.
        switch (this.variant) {
            case 0:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenComposablesKt.TermsAndConditionsCheckbox(this.modifier, this.enabled, this.isChecked, this.onCheckedChange, this.content, composer2, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                CreditCardEntryRoute.CreditCardEntryContent(this.modifier, this.enabled, this.isChecked, this.onCheckedChange, this.content, composer3, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                EvUiKt.TermsCheckbox(this.modifier, this.enabled, this.isChecked, this.onCheckedChange, this.content, composer4, ComposerKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
