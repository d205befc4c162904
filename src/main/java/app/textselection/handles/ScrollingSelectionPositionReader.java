/*
 * Produces a long offset for a u5.d0_2 caller in three steps. It reads the current selection
 * offset from a SelectionOffsetProvider, converts it with p5.a_2.D, and combines it through q5.j.c
 * with the anchor bounds' c() value and the value that selectionStart returns. lastOffset persists
 * between calls, so an unspecified reading reuses the previous good one.
 */
package app.textselection.handles;

public final class ScrollingSelectionPositionReader implements u5.d0_2 {
    public final s3.e_2 selectionStart;
    public final SelectionOffsetProvider positionProvider;
    /**
     * Holds the last offset that was not the sentinel and starts at 0, so an unspecified first
     * reading yields 0; it never becomes the sentinel itself.
     */
    public long lastOffset;


    public ScrollingSelectionPositionReader(s3.e_2 selectionStart, SelectionOffsetProvider positionProvider) {
        this.selectionStart = selectionStart;
        this.positionProvider = positionProvider;
        this.lastOffset = 0;
    }

    @Override
    public final long a(q5.k_2 anchorBounds, long txWriteId, q5.m_2 selection, long compositeKey) {
        long selectionOffset = this.positionProvider.getCurrentOffset();
        // fall back to the last known offset while the current one is unspecified
        if ((selectionOffset & 0x7fffffff7fffffffL) == 9205357640488583168L) {
            selectionOffset = this.lastOffset;
        }
        this.lastOffset = selectionOffset;
        long transactionDelta = anchorBounds.c();
        long selectionDelta = p5.a_2.D(selectionOffset);
        long compositeKeyDelta = this.selectionStart.a(compositeKey, 0L, selection);
        // Combines the bounds value with the converted selection offset first, then combines that
        // result with the selectionStart value.
        long offsetSum = q5.j.c(transactionDelta, selectionDelta);
        return q5.j.c(offsetSum, compositeKeyDelta);
    }
}
