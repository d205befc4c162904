/*
 * Stores the arguments of one of two screen calls and replays them when invoked as a two-argument
 * function of a composer and an Integer. The first constructor sets kind 0, and invoke then calls
 * CreditCardEntryRoute.Content. The second constructor sets kind 1, and invoke then calls
 * CollectionUtils.ListScreen. The same untyped fields hold different things per kind, so invoke
 * casts each one back to the type that the matching constructor stored.
 */
package app.charging2;

import app.lists.CollectionUtils;
import app.station.ui.FavouriteUiState;
import compose.CreditCardEntryRoute;
import kotlin.jvm.functions.Function1;

import java.util.Map;

import app.layout2.w1_2;

public final class ScreenInvoker implements r50.d_2 {
    /**
     * Only 0 or 1 are ever assigned, and invoke treats any nonzero value as kind 1.
     */
    public final int kind;

    public final Object model;
    public final Object header;

    public final Object colors;

    public final Object shapes;

    public final Function1 onClick;

    /**
     * These three fields hold r50.a_2 values in kind 0 and Function1 values in kind 1. The casts
     * in invoke depend on that pairing.
     */
    public final c50.f_2 onSelect;
    public final c50.f_2 onCancel;
    public final c50.f_2 onRetry;
    public final Function1 onDismiss;

    public final s3.r_2 modifier;
    public final int flags;

    public ScreenInvoker(s3.r_2 alignment, w1_2 contentAlignment, app.uistate.UiState uiState, app.station.ui.UiState stationState, FavouriteUiState favouriteUiState, Function1 function1, r50.a_2 function0, r50.a_2 function02, r50.a_2 function03, Function1 function12, int changedMask) {
        this.kind = 0;
        this.modifier = alignment;
        this.model = contentAlignment;
        this.header = uiState;
        this.colors = stationState;
        this.shapes = favouriteUiState;
        this.onClick = function1;
        this.onSelect = function0;
        this.onCancel = function02;
        this.onRetry = function03;
        this.onDismiss = function12;
        this.flags = changedMask;
    }

    /**
     * In this constructor function12 goes to onDismiss, and function13 to function15 fill
     * onSelect, onCancel and onRetry in that order.
     */
    public ScreenInvoker(d8.b0_2 navController, y50.c_2 headerModel, s3.r_2 alignment, s3.e_2 colorSet, Map map, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int changedMask) {
        this.kind = 1;
        this.model = navController;
        this.header = headerModel;
        this.modifier = alignment;
        this.colors = colorSet;
        this.shapes = map;
        this.onClick = function1;
        this.onDismiss = function12;
        this.onSelect = function13;
        this.onCancel = function14;
        this.onRetry = function15;
        this.flags = changedMask;
    }

    @Override
    public Object invoke(Object composer, Object changedObj) {
        if (this.kind != 0) {
            d3.n_2 composer2 = (d3.n_2) composer;
            ((Integer) changedObj).intValue();
            Function1 select = (Function1) this.onSelect;
            Function1 cancel = (Function1) this.onCancel;
            Function1 retry = (Function1) this.onRetry;
            // OR-ing in 1 sets the lowest bit before D is applied. For example, flags 6 becomes 7,
            // and flags 7 stays 7.
            int changed = d3.t_2.D(this.flags | 1);
            CollectionUtils.ListScreen((d8.b0_2) this.model, (y50.c_2) this.header, this.modifier, (s3.e_2) this.colors, (Map) this.shapes, this.onClick, this.onDismiss, select, cancel, retry, composer2, changed);
            return c50.f0_2.a;
        }
        // Kind 0 passes the callbacks in a different order from kind 1: onClick, then select,
        // cancel and retry, then onDismiss last.
        d3.n_2 composer3 = (d3.n_2) composer;
        ((Integer) changedObj).intValue();
        int changed = d3.t_2.D(this.flags | 1);
        r50.a_2 select = (r50.a_2) this.onSelect;
        r50.a_2 cancel = (r50.a_2) this.onCancel;
        r50.a_2 retry = (r50.a_2) this.onRetry;
        CreditCardEntryRoute.Content(this.modifier, (w1_2) this.model, (app.uistate.UiState) this.header, (app.station.ui.UiState) this.colors, (FavouriteUiState) this.shapes, this.onClick, select, cancel, retry, this.onDismiss, composer3, changed);
        return c50.f0_2.a;
    }
}
