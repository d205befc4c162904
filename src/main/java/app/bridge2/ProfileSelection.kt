package app.bridge2

/**
 * The argument of ProfileActions kind 7: whether the profile [profileId] takes part in
 * AutoCharge ([selected]).
 */
data class ProfileSelection(val profileId: Long, val selected: Boolean)
