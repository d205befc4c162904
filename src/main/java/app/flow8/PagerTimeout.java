/*
 * A PausableTimer that, when it fires, removes itself from the controller's timers, applies the
 * snapshot's pages and state when each is non-null, and then always calls applySnapshot with the
 * pager model's current PagingState.
 */
package app.flow8;

import java.util.List;
import java.util.Map;
import app.image.PausableTimer;
import pager.Snapshot;
import app.telemetry.state.PagingState;

/** Timer that applies a {@link Snapshot} to a {@link PagerController} when it fires. */
public final class PagerTimeout extends PausableTimer {
  public final PagerController host;
  public final Snapshot snapshot;

  public PagerTimeout(PagerController host, Snapshot snapshot, long delay) {
    super(delay);

    this.host = host;
    this.snapshot = snapshot;
  }

  @Override
  public final void onTimeout() {
    PagerController controller = this.host;
    // Removed first, so the controller's timers no longer hold a timer that has already fired.
    controller.timers.remove(this);
    Snapshot snapshot = this.snapshot;
    List pages = snapshot.pages;
    if (pages != null) {
      controller.updatePages(pages);
    }

    Map state = snapshot.state;
    if (state != null) {
      ViewFactory.applyState(controller, state);
    }

    controller.applySnapshot(snapshot, (PagingState) controller.pagerModel.state.getValue());
  }
}
