/*
 * Holds the arguments of one TariffContent.d call so it can be replayed with a composer, passing
 * the content, time range, progress and color unchanged.
 */
package app.ui;

public final class TimedLambda implements r50.d_2 {
    public final r50.d_2 content;
    public final long startTime;
    public final long endTime;
    public final float progress;
    public final l3.d_2 color;
    /**
     * Used only for the changed bits in invoke, not as an index into anything.
     */
    public final int layerIndex;

    public TimedLambda(r50.d_2 content, long startTime, long endTime, float progress, l3.d_2 color, int layerIndex) {
        this.content = content;
        this.startTime = startTime;
        this.endTime = endTime;
        this.progress = progress;
        this.color = color;
        this.layerIndex = layerIndex;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        d3.n_2 composer = (d3.n_2) a;
        ((Integer) b).getClass();
        // layerIndex | 1 always sets bit 0; for example layerIndex 6 gives 7 before d3.t_2.D.
        int changed = d3.t_2.D(layerIndex | 1);
        TariffContent.d(content, startTime, endTime, progress, color, composer, changed);
        return c50.f0_2.a;
    }
}
