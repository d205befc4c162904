/*
 * Returns a Boolean that says whether the provider's current offset is set. It reads the offset
 * fresh on every call, so the answer tracks the provider.
 */
package app.textselection.handles;

import kotlin.jvm.functions.Function0;

public final class SelectionHandleVisibility implements Function0 {
    public final int kind;
    public final SelectionOffsetProvider positionProvider;


    public SelectionHandleVisibility(SelectionOffsetProvider positionProvider, int kind) {
        this.kind = kind;
        this.positionProvider = positionProvider;
    }

    @Override
    public final Object invoke() {
        // Kind 0 and every other kind run the same check.
        switch (this.kind) {
            case 0:
                long p = this.positionProvider.getCurrentOffset();
                // The mask clears the top bit of each 32-bit half before comparing, so the
                // sentinel with either of those bits set still counts as hidden.
                return Boolean.valueOf((p & 0x7fffffff7fffffffL) != 9205357640488583168L);
            default:
                long p2 = this.positionProvider.getCurrentOffset();
                return Boolean.valueOf((p2 & 0x7fffffff7fffffffL) != 9205357640488583168L);
        }
    }
}
