/*
 * Captures the twelve arguments for ComposeScreens.showFavoriteBanners. When invoked with a
 * composer, it forwards them in declaration order, then the composer and a flags value that always
 * comes from d3.t_2.D(100663297).
 */
package address.search;

import app.locationpreview.LocationPreviewState;
import app.screens2.ComposeScreens;

import c50.f0_2;

import kotlin.jvm.functions.Function1;

public final class ComposeMapLambda implements r50.d_2 {
    public final s3.r_2 modifier;
    public final LocationPreviewState previewState;
    public final boolean enabled;
    public final boolean expanded;
    public final boolean selected;
    public final r50.a_2 onClick;
    public final r50.a_2 onLongClick;
    public final Function1 onSelect;
    public final r50.a_2 onClose;
    public final r50.a_2 onBack;
    public final Function1 onChange;
    public final Function1 onToggle;

    public ComposeMapLambda(s3.r_2 modifier, LocationPreviewState previewState, boolean enabled, boolean expanded, boolean selected, r50.a_2 onClick, r50.a_2 onLongClick, Function1 onSelect, r50.a_2 onClose, r50.a_2 onBack, Function1 onChange, Function1 onToggle, int i) {
        this.modifier = modifier;
        this.previewState = previewState;
        this.enabled = enabled;
        this.expanded = expanded;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.onBack = onBack;
        this.onChange = onChange;
        this.onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        d3.n_2 composer = (d3.n_2) composerArg;
        ((Integer) changedArg).getClass();
        // changedArg is cast to Integer and only its class is read, so a null or non-Integer value
        // throws; its value is otherwise ignored.
        int flags = d3.t_2.D(100663297);
        // The argument order must match showFavoriteBanners exactly. Several neighbours share a
        // type (three booleans, four r50.a_2 callbacks, three Function1), so a swap would still
        // compile.
        ComposeScreens.showFavoriteBanners(this.modifier, this.previewState, this.enabled, this.expanded, this.selected, this.onClick, this.onLongClick, this.onSelect, this.onClose, this.onBack, this.onChange, this.onToggle, composer, flags);
        return f0_2.a;
    }
}
