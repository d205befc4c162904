/*
 * Zero-argument callback that, depending on the filter index given at construction, makes sure the
 * operator filter toggle on the activity's view model is on and then asks the view model to update
 * its operators with a pair of FieldMapper functions. Indices 0 and 1 each have their own pair of
 * mapper arguments, and any other index falls to the default pair. Every branch returns Unit.
 */
package app.filter.operator;

import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity;
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.embedded.FieldMapper;

import androidx.databinding.ObservableBoolean;

public final class OperatorFilterCallback implements Function0<Object> {
    public final int filter;
    public final OperatorFilterActivity activity;

    public OperatorFilterCallback(OperatorFilterActivity operatorFilterActivity, int filter) {
        this.filter = filter;
        this.activity = operatorFilterActivity;
    }

    @Override
    public final Object invoke() {
        // The three branches differ only in the integer arguments given to the two FieldMapper
        // instances, so a change to the enable-then-update sequence has to be made in each branch.
        switch (this.filter) {
            case 0:
                Unit unit = Unit.INSTANCE;
                OperatorFilterViewModel operatorFilterViewModel = (OperatorFilterViewModel) this.activity.getViewModel();
                ObservableBoolean toggleState = operatorFilterViewModel.isFilterEnabled();
                // The toggle is switched on before updateOperators, so the update always runs with
                // the filter enabled; a toggle that is already on is left untouched.
                if (!toggleState.get()) {
                    toggleState.set(true);
                }
                operatorFilterViewModel.updateOperators((kotlin.jvm.functions.Function1) new FieldMapper(12), (kotlin.jvm.functions.Function1) new FieldMapper(13));
                return unit;
            case 1:
                Unit unit2 = Unit.INSTANCE;
                OperatorFilterViewModel operatorFilterViewModel2 = (OperatorFilterViewModel) this.activity.getViewModel();
                ObservableBoolean toggleState2 = operatorFilterViewModel2.isFilterEnabled();
                if (!toggleState2.get()) {
                    toggleState2.set(true);
                }
                operatorFilterViewModel2.updateOperators((kotlin.jvm.functions.Function1) new FieldMapper(10), (kotlin.jvm.functions.Function1) new FieldMapper(11));
                return unit2;
            default:
                Unit unit3 = Unit.INSTANCE;
                OperatorFilterViewModel operatorFilterViewModel3 = (OperatorFilterViewModel) this.activity.getViewModel();
                ObservableBoolean toggleState3 = operatorFilterViewModel3.isFilterEnabled();
                if (!toggleState3.get()) {
                    toggleState3.set(true);
                }
                operatorFilterViewModel3.updateOperators((kotlin.jvm.functions.Function1) new FieldMapper(14), (kotlin.jvm.functions.Function1) new FieldMapper(15));
                return unit3;
        }
    }
}
