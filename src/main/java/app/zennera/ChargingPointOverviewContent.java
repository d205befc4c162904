/*
 * Renders charging point overview content as a two-argument function taking a Composer and an int
 * flags value, always returning Unit. The column branch builds spacing and a padding from the
 * small margin dimension, then hands the modifier, padding and an IxvaVelLazyColumnContent made
 * from the state and both callbacks to b0.c_2.c. The sheet branch gives the same four stored
 * values straight to ChargingStationUiKt.IxvaVelSheet. All four fields are fixed at construction,
 * so each instance renders one captured state with one pair of callbacks.
 */
package app.zennera;

import app.ixvavel.IxvaVelLazyColumnContent;
import app.chargingstation.ui.ChargingStationUiKt;
import app.ui.resources.DimenResources;
import app.uistate.UiState;

import c50.Unit;

import com.bravara.ev.R;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.coroutines2.m_2;
import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import r50.Function2;
import r50.a_2;

import predicate.util.r_2;

import app.layout2.e_2;
import app.layout2.i_2;
import app.layout2.k_2;

/**
 * One class serves two lambdas. The constructor that ran sets $r8$classId, and invoke branches on
 * it: 0 builds the column, and any other value shows IxvaVelSheet.
 */
public final class ChargingPointOverviewContent implements Function2 {
    /**
     * Only 0 and 1 are ever assigned, one by each constructor.
     */
    public final int $r8$classId;
    public final r_2 modifier;
    public final Function1 onSelect;
    public final UiState state;
    public final a_2 onAction;

    /**
     * Always selects the IxvaVelSheet branch; the trailing int is ignored.
     */
    public ChargingPointOverviewContent(r_2 modifier2, UiState uiState, a_2 function0, Function1 function1, int i) {
        this.$r8$classId = 1;
        this.modifier = modifier2;
        this.state = uiState;
        this.onAction = function0;
        this.onSelect = function1;
    }

    @Override // r50.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Flags 2 give O the arguments 0 and false, flags 3 give 1 and true; when O
                // returns false nothing is built and R is called instead.
                if (composerImpl.O(intValue & 1, (intValue & 3) != 2)) {
                    e_2 spacing = k_2.a;
                    // The small margin dimension is read through the composer, so it is resolved
                    // during composition on each run of this branch.
                    i_2 padding = k_2.g(DimenResources.dimension(composerImpl, R.dimen.margin_small));
                    UiState uiState = this.state;
                    // The single | rather than || makes h and both f calls run every time, even
                    // after an earlier one has returned true.
                    boolean h = composerImpl.h(uiState);
                    a_2 onAction = this.onAction;
                    boolean f = h | composerImpl.f(onAction);
                    Function1 function1 = this.onSelect;
                    boolean f2 = f | composerImpl.f(function1);
                    Object L = composerImpl.L();
                    // A new content object is built and handed to j0 only when a check returned
                    // true or L equals the m_2.a marker; otherwise the object from L() is reused.
                    if (f2 || L == m_2.a) {
                        L = new IxvaVelLazyColumnContent(uiState, function1, onAction);
                        composerImpl.j0(L);
                    }
                    b0.c_2.c(this.modifier, null, null, padding, null, null, false, null, (Function1) L, composerImpl, 0, 494);
                } else {
                    composerImpl.R();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                // Ignores obj2, so the flags that gate the column branch have no effect on the
                // sheet.
                ChargingStationUiKt.IxvaVelSheet(t_2.D(1), composer2, this.onSelect, this.state, this.onAction, this.modifier);
                return unit;
        }
    }

    /**
     * Selects the column branch; all four arguments are stored without null checks.
     */
    public ChargingPointOverviewContent(r_2 modifier, UiState state, a_2 onAction, Function1 onSelect) {
        this.$r8$classId = 0;
        this.modifier = modifier;
        this.state = state;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }
}
