/*
 * Bundles the string, date and price formatters that session mapping uses together. The second
 * constructor takes the same three in reverse order and forwards them unchanged.
 */
package app.gardatra

import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.scope.DateConverter

class ChargingSessionFormatters(
    val resourcesProvider: StringResources,
    val dateConverter: DateConverter,
    val unitConverter: PriceFormatter
) {
    constructor(
        unitConverter: PriceFormatter,
        dateConverter: DateConverter,
        resourcesProvider: StringResources,
    ) : this(resourcesProvider, dateConverter, unitConverter)
}
