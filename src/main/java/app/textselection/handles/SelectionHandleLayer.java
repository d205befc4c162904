/*
 * Composable body that runs only when the composer's O check passes; otherwise it calls R(). When
 * it runs, it wraps a kind 0 SelectionHandleContent in l3.e_2.c under key 1260045569. It then
 * passes that content, together with a value derived from layoutModifier, to d3.t_2.a.
 */
package app.textselection.handles;

import app.ui13.h1_2;
import app.ui13.n2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectionHandleLayer implements Function2 {
    public final n2_2 layoutModifier;
    public final long handleSize;
    public final boolean visible;
    public final s3.r_2 modifier;
    public final SelectionOffsetProvider positionProvider;


    public SelectionHandleLayer(n2_2 layoutModifier, long handleSize, boolean visible, s3.r_2 modifier, SelectionOffsetProvider positionProvider) {
        this.layoutModifier = layoutModifier;
        this.handleSize = handleSize;
        this.visible = visible;
        this.modifier = modifier;
        this.positionProvider = positionProvider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        int changed = (Integer) obj2;
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        d3.s_2 composerImpl = (d3.s_2) composer;
        if (composerImpl.O(forceFlag, shouldRender)) {
            // The argument order changes meaning: handleSize becomes the content's position, and
            // visible becomes its isEditable flag. A sentinel handleSize therefore makes the
            // content skip the sized row.
            d3.t_2.a(h1_2.s.a(layoutModifier), l3.e_2.c(1260045569, new SelectionHandleContent(handleSize, visible, modifier, positionProvider), composerImpl), composerImpl, 56);
        } else {
            composerImpl.R();
        }
        return Unit.INSTANCE;
    }
}
