package app.profile.model

/** The other name of Profile in its callers. */
typealias Profile2 = Profile
