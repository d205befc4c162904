/*
 * Decides whether the eco permissions prompt is due for an email, using a per-email display count
 * and last-shown timestamp from preferences. It also fetches eco permissions from the API. On auth
 * error 100011 with remoteFirst set, it force-refreshes the token, waits the configured delay and
 * retries once; other auth errors become domain errors.
 */
package app.upload

import android.app.Application
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.user.permissions.api.PermissionsApi
import com.bravara.lib.data.user.permissions.api.model.EcoPermissionsDto
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import app.misc.TaggedHolder
import app.prefs.PreferenceStore
import app.connection.LoginSupport
import timber.log.Timber
import lorvomex.ThemeAndPermissionMapper
import eco.permissions.EcoPermissionsConfig
import eco.permissions.EcoPermissionsPrompt
import kotlinx.coroutines.delay
import voucher.CreditMapper
import permissions.EcoPermissions

internal class EcoPermissionsRepository(
	application: Application,
	val api: PermissionsApi,
	private val responseHandler: TaggedHolder,
	val tokenStore: PreferenceStore,
) {

	val promptPreferences = ThemeAndPermissionMapper(application)

	private val mapper = ThemeAndPermissionMapper(application)
	private val errorMapper = CreditMapper()

	suspend fun shouldShowPrompt(email: String, config: EcoPermissionsConfig): EcoPermissionsPrompt {
		// Keys are suffixed with the email, so each account has its own count and timestamp; a
		// missing count reads as 0.
		val promptShownCount: Int = tokenStore.prefs.getInt("Permissions.PermissionsPromptShownCount_" + email, 0)
		return if (promptShownCount < config.promptMaxDisplayAmount) {
			val lastPromptTimestamp: String? = tokenStore.prefs.getString("Permissions.PermissionsLastPromptTimestamp_" + email, null)
			val lastPromptDate = lastPromptTimestamp?.let {
				try {
					// The stamp is parsed as UTC with a literal Z. A missing or unparseable stamp
					// leaves lastPromptDate null, which makes the prompt due.
					val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.US).apply {
						timeZone = TimeZone.getTimeZone("UTC")
					}
					formatter.parse(it)
				} catch (ignored: ParseException) {
					null
				}
			}
			// With a 7-day interval, 604,800,000 ms are added, and the prompt is due only once now
			// is strictly past that.
			val isPrompting = lastPromptDate == null || Date().time > lastPromptDate.time + config.promptIntervalInDays * 86_400_000L
			EcoPermissionsPrompt(isPrompting, promptShownCount)
		} else {
			return EcoPermissionsPrompt(false, promptShownCount)
		}
	}

	suspend fun getEcoPermissions(config: EcoPermissionsConfig, remoteFirst: Boolean): EcoPermissions {
		return try {
			val response = api.getEcoPermissions()
			// A null body makes !! throw a NullPointerException, which is not an AuthException, so
			// the outer catch logs and rethrows it.
			val ecoPermissionsDto = responseHandler.parseResponse<EcoPermissionsDto?>(response, false)!!
			mapper.mapPermissions(ecoPermissionsDto)
		} catch (exception: DataError.AuthException) {
			val error = exception.authError
			// On error 100011 the access token is force-refreshed and the request is retried once
			if (remoteFirst && error != null && error.errorId != null && error.errorId == 100011) {
				Timber.i("Force refreshing access token to get eco permissions...")
				try {
					// A failed refresh Result is rethrown and logged by the Throwable catch below.
					val refreshError = LoginSupport.cache.loadFromIo(forceRefresh = true).exceptionOrNull()
					if (refreshError != null) {
						throw refreshError
					}
					val delaySeconds = config.tokenRefreshDelayInSeconds
					Timber.i("Access token refreshed successfully. Retry will be performed after " + delaySeconds + "s delay.")
					// Converts seconds to milliseconds, so a 3 s delay waits 3000 ms before the
					// single retry.
					delay(1000L * delaySeconds)
					Timber.i("Retrying to get eco permissions...")
					val ecoPermissionsDto = responseHandler.parseResponse<EcoPermissionsDto?>(api.getEcoPermissions(), false)!!
					mapper.mapPermissions(ecoPermissionsDto)
				} catch (e: DataError.AuthException) {
					Timber.e(e)
					throw errorMapper.toDomainError(e)
				} catch (e: Throwable) {
					Timber.e(e)
					throw e
				}
			} else {
				// This is thrown from a catch clause, so the catch Exception below does not log
				// it.
				throw errorMapper.toDomainError(exception)
			}
		} catch (e: Exception) {
			Timber.e(e)
			throw e
		}
	}
}
