/*
 * Packs several unrelated one-argument callbacks into one Function1: kind picks the branch, and
 * offset and target mean something different in each. Kind 0 requests consecutive indices from a
 * MergeSink, kind 1 registers a charging-station details route on a navigation builder, and kind 2
 * reads up to offset event rows into EventRecord objects. Any other kind inserts target into the
 * given list at offset. Only kind 2 and the fallback branch return a real value; kinds 0 and 1
 * return Unit.
 */
package app.functions

import app.animation.NavRouteHandler
import app.chargemap.filter.addNavigationGraph
import app.consent.ConsentDao
import app.consent.EventRecord
import app.core.MixedComponent
import app.database.Connection
import app.dispatch3.NavGraphBuilder2
import app.json.JsonConverters
import app.merge.MergeSink
import app.snapshot.SnapshotSystem
import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute

class SwitchFunction(
    val offset: Int,
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Takes target first and forwards with the arguments reordered, so both constructors yield the
     * same fields.
     */
    constructor(target: Any?, offset: Int, kind: Int) : this(offset, target, kind)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = target as CoroutineScopeHolder
                val sink = p1 as MergeSink
                val snapshot = SnapshotSystem.currentThreadSnapshot()
                val readObserver = snapshot?.readObserver
                SnapshotSystem.restoreNonObservable(
                    snapshot,
                    SnapshotSystem.makeCurrentNonObservable(snapshot),
                    readObserver
                )
                var count = sink.count
                // A count of -1 is treated as 2, so with offset 5 the loop requests indices 5 and
                // 6.
                if (count == -1) count = 2
                for (index in 0 until count) {
                    sink.request(offset + index)
                }
            }

            1 -> {
                val mixed = target as MixedComponent
                val scope = p1 as NavGraphBuilder2
                scope.addNavigationGraph(
                    ChargingStationNavRoute.ChargingStationDetailsRoute(offset),
                    NavRouteHandler(mixed, 1),
                    ChargingStationNavRoute.ChargingStationModuleRoute::class
                )
            }

            2 -> {
                val count = offset
                val dao = target as ConsentDao
                val connection = p1 as Connection
                // The LIMIT is bound to offset, and ascending id order returns the oldest rows
                // first.
                val stmt =
                    connection.prepare("SELECT id, eventId, data FROM events ORDER BY id ASC LIMIT ?")
                try {
                    stmt.bindLong(1, count.toLong())
                    val list = ArrayList<EventRecord>()
                    while (stmt.step()) {
                        // The id column is read but its value is discarded.
                        stmt.getLong(0)
                        val eventId = stmt.getString(1)
                        val data = if (stmt.isNull(2)) null else stmt.getString(2)
                        // A row whose data parses to null aborts the whole read with
                        // IllegalStateException; the finally block still closes the statement.
                        val json = JsonConverters.parse(data)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.urbanairship.json.JsonValue', but it was NULL.")
                        list.add(EventRecord(eventId, json))
                    }
                    return list
                } finally {
                    stmt.close()
                }
            }

            else -> {
                // Inserts every element of target starting at index offset, which must lie within
                // 0..size, and returns the Boolean result of addAll.
                return (p1 as MutableList<Any?>).addAll(offset, target as Collection<Any?>)
            }
        }
        return Unit
    }
}
