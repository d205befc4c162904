/*
 * Produces a float dimension on demand from source.a0: index 0 reads a token value, any other
 * index reads 125, and invoke returns the float boxed.
 */
package app.ui;

public final class DimensionProvider implements r50.a_2 {
    public final int index;
    public final q5.c_2 source;

    public DimensionProvider(q5.c_2 source, int index) {
        this.index = index;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        float value;
        switch (index) {
            case 0:
                value = source.a0(DimensionTokens.a);
                break;

            // Every index other than 0 lands here, so 1, 2 or any negative value all give the 125
            // result.
            default:
                value = source.a0((float) 125);
                break;
        }
        return value;
    }
}
