/*
 * Stores up to four arguments plus two ints and, when invoked with a composer, forwards them to
 * one of nine composable functions chosen by kind. Each constructor fixes which types sit in arg0
 * to arg3, and invoke casts them back by kind, so a kind paired with the wrong arguments fails
 * with ClassCastException. The last two constructors let the caller pick kind, with arg3 typed
 * either as Object or as r50.a_2. Most branches pass flags with bit 1 set through d3.t_2.D along
 * with extraFlags, while kinds 3 and 5 use the two ints differently.
 */
package app.ui;

import java.util.List;

import app.ui.m_2;

import app.automation.model.BadgeIconKt;
import app.chargingstation.ui.ChargingStationUiKt;
import app.compose.charging.ChargingScreensKt;
import app.invoice.ui3.InvoiceAction;
import app.locationpreview.LocationListKt;
import app.locationpreview.LocationListState;
import app.ui11.AppUtils;
import app.ui7.AppUiUtils;
import app.util.AppHelpers;

import joincode.JoinCodeUiState;

import kotlin.jvm.functions.Function1;

import menu2.MenuEntry;

public final class ContentWrapper implements r50.d_2 {
    /**
     * Values 0 to 7 select a branch in invoke; any other value, including the 8 set by the
     * LocationListState constructor, runs the default branch.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Goes through d3.t_2.D with bit 1 set in most branches; kind 3 passes it as a plain argument,
     * and kind 5 passes it after onClick.
     */
    public final int flags;
    /**
     * Passed unchanged in most branches; kind 5 puts it through d3.t_2.D with bit 1 set, in place
     * of flags.
     */
    public final int extraFlags;

    /**
     * Sets kind 8, which invoke handles in its default branch.
     */
    public ContentWrapper(LocationListState arg0, Function1 arg1, Function1 arg2, r50.a_2 arg3, int flags, int extraFlags) {
        this.kind = 8;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    r50.a_2 onClick = (r50.a_2) this.arg3;
                    s3.r_2 modifier = (s3.r_2) this.arg0;
                    u5.t_2 value = (u5.t_2) this.arg1;
                    l3.d_2 content = (l3.d_2) this.arg2;
                    d3.n_2 composer2 = (d3.n_2) composer;
                    ((Integer) changed).getClass();
                    m_2.d(onClick, modifier, value, content, composer2, d3.t_2.D(this.flags | 1), this.extraFlags);
                    break;
                }
            case 1:
                {
                    String text = (String) this.arg3;
                    List highlights = (List) this.arg1;
                    s3.r_2 modifier = (s3.r_2) this.arg0;
                    String tag = (String) this.arg2;
                    d3.n_2 composer2 = (d3.n_2) composer;
                    ((Integer) changed).getClass();
                    AppUiUtils.HighlightedText(text, highlights, modifier, tag, composer2, d3.t_2.D(this.flags | 1), this.extraFlags);
                    break;
                }
            case 2:
                {
                    s3.r_2 modifier = (s3.r_2) this.arg0;
                    r50.a_2 onRetry = (r50.a_2) this.arg3;
                    String title = (String) this.arg1;
                    String message = (String) this.arg2;
                    d3.n_2 composer2 = (d3.n_2) composer;
                    ((Integer) changed).getClass();
                    ChargingScreensKt.NetworkErrorView(modifier, onRetry, title, message, composer2, d3.t_2.D(this.flags | 1), this.extraFlags);
                    break;
                }
            case 3:
                {
                    s3.r_2 modifier = (s3.r_2) this.arg0;
                    String text = (String) this.arg1;
                    z3.s_2 color = (z3.s_2) this.arg2;
                    r50.a_2 onClick = (r50.a_2) this.arg3;
                    d3.n_2 composer2 = (d3.n_2) composer;
                    ((Integer) changed).getClass();
                    // Kind 3 uses the fixed 196609 as its packed value and hands flags and
                    // extraFlags to IconTextButton as ordinary arguments after the modifier.
                    int iD = d3.t_2.D(196609);
                    ViewUtils.IconTextButton(modifier, this.flags, this.extraFlags, text, color, onClick, composer2, iD);
                    break;
                }
            case 4:
                {
                    s3.r_2 modifier = (s3.r_2) this.arg0;
                    MenuEntry entry = (MenuEntry) this.arg1;
                    String text = (String) this.arg2;
                    r50.a_2 onClick = (r50.a_2) this.arg3;
                    d3.n_2 composer2 = (d3.n_2) composer;
                    ((Integer) changed).getClass();
                    AppHelpers.ProfileRow(modifier, entry, text, onClick, composer2, d3.t_2.D(this.flags | 1), this.extraFlags);
                    break;
                }
            case 5:
                {
                    s3.r_2 modifier = (s3.r_2) this.arg0;
                    InvoiceAction action = (InvoiceAction) this.arg1;
                    String text = (String) this.arg2;
                    r50.a_2 onClick = (r50.a_2) this.arg3;
                    d3.n_2 composer2 = (d3.n_2) composer;
                    ((Integer) changed).getClass();
                    // Roles are swapped here: extraFlags is packed through D, and flags goes as an
                    // argument after onClick.
                    int iD = d3.t_2.D(this.extraFlags | 1);
                    AppUtils.ActionButton(modifier, action, text, onClick, this.flags, composer2, iD);
                    break;
                }
            case 6:
                {
                    s3.r_2 modifier = (s3.r_2) this.arg0;
                    z3.o0_2 shape = (z3.o0_2) this.arg3;
                    Integer count = (Integer) this.arg1;
                    r50.d_2 content = (r50.d_2) this.arg2;
                    d3.n_2 composer2 = (d3.n_2) composer;
                    ((Integer) changed).getClass();
                    BadgeIconKt.BadgeIcon(modifier, shape, count, content, composer2, d3.t_2.D(this.flags | 1), this.extraFlags);
                    break;
                }
            case 7:
                {
                    s3.r_2 modifier = (s3.r_2) this.arg0;
                    JoinCodeUiState state = (JoinCodeUiState) this.arg1;
                    Function1 onCodeChanged = (Function1) this.arg2;
                    r50.a_2 onSubmit = (r50.a_2) this.arg3;
                    d3.n_2 composer2 = (d3.n_2) composer;
                    ((Integer) changed).getClass();
                    ChargingStationUiKt.JoinCodeContent(modifier, state, onCodeChanged, onSubmit, composer2, d3.t_2.D(this.flags | 1), this.extraFlags);
                    break;
                }
            default:
                {
                    LocationListState state = (LocationListState) this.arg0;
                    Function1 onSuggestionClicked = (Function1) this.arg1;
                    Function1 onManageNavigationClicked = (Function1) this.arg2;
                    r50.a_2 action = (r50.a_2) this.arg3;
                    d3.n_2 composer2 = (d3.n_2) composer;
                    ((Integer) changed).getClass();
                    int iD = d3.t_2.D(this.flags | 1);
                    // In this branch arg0 holds the state rather than a modifier, and s3.o_2.a is
                    // passed as the modifier.
                    LocationListKt.LocationList(s3.o_2.a, state, onSuggestionClicked, onManageNavigationClicked, action, composer2, iD, this.extraFlags);
                    break;
                }
        }
        return c50.f0_2.a;
    }

    /**
     * Kind 1: text in arg3, highlights in arg1, modifier in arg0, tag in arg2.
     */
    public ContentWrapper(String arg3, List arg1, s3.r_2 arg0, String arg2, int flags, int extraFlags) {
        this.kind = 1;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 0: onClick in arg3, modifier in arg0, value in arg1, content in arg2.
     */
    public ContentWrapper(r50.a_2 arg3, s3.r_2 arg0, u5.t_2 arg1, l3.d_2 arg2, int flags, int extraFlags) {
        this.kind = 0;
        this.arg3 = arg3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Kind 3: modifier in arg0, text in arg1, color in arg2, onClick in arg3.
     */
    public ContentWrapper(s3.r_2 arg0, int flags, int extraFlags, String arg1, z3.s_2 arg2, r50.a_2 arg3, int unused) {
        this.kind = 3;
        this.arg0 = arg0;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * arg3 is typed Object, which suits kind 6, whose branch reads a shape from arg3.
     */
    public ContentWrapper(s3.r_2 modifier, Object arg3, Object arg1, Object arg2, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.arg0 = modifier;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * arg3 is typed r50.a_2, which matches the branches that read arg3 as a callback.
     */
    public ContentWrapper(s3.r_2 modifier, Object arg1, Object arg2, r50.a_2 arg3, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.arg0 = modifier;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
