package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.data.ReadableDataSource
import com.zalbetia.mxo.internal.encoding.Base64
import com.zalbetia.mxo.internal.io.FileFactory
import com.zalbetia.mxo.internal.io.FileWriterFactory
import com.zalbetia.mxo.internal.localization.Localization
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.NetworkConnection
import com.zalbetia.mxo.internal.network.http.HttpURLFactory
import com.zalbetia.mxo.internal.optout.OptOut
import com.zalbetia.mxo.internal.preferences.PreferenceEntryData
import com.zalbetia.mxo.internal.preferences.Preferences
import com.zalbetia.mxo.internal.security.SecurityManager
import com.zalbetia.mxo.internal.serialization.commonJsonFormat
import com.zalbetia.mxo.internal.upgrade.Upgrade
import com.zalbetia.mxo.internal.work.WorkManager
import kotlinx.serialization.json.Json

/**
 * <p>
 * Quick access to and <b>non</b>-lazy initializing of the [Base64] manager instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the common [Base64] instance.  If [ServiceLocator.getInstance] is
 * used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located common [Base64] instance on success, or the singleton if none found.
 */
fun ServiceLocator?.getBase64(): Base64 =
    this?.locate(ServiceLocatorKeyCommon.COMMON_BASE_64, assertOnMissing = false) as? Base64 ?: Base64

/**
 * <p>
 * Quick access to and <b>non</b>-lazy initializing of the common JSON [Json] instance used to parse
 * and serialize JSON strings.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the common [Json] instance.  If [ServiceLocator.getInstance] is
 * used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located common [Json] instance on success, or a new instance if none found.
 */
fun ServiceLocator?.getCommonJsonFormat(): Json =
    this?.locate(
        ServiceLocatorKeyCommon.COMMON_SERIALIZATION_JSON,
        assertOnMissing = false
    ) as? Json
        ?: commonJsonFormat()

/**
 * <p>
 * Quick access to and <b>non</b>-lazy initializing of the [CoroutineDispatchers] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [CoroutineDispatchers] instance.  If [ServiceLocator.getInstance]
 * is used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [CoroutineDispatchers] instance on success, or the default instance if none found.
 */
fun ServiceLocator?.getCoroutineDispatchers(): CoroutineDispatchers =
    this?.locate(
        ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS,
        assertOnMissing = false
    ) as? CoroutineDispatchers ?: CoroutineDispatchers

/**
 * <p>
 * Quick access to and <b>non</b>-lazy initializing of the [FileFactory] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [FileFactory] instance.  If [ServiceLocator.getInstance]
 * is used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [FileFactory] instance on success, or the default instance if none found.
 */
fun ServiceLocator?.getFileFactory(): FileFactory =
    this?.locate(ServiceLocatorKeyCommon.COMMON_FILE_FACTORY, assertOnMissing = false) as? FileFactory
        ?: FileFactory

/**
 * <p>
 * Quick access to and <b>non</b>-lazy initializing of the [FileWriterFactory] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [FileWriterFactory] instance.  If [ServiceLocator.getInstance]
 * is used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [FileWriterFactory] instance on success, or the default instance if none found.
 */
fun ServiceLocator?.getFileWriterFactory(): FileWriterFactory =
    this?.locate(ServiceLocatorKeyCommon.COMMON_FILE_WRITER_FACTORY, assertOnMissing = false) as? FileWriterFactory
        ?: FileWriterFactory

/**
 * <p>
 * Quick access to the [HttpURLFactory] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [HttpURLFactory] instance.  If [ServiceLocator.getInstance]
 * is used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [HttpURLFactory] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getHttpURLFactory(): HttpURLFactory? =
    this?.locate(ServiceLocatorKeyCommon.COMMON_HTTP_URL_FACTORY, assertOnMissing = false) as? HttpURLFactory

/**
 * <p>
 * Quick access to the [Localization] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [Localization] instance.  If [ServiceLocator.getInstance]
 * is used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [Localization] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getLocalization(): Localization? =
    this?.locate(ServiceLocatorKeyCommon.COMMON_LOCALIZATION, assertOnMissing = false) as? Localization

/**
 * <p>
 * Quick access to and <b>non</b>-lazy initializing of the common logging [Logger] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the common [Logger] instance.  If [ServiceLocator.getInstance] is
 * used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located common [Logger] instance on success, or the singleton if none found.
 *
 * @see [ServiceLocator.getInstance]
 */
fun ServiceLocator?.getLogger(): Logger =
    this?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER, assertOnMissing = false) as? Logger ?: Logger

/**
 * <p>
 * Quick access to the [NetworkConnection] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [NetworkConnection] instance.  If [ServiceLocator.getInstance]
 * is used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [NetworkConnection] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getNetworkConnection(): NetworkConnection? =
    this?.locate(ServiceLocatorKeyNetwork.NETWORK_CONNECTION, assertOnMissing = false) as? NetworkConnection

/**
 * <p>
 * Quick access to the [OptOut] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [OptOut] instance.  If [ServiceLocator.getInstance] is used,
 * the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [OptOut] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getOptOut(): OptOut? =
    this?.locate(ServiceLocatorKeyOptOut.OPT_OUT, assertOnMissing = false) as? OptOut

/**
 * <p>
 * Quick access to the [PreferenceEntryData] [ReadableDataSource] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [PreferenceEntryData] instance.  If [ServiceLocator.getInstance]
 * is used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [PreferenceEntryData] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getPreferenceEntryDataReadableDataSource(): ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key>? =
    this?.locate(
        ServiceLocatorKeyPreferences.PREFERENCE_ENTRY_DATA_READABLE_SOURCE,
        assertOnMissing = false
    ) as? ReadableDataSource<PreferenceEntryData, PreferenceEntryData.Key>

/**
 * <p>
 * Quick access to the [Preferences] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [Preferences] instance.  If [ServiceLocator.getInstance] is
 * used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [Preferences] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getPreferences(): Preferences? =
    this?.locate(ServiceLocatorKeyPreferences.PREFERENCES, assertOnMissing = false) as? Preferences

/**
 * <p>
 * Quick access to the [SecurityManager] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [SecurityManager] instance.  If [ServiceLocator.getInstance]
 * is used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [SecurityManager] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getSecurityManager(): SecurityManager? =
    this?.locate(ServiceLocatorKeySecurity.SECURITY, assertOnMissing = false) as? SecurityManager

/**
 * <p>
 * Quick access to the [Upgrade] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [Upgrade] instance.  If [ServiceLocator.getInstance] is used,
 * the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [Upgrade] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getUpgrade(): Upgrade? =
    this?.locate(ServiceLocatorKeyUpgrade, assertOnMissing = false) as? Upgrade

/**
 * <p>
 * Quick access to the [WorkManager] instance.
 *
 * @receiver
 * Optional [ServiceLocator] to use to search for the [WorkManager] instance.  If [ServiceLocator.getInstance] is
 * used, the instance returned may not be fully initialized.
 *
 * @return
 * Returns the located [WorkManager] instance on success, or `null` if none found.
 */
fun ServiceLocator?.getWorkManager(): WorkManager? =
    this?.locate(ServiceLocatorKeyWork.WORK_MANAGER, assertOnMissing = false) as? WorkManager
