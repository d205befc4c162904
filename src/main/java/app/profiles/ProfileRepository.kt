/*
 * Bundles the profiles API and response mapper that the profile request classes use.
 */
package app.profiles

import com.bravara.lib.data.profiles.api.ProfilesApi
import app.misc.TaggedHolder
import data.DataRepository

class ProfileRepository(
    internal val profilesApi: ProfilesApi,
    internal val responseMapper: TaggedHolder,
) : DataRepository() {
}
