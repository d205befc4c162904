/*
 * Forwards listener callbacks into a coroutine producer. Pager scrolls become PagerScrollEvent
 * values and sendFlag sends a Boolean. Both use trySend, so the caller never suspends, and the
 * send result is discarded.
 */
package app.image;

import app.dispatch4.PagerScrollListener;

import kotlinx.coroutines.channels.ProducerScope;

import widget.WidgetListener;

public final class ScrollEventProducer implements WidgetListener, PagerScrollListener {
    public final ProducerScope scope;

    public ScrollEventProducer(ProducerScope scope) {
        super();

        this.scope = scope;
    }

    public void sendFlag(boolean flag) {
        this.scope.trySend_JP2dKIU(Boolean.valueOf(flag));
    }

    @Override
    public void onPagerScrolled(int i, boolean isInternalScroll) {
        PagerScrollEvent event = new PagerScrollEvent(i, isInternalScroll);
        this.scope.trySend_JP2dKIU(event);
    }
}
