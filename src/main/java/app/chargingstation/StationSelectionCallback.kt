package app.chargingstation

import app.chargingstations.model.ChargingStationImage

/** Reports the position of [selected] within [options] to [callback], ignoring the passed string. */
class StationSelectionCallback(
    val callback: (Int) -> Unit,
    val options: List<ChargingStationImage>,
    val selected: ChargingStationImage,
) : (String) -> Unit {

    /**
     * The argument is ignored. indexOf gives -1 when selected is absent, and the first equal match
     * otherwise.
     */
    override fun invoke(value: String) {
        val index = options.indexOf(selected)
        callback(index)
    }
}
