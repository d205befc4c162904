/*
 * Declares how client credentials are looked up, saved and removed, with lookup and removal keyed
 * by a specification pairing an optional site key and an optional thinstance.
 */
package com.quatato.android.infrastructure.authentication.credentials

import com.quatato.android.domain.authentication.ClientCredentials
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance

interface Credentials {
	data class Specification(val siteKey: SiteKey?, val thinstance: Thinstance?)

	suspend fun retrieve(specification: Specification): ClientCredentials?
	suspend fun store(credentials: ClientCredentials)
	suspend fun delete(specification: Specification)
}
