/*
 * Collects values from a flow and feeds them into a ScheduleState, choosing the behaviour by kind.
 * Kind 0 ignores the emitted value and asks the state to refresh. Any other kind expects a list of
 * RemoteDataEntry, merges their data into one JsonMap and hands it to
 * ScheduleState.processRemoteData.
 */
package app.metered;

import app.continuation.Continuation;

import app.json.JsonMap;
import app.json.JsonMapBuilder;

import app.lang.Unit;

import app.remotedata.RemoteDataEntry;

import com.urbanairship.UALog;

import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class UsageFlowCollector implements FlowCollector {
    public final int kind;
    public final ScheduleState manager;

    public UsageFlowCollector(ScheduleState scheduleState, int kind) {
        this.kind = kind;
        this.manager = scheduleState;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        ScheduleState scheduleState = this.manager;
        switch (i) {
            case 0:
                scheduleState.refresh();
                return unit;
            default:
                JsonMap emptyMap = JsonMap.EMPTY_MAP;
                JsonMapBuilder jsonMapBuilder = new JsonMapBuilder(0);
                // Entries are merged in list order into a single builder, so each entry's data
                // lands in one config map.
                Iterator it = ((List) value).iterator();
                while (it.hasNext()) {
                    jsonMapBuilder.putAll(((RemoteDataEntry) it.next()).data);
                }
                JsonMap config = jsonMapBuilder.build();
                try {
                    ScheduleState.processRemoteData(scheduleState, config);
                } catch (Exception e) {
                    UALog.e(e, "Failed to process remote data");
                }
                return unit;
        }
    }
}
