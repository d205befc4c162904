package app.tariff2

import app.format.DateFormatType
import app.resources.StringResources
import app.scope.DateConverter
import app.tariff.Tariff

/**
 * Builds the lines of a tariff's booking banner: each line is a title followed by a date.
 */
class BookingInfoBuilder(
    val tariff: Tariff,
    val lastContractDate: String?,
    private val resourcesProvider: StringResources,
    private val dateConverter: DateConverter,
) {
    /**
     * Adds "title date" to the lines; a missing date adds nothing.
     */
    fun add(titleResId: Int, isoDate: String?, lines: ArrayList<String>) {
        if (isoDate.isNullOrEmpty()) {
            return
        }
        lines.add(resourcesProvider.getString(titleResId) + " " + dateConverter.formatIsoDate(isoDate, DateFormatType.DDMMYYYY_DOTS))
    }
}
