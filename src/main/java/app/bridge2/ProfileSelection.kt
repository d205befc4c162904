package app.bridge2

/** Input of the profile selection use case: which profile to select or deselect. */
data class ProfileSelection(val profileId: Long, val selected: Boolean)
