/*
 * Draws one drawable resource as an icon with a fixed tint, and runs only when the flags do not
 * allow a skip.
 */
package app.ui.composables;

import app.ui.PainterComposables;

import core.Unit;

import functions.Function2;

import graphics.FilterState;

import app.ui.screens2.ScreenComposablesKt;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;

public final class IconContent implements Function2 {

    /**
     * Drawable resource id, loaded through painterResource on each pass that executes.
     */
    public final int iconId;

    public final long tint;

    public IconContent(int iconId, long tint) {
        this.iconId = iconId;
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedFlags = (Integer) obj2;
        // When the low two bits equal 2, as in flags 2 or 6, the skip branch is allowed.
        boolean shouldRender = (changedFlags & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(changedFlags & 1, shouldRender)) {
            FilterState painterResource = ScreenComposablesKt.painterResource(this.iconId, composerImpl, 0);
            // The content description is a fixed string and the modifier is null.
            PainterComposables.drawPainter(painterResource, "content description", null, this.tint, composerImpl, FilterState.$stable | 48, 4);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
