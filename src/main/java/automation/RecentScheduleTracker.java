/*
 * Keeps a state flow that starts as an empty list and filters lists of TimestampedTrigger down to
 * entries younger than a fixed 30 second retention, measured against the wall clock.
 */
package automation;

import collections.CollectionUtils2;
import collections.EmptyList;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import timing.Clock;
import timing.TimeSource;
import timing.TimeUnit2;
import timing.TimeUtils;

public final class RecentScheduleTracker {

    public static final long retention;

    static {
        TimeSource timeSource = Clock.Companion;
        // Retention is computed once at class load and shared by every instance.
        retention = TimeUtils.toDuration(30, TimeUnit2.SECONDS);
    }

    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);

    /**
     * Filters recent triggers and enforces time-based retention.
     */
    public final ArrayList filterRecent(List list) {
        // Only the items that CollectionUtils2.limit(100, list) yields are scanned. Each item is
        // cast to TimestampedTrigger, so any other element type throws ClassCastException.
        Iterable iterable = (Iterable) CollectionUtils2.limit(100, list);
        ArrayList recent = new ArrayList();
        for (Object item : iterable) {
            Object element1;
            Object element2 = element1 = item;
            TimestampedTrigger timestamped = (TimestampedTrigger) element1;
            TimeSource timeSource = Clock.Companion;
            // Age is now minus timestampMillis, and an entry is kept only if its age is strictly
            // below 30 seconds. At 10,000 ms it is kept, and at exactly 30,000 ms it is dropped. A
            // future stamp gives a negative age and is kept. Order is preserved.
            if (Clock.compare(TimeUtils.longToDuration(System.currentTimeMillis() - timestamped.timestampMillis, TimeUnit2.MILLISECONDS), retention) < 0) {
                recent.add(element2);
            }
        }
        return recent;
    }
}
