/*
 * A content lambda that composes an empty box sized to a stored width and height.
 * BottomSheet.drawSheet creates it with the handle dimensions and passes it to the sheet renderer
 * as its content.
 */
package app.ui;

import app.core.UnitValue;
import app.coroutines2.ComposeHostImpl;
import app.functions.TwoArgLambda;
import app.layout2.Boxes;
import app.layout2.Sizing;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

public final class SheetHandleContent implements TwoArgLambda {

    public final float width;
    public final float height;

    /**
     * The first argument becomes the width and the second the height.
     */
    public SheetHandleContent(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ComposeHostImpl composer1 = (ComposeHostImpl) composer;
        int flags = ((Number) changed).intValue();
        // The box is composed unless the low two bits of the flags are exactly 2, in which case
        // the group is skipped.
        if (composer1.shouldCompose(flags & 1, (flags & 3) != 2)) {
            float width = this.width;
            float height = this.height;
            Modifier2 modifier = Sizing.withDimensions(ModifierCompanion.EMPTY, width, height);
            Boxes.box(modifier, composer1, 0);
        } else {
            composer1.skipRest();
        }
        return UnitValue.VALUE;
    }
}
