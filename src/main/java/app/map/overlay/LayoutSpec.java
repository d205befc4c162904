/*
 * Composable callback that renders AppHelpers.StatusLabel. It uses a title, two long offsets and
 * three float dimensions fixed at construction, draws with the Composer passed as the first
 * argument and returns UnitResult.
 */
package app.map.overlay;

import app.coroutines2.Composer;
import app.coroutines2.ComposerKt;

import core.UnitResult;

import functions.TwoArgFunction;

import app.ui.helpers2.AppHelpers;

public final class LayoutSpec implements TwoArgFunction {
    public final String title;
    public final long offsetX;
    public final long offsetY;
    public final float width;
    public final float height;
    public final float size;

    public LayoutSpec(String str, long j, long j2, float f, float f2, float f3, int i) {
        this.title = str;
        this.offsetX = j;
        this.offsetY = j2;
        this.width = f;
        this.height = f2;
        this.size = f3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The changed flags come from updateChangedFlags(1), not from the incoming second
        // argument, which is only cast to Number.
        AppHelpers.StatusLabel(this.title, this.offsetX, this.offsetY, this.width, this.height, this.size, composer, ComposerKt.updateChangedFlags(1));
        return UnitResult.INSTANCE;
    }
}
