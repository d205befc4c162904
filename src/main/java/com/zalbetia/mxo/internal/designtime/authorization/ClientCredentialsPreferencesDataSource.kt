/*
 * Keeps client credentials in preferences as one JSON list and supports lookup, replacement and
 * removal by site key and host. Upsert and delete read the whole list through the private
 * retrieve, change it in memory, then write it all back through save. Public methods return
 * MXOResult failures instead of throwing. Bulk operations are refused. With no Preferences
 * instance, reads see an empty list and writes are dropped.
 */
package com.zalbetia.mxo.internal.designtime.authorization

import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.data.WritableDataSource
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.systemcodes.SystemCodeAuthentication
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodePreferences
import com.zalbetia.mxo.internal.toMxoException

import java.net.URI

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class ClientCredentialsPreferencesDataSource(
    private val preferences: Preferences?,
    private val jsonFormat: Json,
    private val logger: Logger
) : WritableDataSource<ClientCredentials?, ClientCredentialsDataSourceKey> {
    /**
     * Tag used in logs and exceptions for the unsupported methods.
     */
    private val name = ClientCredentialsPreferencesDataSource::class.simpleName

    override suspend fun deleteAll(): MXOResult<Boolean, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "deleteAll")
        return MXOResult.Failure(
            MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, "deleteAll")
        )
    }

    /**
     * Like deleteAll, this is refused whatever the key, so lookups go one pair at a time through
     * retrieve(key).
     */
    override suspend fun retrieveAll(
        key: ClientCredentialsDataSourceKey?
    ): MXOResult<List<ClientCredentials>, MXOException> {
        logger.log(SystemCodeCommon.METHOD_NOT_SUPPORTED, null, name, "retrieveAll")
        return MXOResult.Failure(
            MXOException(null, SystemCodeCommon.METHOD_NOT_SUPPORTED, name, "retrieveAll")
        )
    }

    /**
     * The key argument is not read; the entry to replace is found from the new credentials' own
     * fields. Null credentials store a placeholder with an empty username, empty password,
     * SiteKey.EMPTY and an empty URI, and Success returns that placeholder.
     */
    override suspend fun upsert(key: ClientCredentialsDataSourceKey, credentials: ClientCredentials?):
        MXOResult<ClientCredentials, MXOException> {
        try {
            val authenticatedCredentials = credentials?.copy() ?: ClientCredentials(
                Username(""),
                Password(""),
                SiteKey.EMPTY,
                Thinstance(URI(""))
            )
            // Replace any stored entry for the same site key and host
            val credentialsList = retrieve()
                .filter { !it.hasSiteKeyAndHost(authenticatedCredentials) } + authenticatedCredentials
            // With null preferences nothing is persisted, yet Success is still returned.
            save(credentialsList)
            return MXOResult.Success(authenticatedCredentials)
        } catch (e: Exception) {
            return MXOResult.Failure(e.toMxoException())
        }
    }

    override suspend fun retrieve(
        key: ClientCredentialsDataSourceKey
    ): MXOResult<ClientCredentials?, MXOException> {
        try {
            // An incomplete key matches nothing and gives a successful null, whereas delete treats
            // it as a failure.
            if (key.siteKey == null || key.thinstance == null) {
                return MXOResult.Success(null)
            }

            return MXOResult.Success(
                retrieve().find {
                    // Hosts are compared by the URI's string form, so URIs differing only in text,
                    // such as a trailing slash, count as different entries; find yields the first
                    // match or null.
                    it.siteKey?.value == key.siteKey.value && it.thinstance?.value.toString() ==
                        key.thinstance.value.toString()
                }
            )
        } catch (e: Exception) {
            return MXOResult.Failure(e.toMxoException())
        }
    }

    override suspend fun delete(key: ClientCredentialsDataSourceKey): MXOResult<Boolean, MXOException> {
        try {
            if (key.siteKey == null ||
                key.thinstance == null
            ) {
                return MXOResult.Failure(
                    MXOException(
                        null,
                        SystemCodeAuthentication.ERROR_MODIFYING_CREDENTIALS_IN_PREFERENCES,
                        "siteKey or thinstance was null"
                    )
                )
            }
            // Drops every entry matching both the site key value and the host string, the same
            // test retrieve(key) uses.
            val filteredList = retrieve()
                .filter { credentials ->
                    !(
                        credentials.siteKey?.value == key.siteKey.value &&
                            credentials.thinstance?.value.toString() ==
                            key.thinstance.value.toString()
                        )
                }

            save(filteredList)

            // True even when no entry matched, so this does not show whether anything was removed.
            return MXOResult.Success(true)
        } catch (e: Exception) {
            return MXOResult.Failure(e.toMxoException())
        }
    }

    /**
     * A missing preference string, a JSON null or absent preferences all give an empty list;
     * decoding errors become ERROR_SERIALIZING and are caught by the public methods.
     */
    private suspend fun retrieve(): List<ClientCredentials> {
        preferences?.let {
            try {
                if (preferences.getString(CREDENTIALS_LIST).isNotEmpty()) {
                    val jsonString = preferences.getString(CREDENTIALS_LIST)
                    return jsonFormat.decodeFromString<List<ClientCredentials>?>(jsonString) ?: ArrayList()
                }
                return ArrayList()
            } catch (ex: Throwable) {
                throw MXOException(ex, SystemCodePreferences.ERROR_SERIALIZING)
            }
        }
        return ArrayList()
    }

    private suspend fun save(list: List<ClientCredentials>) {
        preferences?.let {
            try {
                val jsonString = jsonFormat.encodeToString(list)
                // Overwrites the whole stored list in one commit.
                preferences.commitString(CREDENTIALS_LIST, jsonString)
            } catch (ex: Throwable) {
                throw MXOException(ex, SystemCodePreferences.ERROR_SERIALIZING)
            }
        }
    }

    private companion object {
        /**
         * Every credential shares this single entry, so each write replaces the full serialized
         * list.
         */
        private const val CREDENTIALS_LIST = "credentials-list"
    }
}
