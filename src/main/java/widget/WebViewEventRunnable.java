/*
 * Forwards one event to the host's web-view listener, chosen by kind. Kind 0 sends
 * ClickableTarget, kind 1 sends VideoPause, and any other kind sends PathChange into the
 * listener's media-state events. Each branch looks up the listener when run, so if no listener is
 * set at that moment, no event is sent.
 */
package widget;

import app.media.ClickableTarget;
import app.flow8.MediaViewState;
import app.media.PathChange;
import app.media.VideoPause;
import app.web.WebViewListener;

public final class WebViewEventRunnable implements Runnable {
    public final int kind;
    public final WebViewHost host;

    public WebViewEventRunnable(WebViewHost webViewHost, int kind) {
        this.kind = kind;
        this.host = webViewHost;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The listener is read at run time, not at construction.
                WebViewListener listener = this.host.getWebViewListener();
                if (listener != null) {
                    MediaViewState mediaState = listener.mediaState;
                    ClickableTarget event = ClickableTarget.INSTANCE;
                    // The send result is discarded in every branch.
                    mediaState.events.trySend_JP2dKIU(event);
                    return;
                }
                return;
            case 1:
                WebViewListener listener2 = this.host.getWebViewListener();
                if (listener2 != null) {
                    MediaViewState mediaState2 = listener2.mediaState;
                    VideoPause event2 = VideoPause.INSTANCE;
                    mediaState2.events.trySend_JP2dKIU(event2);
                    return;
                }
                return;
            // Covers kind 2 from onVideoEnded and any other value.
            default:
                WebViewListener listener3 = this.host.getWebViewListener();
                if (listener3 != null) {
                    MediaViewState mediaState3 = listener3.mediaState;
                    PathChange event3 = PathChange.INSTANCE;
                    mediaState3.events.trySend_JP2dKIU(event3);
                    return;
                }
                return;
        }
    }
}
