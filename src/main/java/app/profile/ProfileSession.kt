package app.profile

import app.profile.model.Profile

/**
 * The profile of the running session: the map screen stores the current profile here when it is
 * attached.
 */
object ProfileSession {

    @Volatile
    var profile: Profile? = null
        private set

    fun update(profile: Profile?) {
        this.profile = profile
    }
}
