/*
 * Wraps one of four composable drawing calls as a function taking a Composer and an int of flags.
 * The kind field, fixed at construction, picks which call runs: kind 0 draws a progress bar for a
 * LoadState, kind 1 a toolbar icon, kind 2 a selection handle, and any other kind a drag handle.
 * The payload, modifier and size fields are passed to the chosen call.
 */
package app.ui.components;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposerImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.graphics.painter.Painter;

import app.base.LoadState;

import app.drag.DragComposables;

import app.drag.PagerDragState;

import app.dispatch6.SelectionHandleComposables;

import app.textselection.handles.SelectionOffsetProvider;

import app.ui.PainterComposables;

import app.ui.screens.MobileScreensKt;


import app.ui.screens2.ScreenComposablesKt;

import kotlin.Unit;

import com.bravara.ev.R;

import kotlin.jvm.functions.Function2;

import app.layout2.j2_2;

public final class ToolbarIconLambda implements Function2 {
    /**
     * Kinds 0 to 2 select their own cases. Every other value, including the 3 set by the
     * PagerDragState constructor, falls to the drag-handle branch.
     */
    public final int kind;
    /**
     * The payload is cast in invoke, so a type that doesn't match the kind fails there, not at
     * construction.
     */
    public final Object payload;
    public final Modifier modifier;
    public final long size;

    /**
     * The int before kind is ignored. Callers must give a kind that matches the payload's type.
     */
    public ToolbarIconLambda(Object payload, Modifier modifier, long size, int unused, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.modifier = modifier;
        this.size = size;
    }

    public ToolbarIconLambda(PagerDragState payload, long size, Modifier modifier, int unused) {
        this.kind = 3;
        this.payload = payload;
        this.size = size;
        this.modifier = modifier;
    }

    public ToolbarIconLambda(Integer payload, Modifier modifier, long size) {
        this.kind = 1;
        this.payload = payload;
        this.modifier = modifier;
        this.size = size;
    }
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0 -> {
                LoadState state = (LoadState) payload;
                Composer composer = (Composer) o;
                ((Number) o1).intValue();
                MobileScreensKt.ProgressIndicatorBar(state, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(0x31));
                return Unit.INSTANCE;
            }
            case 1 -> {
                Integer iconRes = (Integer) payload;
                Composer composer = (Composer) o;
                int intValue = (int) o1;
                // For example, flags 2 give changed false and i 0, while flags 3 give changed true
                // and i 1. Both values go to O, and a false reply skips the group.
                boolean changed = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.O(i, changed)) {
                    // A null payload falls back to the close icon.
                    int resId = iconRes != null ? iconRes : R.drawable.ic24_close;
                    Painter painter = ScreenComposablesKt.painterResource(resId, composerImpl, 0);
                    // The app_bar_icon_size dimension is read and passed with modifier to j2_2.m,
                    // whose result becomes the icon's modifier.
                    Modifier fixedSizeModifier = j2_2.m(modifier, PrimitiveResources_androidKt.dimensionResource(R.dimen.app_bar_icon_size, composerImpl, 0));
                    int color = Painter.$stable | 0x30;
                    PainterComposables.drawPainter(painter, "", fixedSizeModifier, size, composerImpl, color, 0);
                } else {
                    // Skipping to the group's end keeps the composer's group structure balanced
                    // when nothing is drawn.
                    composerImpl.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 2 -> {
                SelectionOffsetProvider provider = (SelectionOffsetProvider) payload;
                Composer composer = (Composer) o;
                ((Number) o1).intValue();
                SelectionHandleComposables.drawSelectionHandle(provider, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default -> {
                PagerDragState dragState = (PagerDragState) payload;
                Composer composer = (Composer) o;
                ((Number) o1).intValue();
                // This call takes size before modifier, unlike the other branches.
                DragComposables.drawDragHandle(dragState, size, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(0x181));
                return Unit.INSTANCE;
            }
        }
    }
}
