/*
 * Persists client credentials as one JSON list under a single preferences key, one entry per site
 * key and host name pair. Storing encrypts username and password on a new object, drops any entry
 * with the same pair and rewrites the whole list. Retrieving reads the list, decrypts each entry
 * and returns the first match. With null preferences, reads yield nothing and writes do nothing.
 */
package com.quatato.android.infrastructure.authentication.credentials

import com.google.gson.reflect.TypeToken
import com.quatato.OneInternalProvider
import com.quatato.android.domain.authentication.ClientCredentials
import com.quatato.android.infrastructure.sharedpreferences.Preferences
import com.quatato.android.infrastructure.sharedpreferences.PreferencesUtils
import com.quatato.android.infrastructure.util.AuthHashUtil

internal class SharedPreferencesCredentials(private val preferences: Preferences?) : Credentials {
	private val util: AuthHashUtil = OneInternalProvider.getAuthHashUtil()

	private suspend fun getClientCredentialsList(): List<ClientCredentials> {
		// Null preferences, an absent value (Gson returns null for null input) or a parse error
		// all end in an empty mutable list.
		return preferences?.let { preferences ->
			try {
				val gson = PreferencesUtils.gson
				val json = preferences.getString(CREDENTIALS_LIST)
				gson.fromJson<List<ClientCredentials>>(json, object : TypeToken<List<ClientCredentials>>() {}.type)
			} catch (error: Exception) {
				OneInternalProvider.getLogger().error(error)
				null
			}
		} ?: mutableListOf()
	}

	private suspend fun save(list: List<ClientCredentials>) {
		val preferences = preferences ?: return
		try {
			preferences.commitString(CREDENTIALS_LIST, PreferencesUtils.gson.toJson(list))
		} catch (error: Exception) {
			OneInternalProvider.getLogger().error(error)
		}
	}

	override suspend fun delete(specification: Credentials.Specification) {
		val (siteKey, thinstance) = specification
		// Deletion needs both parts of the specification; with either one null, nothing is
		// removed.
		if (siteKey == null || thinstance == null) return
		val list = getClientCredentialsList()
		// An entry survives if its site key or its host differs, so only an exact pair match is
		// dropped. For example, deleting (K, H) keeps (K, H2) and (K2, H).
		val newList = list.filter { it.siteKey != siteKey.key || it.hostName != thinstance.uri.toString() }
		save(newList)
	}

	override suspend fun retrieve(specification: Credentials.Specification): ClientCredentials? {
		val (siteKey, thinstance) = specification
		if (siteKey == null || thinstance == null) return null
		// The thinstance URI is compared in its string form against the stored host name.
		return retrieve().firstOrNull { it.siteKey == siteKey.key && it.hostName == thinstance.uri.toString() }
	}

	override suspend fun store(credentials: ClientCredentials) {
		// Encryption runs on the object built here, and that object is what gets saved.
		val credentialsCopy =
			ClientCredentials(credentials).apply {
				tryEncryptingPassword(util)
				tryEncryptingUsername(util)
			}
		val filteredList =
			getClientCredentialsList()
				.filter { it.siteKey != credentialsCopy.siteKey || it.hostName != credentialsCopy.hostName }
		// The new entry is appended, so a re-stored pair moves to the end of the list.
		val newList = filteredList + credentialsCopy
		save(newList)
	}

	private suspend fun retrieve(): List<ClientCredentials> {
		return getClientCredentialsList().map {
			// Decryption mutates the freshly parsed entries in place before they are matched.
			it.apply {
				tryDecryptingPassword(util)
				tryDecryptingUsername(util)
			}
		}
	}

	private companion object {
		@Deprecated("")
		private const val CREDENTIALS_LIST = "credentials-list"
	}
}
