/*
 * Draws a sheet surface that holds a drag handle, as a restartable composable. drawSheet opens a
 * restart group and keeps the caller's modifier and shape when they are carried over. Otherwise it
 * fills in the handle size, the sheet shape, the background and an empty modifier from tokens and
 * composition locals. It then builds a cached accessibility description from a string resource and
 * passes everything to BottomSheetHost.render, with a SheetHandleContent lambda as the content. On
 * close, any returned scope gets a SurfaceLambda holding the values in use, so the call can be
 * replayed on recomposition.
 */
package app.ui;

import app.charge.ui.SettingsContent;
import app.coroutines2.ComposeHost;
import app.coroutines2.ComposeHostImpl;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.Disposable;
import app.graphics.ShapeSpec;
import app.lambdas.ComposableLambdas;
import app.layout2.LocalsResolver;
import app.semantics.SemanticsModifiers;
import app.shapes.RoundedShape;
import app.tokens.ColorRole;
import app.tokens.SheetTokens;
import com.bravara.ev.R;
import kotlin.jvm.functions.Function1;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

public final class BottomSheet {

    public static final BottomSheet instance = new BottomSheet();

    public static final float sheetWidth;
    public static final float handleHeight;
    public static final float peekHeight;

    public final void drawSheet(
            Modifier2 modifier,
            float handleHeight,
            float handleWidth,
            ShapeSpec elevation,
            long background,
            ComposeHost composer,
            int changed
    ) {
        ComposeHostImpl host = (ComposeHostImpl) composer;
        host.openRestartGroup(-1364277227);
        // The fixed mask sets every bit tested by 9363 except bit 0. As a result, flags & 9363 is
        // 9362 or 9363 depending only on bit 0 of changed. For example, changed = 0 gives exactly
        // 9362, so the second shouldCompose argument is false; changed = 1 gives 9363 and makes it
        // true.
        int flags = changed | 0x25B6;
        ShapeSpec elev;
        Modifier2 effectiveMod;

        if (host.shouldCompose(flags & 1, (flags & 9363) != 9362)) {
            host.openDefaults();

            // Bit 0 set and defaults still valid means the previous values are reused as passed,
            // with no token or local lookups.
            if ((changed & 1) != 0 && !host.defaultsStale()) {
                host.skipRest();
                effectiveMod = modifier;
                elev = elevation;
            } else {
                // Defaults path: the handle dimensions come from SheetTokens, the shape from the
                // shape-defaults composition local, and the background from the container colour
                // role. The modifier starts empty.
                handleHeight = SheetTokens.dragHandleWidth;
                handleWidth = SheetTokens.dragHandleHeight;
                RoundedShape sheetShape = ((ShapeSet) host.readLocal(ShapeResolver.shapeDefaults)).sheetShape;
                background = ThemeColors.roleColorOf(SheetTokens.containerColor, host);
                ModifierCompanion empty = ModifierCompanion.EMPTY;
                elev = sheetShape;
                effectiveMod = empty;
            }

            host.closeDefaults();
            // The description object is kept in a composition slot and rebuilt only when the label
            // string changes or the slot has never been written, so repeated passes reuse one
            // instance.
            String label = SettingsContent.stringOf(host, R.string.m3c_bottom_sheet_drag_handle_description);
            // Adds vertical padding of HandleSpacing.VERTICAL around the handle area before the
            // semantics description is attached.
            Modifier2 sized = LocalsResolver.pad(effectiveMod, 0f, HandleSpacing.VERTICAL, 1);
            boolean labelChanged = host.valueChanged(label);
            Object descriptor = host.slotValue();
            if (labelChanged || descriptor == ComposerEmpty2.EMPTY) {
                descriptor = new ChargingStatus(label, 0);
                host.storeSlot(descriptor);
            }

            BottomSheetHost.render(
                    SemanticsModifiers.describe(sized, false, (Function1) descriptor),
                    elev,
                    background,
                    0L,
                    0f,
                    0f,
                    null,
                    ComposableLambdas.lambdaFor(-1039573072,
                            new SheetHandleContent(handleHeight, handleWidth),
                            host
                    ),
                    host,
                    12582912,
                    120
            );
        } else {
            host.skipRest();
            effectiveMod = modifier;
            elev = elevation;
        }

        // A replay lambda is attached only when closing the group returns a scope. It captures the
        // values resolved in this pass rather than the raw arguments.
        Disposable token = host.closeRestartGroup();
        if (token != null) {
            token.onRecompose = new SurfaceLambda(this, effectiveMod, handleHeight, handleWidth, elev, background, changed);
        }
    }

    static {
        // Sets the three dimension constants at class load to 640, 56 and 125.
        ColorRole handleRole = SheetTokens.dragHandleColor;
        float f = SheetTokens.elevation;
        sheetWidth = 640;
        handleHeight = 56;
        peekHeight = 125;
    }

}
