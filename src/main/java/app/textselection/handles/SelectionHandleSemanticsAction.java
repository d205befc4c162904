/*
 * Writes a SelectionHandleInfo under SelectionHandleDefaults.handleTag, built from the provider's
 * current offset. isStartHandle picks SelectionStart or SelectionEnd, and isLeftAnchor picks Left
 * or Right.
 */
package app.textselection.handles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandleSemanticsAction implements Function1 {
    public final SelectionOffsetProvider positionProvider;
    public final boolean isStartHandle;
    public final boolean isLeftAnchor;

    public SelectionHandleSemanticsAction(SelectionOffsetProvider positionProvider, boolean isStartHandle, boolean isLeftAnchor) {
        this.positionProvider = positionProvider;
        this.isStartHandle = isStartHandle;
        this.isLeftAnchor = isLeftAnchor;
    }

    @Override
    public final Object invoke(Object obj) {
        a5.b0_2 semanticsReceiver = (a5.b0_2) obj;
        // The offset is read once, so the info's position and its visible flag come from the same
        // value; a second read could disagree if the offset moved in between.
        final long position = this.positionProvider.getCurrentOffset();
        // the handle is visible unless the packed position is the "unspecified" value
        semanticsReceiver.a(SelectionHandleDefaults.handleTag, new SelectionHandleInfo(this.isStartHandle ? i2.j0_2.SelectionStart : i2.j0_2.SelectionEnd, position, this.isLeftAnchor ? HandleAnchor.Left : HandleAnchor.Right, (position & 0x7fffffff7fffffffL) != 9205357640488583168L));
        return Unit.INSTANCE;
    }
}
