/*
 * Holds a profile fetch result: an error flag and a nullable deletion eligibility.
 */
package fragment

data class FetchProfilesState(
    val hasError: Boolean,
    val userEligibleForMekAccountDeletion: Boolean?,
)
