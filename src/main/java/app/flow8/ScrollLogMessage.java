/*
 * Holds a scroll's target position, current position and whether the scroll was internal, and
 * builds the log line from them when invoked; the two ints and their labels go to buildWithInts,
 * and the flag is appended last.
 */
package app.flow8;

import kotlin.jvm.functions.Function0;
import app.utils.MiscUtils;

/** Builds the log message for a pager scroll. */
public final class ScrollLogMessage implements Function0 {
  public final int position;
  public final int current;
  public final boolean internal;

  public ScrollLogMessage(int position, int current, boolean internal) {
    this.position = position;
    this.current = current;
    this.internal = internal;
  }

  @Override
  public final Object invoke() {
    return MiscUtils.buildWithInts(
            this.position,
            this.current,
            "ThomasPager pagerScroll: position=",
            " current=",
            " isInternalScroll=")
        .append(this.internal)
        .toString();
  }
}
