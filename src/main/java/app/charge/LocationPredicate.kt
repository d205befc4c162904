/*
 * Matches any Location2 whose stationId equals the target's stationId.
 */
package app.charge

import app.chargingstations.model.Location2

class LocationPredicate(
    private val target: Location2,
    private val caseIndex: Int
) : (Location2) -> Boolean {
    override fun invoke(it: Location2) =
        it.stationId == target.stationId
}
