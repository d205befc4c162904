/*
 * Wraps another RememberMe so that every read first runs the stored-flag migrations for the
 * specification's site key and thinstance. It then returns the wrapped object's answer. Writes
 * pass straight through without migrating. A failing migration is logged and does not block the
 * read.
 */
package com.quatato.android.infrastructure.authentication.rememberme

import android.content.Context
import com.quatato.OneInternalProvider
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance
import com.quatato.android.domain.systemcodes.AuthenticationCode
import com.quatato.android.infrastructure.util.use
import com.quatato.sdk.logging.Logger
import java.lang.ref.WeakReference

internal class SharedPreferencesRememberMeMigrations(
    context: Context,
    private val decoratee: RememberMe,
    private val logger: Logger = OneInternalProvider.getLogger()
) : RememberMe {

    override suspend fun isTrue(specification: RememberMe.Specification): Boolean {
        // Destructuring is positional, so this takes the second and third components of the
        // specification.
        val (_, siteKey, thinstance) = specification
        // Without both values no per-site key can be built, so migration is skipped.
        if (siteKey == null || thinstance == null) {
            return decoratee.isTrue(specification)
        }
        weakContext.use { context ->
            try {
                // Migrations run in list order, and an exception stops the ones after it.
                getMigrations(siteKey, thinstance).forEach { migration ->
                    migration.migrate(context)
                }
            } catch (exception: Exception) {
                logger.log(AuthenticationCode.SHARED_PREFERENCES_REMEMBER_ME_MIGRATION_FAILED, exception)
            }
        }
        // This runs on every read, and each migration returns early once its old data is gone.
        return decoratee.isTrue(specification)
    }

    override suspend fun setRememberMe(specification: RememberMe.Specification) {
        decoratee.setRememberMe(specification)
    }

    // region Helpers

    private val weakContext = WeakReference(context)

    private companion object {

        // The list is rebuilt on each call with the current site key and thinstance.
        private fun getMigrations(
            siteKey: SiteKey,
            thinstance: Thinstance
        ) = listOf(
            SharedPreferencesRememberMeMigration_5_6(siteKey, thinstance),
            // Add new migrations here.
        )
    }

    // endregion
}
