/*
 * Stores every argument of one ChargeMapFilterContent call so the call can be replayed as a
 * two-argument function. invoke casts its first argument to the composer, ignores the second, and
 * forwards twenty stored values in constructor order. The first changed mask has its lowest bit
 * forced on before d3.t_2.D, the second goes through D unchanged, and defaultFlags is passed as
 * is.
 */
package app.actions;

import app.chargemap.filter.ChargeMapFilterComposablesKt;

import c50.f0_2;

import kotlin.jvm.functions.Function1;

import app.layout2.w1_2;

public final class ScreenContentLambda2 implements r50.d_2 {
    public final FilterUiState chargeMapState;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * This is the last argument and gets none of the D adjustment the two changed masks receive.
     */
    public final int defaultFlags;
    public final r50.a_2 onBottom;
    public final r50.a_2 onEnd;
    public final Function1 onChange;
    public final Function1 onDismiss;
    public final r50.d_2 onContent;
    public final Function1 onItemClick;
    public final Function1 onPreview;
    public final Function1 onSelect;
    public final Function1 onSubmit;
    public final r50.a_2 onFooter;
    public final r50.a_2 onHeader;
    public final r50.a_2 onLeading;
    public final r50.a_2 onRetry;
    public final r50.a_2 onStart;
    public final r50.a_2 onTop;
    public final r50.a_2 onTrailing;
    public final s3.r_2 modifier;
    public final boolean isEnabled;
    public final w1_2 viewModel;

    /**
     * Parameters are stored in call order, but the fields are declared in another order, so match
     * by name rather than position when editing.
     */
    public ScreenContentLambda2(s3.r_2 modifier, w1_2 viewModel, FilterUiState chargeMapState, boolean isEnabled, r50.a_2 onHeader, Function1 onItemClick, r50.a_2 onFooter, r50.a_2 onLeading, r50.a_2 onTrailing, r50.a_2 onBottom, r50.a_2 onTop, Function1 onSelect, Function1 onChange, Function1 onDismiss, r50.d_2 onContent, Function1 onPreview, Function1 onSubmit, r50.a_2 onStart, r50.a_2 onEnd, r50.a_2 onRetry, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.chargeMapState = chargeMapState;
        this.isEnabled = isEnabled;
        this.onHeader = onHeader;
        this.onItemClick = onItemClick;
        this.onFooter = onFooter;
        this.onLeading = onLeading;
        this.onTrailing = onTrailing;
        this.onBottom = onBottom;
        this.onTop = onTop;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onContent = onContent;
        this.onPreview = onPreview;
        this.onSubmit = onSubmit;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        d3.n_2 composer = (d3.n_2) p1;
        // Only the first mask gets | 1; a stored 4 becomes 5 before D. The second mask is sent to
        // D as stored.
        int $changed = d3.t_2.D(this.changedFlags | 1);
        int $changed2 = d3.t_2.D(this.changedFlags2);
        final int $default = this.defaultFlags;
        // Argument order here must match the ChargeMapFilterContent parameter list exactly. The
        // callbacks share types, so a swap would still compile.
        ChargeMapFilterComposablesKt.ChargeMapFilterContent(this.modifier, this.viewModel, this.chargeMapState, this.isEnabled, this.onHeader, this.onItemClick, this.onFooter, this.onLeading, this.onTrailing, this.onBottom, this.onTop, this.onSelect, this.onChange, this.onDismiss, this.onContent, this.onPreview, this.onSubmit, this.onStart, this.onEnd, this.onRetry, composer, $changed, $changed2, $default);
        // The result of ChargeMapFilterContent is not used; the constant f0_2.a is always
        // returned.
        return f0_2.a;
    }
}
