/*
 * Reports a video-ready event. If the host has a web-view listener at run time, it sends a
 * PositionTracker built from the ready and playable flags into that listener's media-state event
 * channel; with no listener it does nothing.
 */
package widget;

import app.flow8.MediaViewState;
import app.media.PositionTracker;
import app.web.WebViewListener;

public final class VideoReadyRunnable implements Runnable {
    public final WebViewHost host;
    public final boolean playable;
    public final boolean ready;

    public VideoReadyRunnable(WebViewHost webViewHost, boolean z, boolean z2) {
        this.host = webViewHost;
        this.ready = z;
        this.playable = z2;
    }

    @Override
    public final void run() {
        WebViewListener listener = this.host.getWebViewListener();
        if (listener != null) {
            MediaViewState mediaState = listener.mediaState;
            // The argument order is ready, then playable; onVideoReady passes its first flag as
            // ready and its second as playable.
            PositionTracker tracker = new PositionTracker(this.ready, this.playable);
            // The send result is not checked.
            mediaState.events.trySend_JP2dKIU(tracker);
        }
    }
}
