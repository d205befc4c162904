/*
 * Exposes the scroll geometry of a PagerState through PagerMeasureSource, reading layout info and
 * animation state on each call. Positions are built as page times 500 plus the current offset, so
 * each page counts as a fixed 500 units whatever its pixel size. scrollToPage runs a
 * ViewModelSuspendLambda inside the state's scroll. It reports either suspension or the unit
 * value.
 */
package app.functions;

import app.collector.ViewModelSuspendLambda;

import app.merge.PagerMeasureSource;

import app.savedstate.FunctionConverter;

import app.support3.Orientation;

import app.ui.ViewModelCoroutine;

import app.coroutines5.ContentSource;

public final class PagerMeasureInfo implements PagerMeasureSource {
    public final PagerState state;

    public PagerMeasureInfo(PagerState pagerState) {
        this.state = pagerState;
    }

    @Override // app.merge.PagerMeasureSource
    public final int getViewportSize() {
        PagerState pagerState = this.state;
        // Uses the same 32-bit unpacking as PagerLayoutInfo: the low half for a vertical pager and
        // the high half otherwise.
        return (int) (pagerState.getLayoutInfo().orientation == Orientation.Vertical ? pagerState.getLayoutInfo().getContentSize() & 4294967295L : pagerState.getLayoutInfo().getContentSize() >> 32);
    }

    @Override // app.merge.PagerMeasureSource
    public final float getScrollPosition() {
        PagerState pagerState = this.state;
        // For example, page 3 with offset 40 gives 3 * 500 + 40 = 1540.
        return pagerState.animationState.page.getValue() * 500 + pagerState.animationState.offset.getValue();
    }

    @Override // app.merge.PagerMeasureSource
    public final int getRemainingSpace() {
        PagerState pagerState = this.state;
        // Viewport end minus viewport start: a start of -50 and an end of 1000 give 1050.
        return (-pagerState.getLayoutInfo().viewportStartOffset) + pagerState.getLayoutInfo().viewportEndOffset;
    }

    @Override // app.merge.PagerMeasureSource
    public final float getCurrentPosition() {
        PagerState pagerState = this.state;
        int iIntValue = pagerState.animationState.page.getValue();
        int iValue = pagerState.animationState.offset.getValue();
        // Adds 100 while the state is animating, so page 3 with offset 40 reads 1640 mid-animation
        // and 1540 otherwise.
        return pagerState.isAnimating() ? iIntValue * 500 + iValue + 100.0f : iIntValue * 500 + iValue;
    }

    @Override // app.merge.PagerMeasureSource
    public final a5.d_2 getItemSize() {
        // Always returns a5.d_2(-1, -1); no item size is measured here.
        return new a5.d_2(-1, -1);
    }

    @Override // app.merge.PagerMeasureSource
    public final Object scrollToPage(int i2, ViewModelCoroutine viewModelCoroutine) {
        FunctionConverter functionConverter = PagerState.saver;
        PagerState pagerState = this.state;
        // getClass() throws NullPointerException for a null state, so that failure happens before
        // the lambda is built.
        pagerState.getClass();
        ViewModelSuspendLambda viewModelSuspendLambda = new ViewModelSuspendLambda(pagerState, i2, null);
        ContentSource contentSource = ContentSource.Default;
        Object objScroll = pagerState.scroll(contentSource, viewModelSuspendLambda, viewModelCoroutine);
        i50.a_2 coroutineSingletons = i50.a_2.COROUTINE_SUSPENDED;
        c50.f0_2 unit = c50.f0_2.a;
        // Any result other than COROUTINE_SUSPENDED becomes unit. Callers therefore see only
        // suspension or unit, never the scroll's own return value.
        if (objScroll != coroutineSingletons) {
            objScroll = unit;
        }
        return objScroll == coroutineSingletons ? objScroll : unit;
    }
}
