/*
 * Pairs a profile id with its name; toString prints them labelled Params.
 */
package app.bridge2

data class ProfileParams(val profileId: Long, val profileName: String) {
   override fun toString(): String {
      return "Params(profileId=" + profileId + ", profileName=" + profileName + ")"
   }
}
