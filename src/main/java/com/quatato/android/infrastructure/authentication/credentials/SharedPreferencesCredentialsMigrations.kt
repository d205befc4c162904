/*
 * Wraps a Credentials store so that each read with a full specification first runs the stored-data
 * migrations, in order, against the application context. Delete and store pass straight through to
 * the decoratee, and retrieve always ends by delegating to it.
 */
package com.quatato.android.infrastructure.authentication.credentials

import android.content.Context
import com.quatato.OneInternalProvider
import com.quatato.android.domain.authentication.ClientCredentials
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance
import com.quatato.android.domain.systemcodes.AuthenticationCode
import com.quatato.android.infrastructure.util.use
import com.quatato.sdk.logging.Logger
import java.lang.ref.WeakReference

/**
 * Attempts to run all [migrations][SharedPreferencesCredentialsMigration] with the
 * specified site key before reading from the [decoratee].
 */
internal class SharedPreferencesCredentialsMigrations(
	context: Context,
	private val decoratee: Credentials,
	private val logger: Logger = OneInternalProvider.getLogger()
): Credentials {

	/**
	 * Held weakly so this decorator does not keep the context from being collected.
	 */
	private val weakContext = WeakReference(context)

	override suspend fun delete(specification: Specification) {
		this.decoratee.delete(specification)
	}

	override suspend fun retrieve(specification: Specification): ClientCredentials? {
		val (siteKey, thinstance) = specification
		// Only the first migration needs these values, yet a missing site key or thinstance skips
		// every migration.
		if (siteKey == null || thinstance == null) {
			return this.decoratee.retrieve(specification)
		}
		// Migrations only run while the context is still alive; the first failure stops the rest.
		this.weakContext.use { context ->
			try {
				// The list is rebuilt on each qualifying retrieve, so the migrations run again on
				// every such read.
				getMigrations(siteKey, thinstance).forEach { migration ->
					migration.migrate(context)
				}
			} catch (exception: Exception) {
				// The exception is logged and swallowed, so retrieve still returns whatever the
				// decoratee holds.
				this.logger.log(AuthenticationCode.SHARED_PREFERENCES_CREDENTIALS_MIGRATION_FAILED, exception)
			}
		}
		return this.decoratee.retrieve(specification)
	}

	override suspend fun store(credentials: ClientCredentials) {
		this.decoratee.store(credentials)
	}

	private companion object {

		/**
		 * Ordered oldest version first, so the 4-to-5 step runs before the 5-to-6 step.
		 */
		private fun getMigrations(
			siteKey: SiteKey,
			thinstance: Thinstance
		) = listOf(
			SharedPreferencesCredentialsMigration_4_5(siteKey, thinstance),
			SharedPreferencesCredentialsMigration_5_6(),
		)
	}
}
