/*
 * Data holder carrying a single AuthError.
 */
package app.belvarix

import com.bravara.lib.domain.base.model.AuthError

data class ProfileRequirementsUnmet(
    val authError: AuthError,
)
