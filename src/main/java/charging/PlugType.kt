package charging

/**
 * The plug types of the filters are the app's plug type enum.
 */
typealias PlugType = app.charging.PlugType
