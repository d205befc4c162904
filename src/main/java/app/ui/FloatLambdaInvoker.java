/*
 * Holds a modifier, a width and a packed long, and when invoked with a Composer draws
 * BorderDivider.Line with them and returns Unit.
 */
package app.ui;

import app.coroutines2.Composer;
import c50.Unit;
import app.coroutines2.t_2;
import predicate.util.Modifier2;
import r50.Function2;

public final class FloatLambdaInvoker implements Function2 {
    public final Modifier2 brush;
    public final float width;
    public final long packedSize;

    public FloatLambdaInvoker(Modifier2 brush, float width, long packedSize, int typeMarker) {
        this.brush = brush;
        this.width = width;
        this.packedSize = packedSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();

        // The mask passed is always t_2.D(1); the Integer argument is unboxed but its value plays
        // no part.
        int enabled = t_2.D(1);
        BorderDivider.Line(this.brush, this.width, this.packedSize, composer, enabled);
        return Unit.INSTANCE;
    }
}
