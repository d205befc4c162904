/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a d3.n_2
 * composer. Variant 0, from the constructor taking an r_2 and a RouteError, calls
 * ViewUtils.RouteErrorContent. Variant 1, from the constructor taking a u_2 and a second
 * Function1, calls ScreenComposables.SearchField. The state and config fields are typed Object
 * because each variant stores different types there, and invoke casts them back according to the
 * variant.
 */
package app.sellator.route;

import app.ui.helpers.ScreenComposables;

import c50.f0_2;

import app.coroutines2.t_2;

import kotlin.jvm.functions.Function1;

import predicate.util.r_2;

import views.ViewUtils;

import x3.u_2;

public final class RouteScreenContent implements r50.d_2 {
    public final String title;
    public final String subtitle;
    public final boolean dismissable;
    public final Function1 onClick;
    public final r50.a_2 onCancel;
    public final r50.a_2 onConfirm;
    /**
     * Holds an r_2 in variant 0 and a u_2 in variant 1; a value that does not match the variant
     * fails with ClassCastException in invoke.
     */
    public final Object state;
    /**
     * Holds a RouteError in variant 0 and a Function1 in variant 1.
     */
    public final Object config;
    public final int changedFlags;
    public final int variant;

    public RouteScreenContent(String str, String str2, u_2 remindState, boolean z, Function1 function1, r50.a_2 function0, r50.a_2 function02, Function1 function12, int i) {
        this.variant = 1;
        this.title = str;
        this.subtitle = str2;
        this.state = remindState;
        this.dismissable = z;
        this.onClick = function1;
        this.onCancel = function0;
        this.onConfirm = function02;
        this.config = function12;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                d3.n_2 composer = (d3.n_2) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is forced on before t_2.D, so a changedFlags of 6 is passed as 7 and a
                // value of 7 stays 7.
                int updateChangedFlags = t_2.D(this.changedFlags | 1);
                ViewUtils.RouteErrorContent((r_2) this.state, (RouteError) this.config, this.dismissable, this.title, this.subtitle, this.onClick, this.onCancel, this.onConfirm, composer, updateChangedFlags);
                break;
            default:
                d3.n_2 composer2 = (d3.n_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = t_2.D(this.changedFlags | 1);
                ScreenComposables.SearchField(this.title, this.subtitle, (u_2) this.state, this.dismissable, this.onClick, this.onCancel, this.onConfirm, (Function1) this.config, composer2, updateChangedFlags2);
                break;
        }
        return f0_2.a;
    }

    public RouteScreenContent(r_2 error, RouteError errorType, boolean z, String str, String str2, Function1 function1, r50.a_2 function0, r50.a_2 function02, int i) {
        this.variant = 0;
        this.state = error;
        this.config = errorType;
        this.dismissable = z;
        this.title = str;
        this.subtitle = str2;
        this.onClick = function1;
        this.onCancel = function0;
        this.onConfirm = function02;
        this.changedFlags = i;
    }
}
