/*
 * Pairs a profile id with its car; toString prints them labelled Params.
 */
package app.bridge2

import model.Car

data class ProfileCarParams(val profileId: Long, val car: Car) {
   override fun toString(): String {
      return "Params(profileId=" + profileId + ", car=" + car + ")"
   }
}
