package app.destinations

/**
 * A feature id of a deep-link destination ([FeatureRegistry]): [value] is the value of the menu
 * entry that opens the feature (a menu2.MenuItemType value), [kind] 1 for an entry inside a menu
 * module (the SUB_ITEM types) and 0 for a top-level entry or path.
 */
class ChargingStatus(val value: String, val kind: Int)
