/*
 * Captures every argument of a DialogScreens.StreetSelectionContent call so the call can be run
 * later as a two-argument function. The function takes a composer and an integer, and it returns
 * Unit.
 */
package app.databank.streetselection;

import app.ui.dialogs.DialogScreens;

import app.coroutines2.n_2;
import app.coroutines2.t_2;

import app.editing.x_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import predicate.util.Modifier2;

public final class SelectionPanelLambda implements Function2 {
    public final x_2 appTheme;
    /**
     * These are the flags passed by the call site. invoke ORs in bit 1 and passes the result
     * through t_2.D before forwarding it.
     */
    public final int changedFlags;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final Function1 onCancel;
    public final r50.a_2 onConfirm;
    public final Function1 onSelected;
    public final r50.a_2 onSelectedDefault;
    public final List options;
    public final Modifier2 parentScope;

    public SelectionPanelLambda(Modifier2 parentScope, x_2 appTheme, List options, boolean isEnabled, boolean isExpanded, Function1 onSelected, r50.a_2 onSelectedDefault, Function1 onCancel, r50.a_2 onConfirm, int changedFlags) {
        this.parentScope = parentScope;
        this.appTheme = appTheme;
        this.options = options;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.onSelected = onSelected;
        this.onSelectedDefault = onSelectedDefault;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        ((Integer)obj).getClass();
        int iUpdateChangedFlags = t_2.D(this.changedFlags | 1);
        // Each captured value is forwarded unchanged, in the order the constructor received it.
        // The first invoke argument is cast to the composer type n_2.
        DialogScreens.StreetSelectionContent(parentScope, appTheme, options, isEnabled, isExpanded, onSelected, onSelectedDefault, onCancel, onConfirm, (n_2) composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
