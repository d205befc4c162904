/*
 * Holds the arguments of a selectable dropdown and, when invoked with a composer, hands them to
 * one of two dropdown composables. The constructor used picks the variant: the one that takes the
 * label before the label list sets variant 1, and the one that takes the callback before the label
 * sets variant 0. Both constructors store the same fields.
 */
package app.invoice.ui3;

import app.navstate.TextStyle;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import app.core.Unit;

import app.function.Function2;

import app.ui.screens2.DropdownComposables;

import app.viewutil.ViewUtils;

import predicate.util.Modifier2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class BottomSheetButtonContent implements Function2 {
    /**
     * Set only by the constructors, to 0 or 1. Invoke sends 0 to ViewUtils.SelectableDropdown and
     * any other value to DropdownComposables.SelectableDropdown.
     */
    public final int variant;
    public final Modifier2 modifier;
    public final TextStyle textStyle;
    public final long color;

    /**
     * Forwarded next to color and contentColor, as the third colour argument of either dropdown.
     */
    public final long borderColor;

    public final String label;
    /**
     * Selection callback, passed to the dropdown unchanged.
     */
    public final Function1 onClick;
    public final List labels;
    public final long contentColor;
    public final List icons;

    public BottomSheetButtonContent(Modifier2 modifier, TextStyle textStyle, long j, long j2, long j3, List list, String str, List list2, Function1 function1, int i) {
        this.variant = 1;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.color = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.icons = list;
        this.label = str;
        this.labels = list2;
        this.onClick = function1;
    }

    public BottomSheetButtonContent(Modifier2 modifier, TextStyle textStyle, long j, long j2, long j3, List list, Function1 function1, String str, List list2, int i) {
        this.variant = 0;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.color = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.icons = list;
        this.onClick = function1;
        this.label = str;
        this.labels = list2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument of invoke is not read. Each branch passes its own constant through
        // updateChangedFlags as the changed flags instead.
        switch (this.variant) {
            case 0:
                ViewUtils.SelectableDropdown(ComposerKt.updateChangedFlags(113246209), this.color, this.contentColor, this.borderColor, composer, this.textStyle, this.label, this.icons, this.labels, this.onClick, this.modifier);
                break;
            default:
                DropdownComposables.SelectableDropdown(ComposerKt.updateChangedFlags(14155777), this.color, this.contentColor, this.borderColor, composer, this.textStyle, this.label, this.icons, this.labels, this.onClick, this.modifier);
                break;
        }
        return Unit.instance;
    }
}
