package app.finder

/**
 * The finder's map manager goes by this name in the screens and the DI graph; it is the
 * [FinderMapFragment].
 */
typealias ChargeMapController = FinderMapFragment
