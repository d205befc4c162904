/*
 * Initializes the SDK when Android creates this content provider, which happens before the
 * application's own onCreate. onCreate first runs a platform check on Android 10 and later and
 * disables the SDK if it throws. Otherwise it sets log levels from manifest metadata and installs
 * an Android service locator as the shared instance; the helpers read their dispatchers from that
 * instance. It then blocks until file logging and the database upgrade finish, starts the
 * remaining work on a background supervisor scope, and dispatches bootstrap actions to the store.
 * The query and mutation overrides are stubs, so the provider serves no data.
 */
package com.zalbetia.mxo.internal.initialization

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.util.Log
import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.BaseLoggerAndroid
import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.LoggerSDK
import com.zalbetia.mxo.internal.logging.LoggerSDKBaseLoggerCancellationAware
import com.zalbetia.mxo.internal.network.NetworkConnection
import com.zalbetia.mxo.internal.runtime.appinstall.AppInstallAction
import com.zalbetia.mxo.internal.runtime.deviceinformation.DeviceInformationAction
import com.zalbetia.mxo.internal.security.SecurityAction
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorAndroid
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyNetwork
import com.zalbetia.mxo.internal.services.ServiceLocatorKeySQL
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyState
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyUpgrade
import com.zalbetia.mxo.internal.services.getDesigntimeAdminConfigSettings
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.state.registerStateLoggerReceiver
import com.zalbetia.mxo.internal.systemcodes.SystemCodeConfiguration
import com.zalbetia.mxo.internal.telemetry.TelemetryAction
import com.zalbetia.mxo.internal.upgrade.Upgrade
import com.zalbetia.mxo.internal.designtime.adminconfig.AdminConfigFileLogger
import com.zalbetia.mxo.internal.designtime.adminconfig.state.AdminConfigAction
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * This only exists to initialize the SDK in the application context.
 */
internal class MXOInitProvider : ContentProvider() {
    /**
     * Background work runs on the default pool, and the SupervisorJob keeps a failure in one
     * launch from cancelling its sibling launches.
     */
    private val supervisorScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Reads an Android system property through the getprop binary and mirrors it into a JVM system
     * property.
     */
    private suspend fun checkForSupportLoggingEnabled() {
        // Use the default CoroutineDispatchers if NOT defined in ServiceLocator
        val coroutineDispatchers = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS)
            // If no locator is installed or the entry is not CoroutineDispatchers, the companion's
            // defaults are used.
            as? CoroutineDispatchers
            ?: CoroutineDispatchers.Companion

        // Starting a process and reading its output blocks, so this runs on the IO dispatcher
        // instead of the caller's thread.
        withContext(coroutineDispatchers.io) {
            val loggingPropertyName = "com.zalbetia.mxo.internal.enablesupportlogging"
            // Declared outside the try so that the finally block can destroy the process even when
            // reading fails.
            var process: Process? = null
            try {
                // stderr is merged into stdout, so a getprop error message would be read as the
                // first line too.
                process = ProcessBuilder()
                    .command("/system/bin/getprop", loggingPropertyName)
                    .redirectErrorStream(true)
                    .start()
                process.inputStream.use { inputStream ->
                    InputStreamReader(inputStream).use { inputStreamReader ->
                        BufferedReader(inputStreamReader).use { reader ->
                            reader.readLine()
                                ?.takeIf { it.isNotEmpty() }
                                ?.let {
                                    // getprop prints an empty line for an unset property, so any
                                    // non-empty first line turns support logging on here, whatever
                                    // its value.
                                    System.setProperty(loggingPropertyName, "true")
                                }
                        }
                    }
                }
            } catch (e: Exception) {
                // Do Nothing
            } finally {
                // Failures are swallowed because this probe is optional and must not stop
                // initialization.
                try {
                    process?.destroy()
                } catch (e: Exception) {
                    // Do Nothing.
                }
            }
        }
    }

    /**
     * Must run after ServiceLocator.instance is set, because the dispatcher lookup below reads
     * that shared instance.
     */
    private suspend fun databaseInit(serviceLocator: ServiceLocator, logger: Logger) {
        // Use the default CoroutineDispatchers if NOT defined in ServiceLocator
        val coroutineDispatchers = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS)
            as? CoroutineDispatchers
            ?: CoroutineDispatchers.Companion

        withContext(coroutineDispatchers.io) {
            try {
                // The located value is discarded; only the lookup itself is wanted here.
                serviceLocator.locate(ServiceLocatorKeySQL.SQL_WRITEABLE_DATABASE)
                // If no Upgrade is registered, the cast yields null and the upgrade is skipped.
                val upgrade = serviceLocator.locate(ServiceLocatorKeyUpgrade, false) as? Upgrade
                upgrade?.execute()
            } catch (e: Exception) {
                // Errors are logged and not rethrown, so a failed upgrade does not abort onCreate.
                logger.error(e)
            }
        }
    }

    /**
     * Runs inside runBlocking in onCreate, so the log directory and log-to-file setting are in the
     * store before any bootstrap action is dispatched.
     */
    private suspend fun fileLoggerInit(context: Context, store: Store<QuatatoState>) {
        // Use the default CoroutineDispatchers if NOT defined in ServiceLocator
        val coroutineDispatchers = ServiceLocator.instance
            ?.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS)
            as? CoroutineDispatchers
            ?: CoroutineDispatchers.Companion

        withContext(coroutineDispatchers.io) {
            AdminConfigFileLogger.initialize()

            // Set Log File Directory
            store.dispatch(AdminConfigAction.UpdateLogFileDirectory(context.filesDir.absolutePath))
            // Log-to-file is enabled only when the settings exist and report logging as enabled; a
            // null result leaves it off.
            if (ServiceLocator.instance.getDesigntimeAdminConfigSettings()?.isLoggingEnabled() == true) {
                store.dispatch(AdminConfigAction.EnableLogToFile(true))
            }
        }
    }

    /**
     * Loads build metadata from a generated class by reflection and sends it to the store in one
     * telemetry action.
     */
    private fun getOrchestrationTelemetryData(store: Store<QuatatoState>, logger: Logger) {
        val orchestrationTelemetryClass = try {
            // This Class may not exist.
            Class.forName("com.zalbetia.mxo.internal.constants.OrchestrationTelemetryDeclarations")
        } catch (ex: Throwable) {
            logger.warn(ex) { "Could not find Generated Orchestration Telemetry." }
            // Without the class, no telemetry action is dispatched at all.
            return
        }

        // Each field is read on its own and falls back to an empty string, so one missing field
        // still lets the other two be reported.
        val gradleVersion = try {
            orchestrationTelemetryClass.getDeclaredField("gradleVersion").get(null) as String
        } catch (t: Throwable) {
            logger.warn(t) { "Could not find Generated Orchestration Telemetry Gradle version. " }
            ""
        }

        val gradleAndroidVersion = try {
            orchestrationTelemetryClass.getDeclaredField("gradleAndroidVersion").get(null) as String
        } catch (t: Throwable) {
            logger.warn(t) { "Could not find Generated Orchestration Telemetry Android Gradle Plugin Version. " }
            ""
        }

        val gradleOrchestrationVersion = try {
            orchestrationTelemetryClass.getDeclaredField("gradleOrchestrationVersion").get(null) as String
        } catch (t: Throwable) {
            logger.warn(t) { "Could not find Generated Orchestration Telemetry Version. " }
            ""
        }

        // Sent even when all three values are empty, as long as the class itself was found.
        store.dispatch(
            TelemetryAction.TelemetryUpdateOrchestration(gradleVersion, gradleAndroidVersion, gradleOrchestrationVersion)
        )
    }

    /**
     * Runs before the service locator exists, so it configures the static LoggerSDK directly and
     * reports its own errors only to logcat.
     */
    private fun manifestBasedLoggingInit() {
        try {
            // Add the default Android log handler.
            LoggerSDK.addLogger(LoggerSDKBaseLoggerCancellationAware(BaseLoggerAndroid()))

            // requireNotNull throws if the provider has no context, and the catch below logs that.
            with(requireNotNull(context)) {
                // Check ApplicationInfo for a metaData item named InitLogLevel
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.let {
                    // A value such as "A,B" is split into ["A","B"] and each name is passed to
                    // Level.valueOf; an unknown name or an empty value throws
                    // IllegalArgumentException, which is logged below.
                    it.getString("com.zalbetia.mxo.InitLogLevel")?.let { loggingInfo ->
                        LoggerSDK.setLevels(EnumSet.copyOf(loggingInfo.split(",").map { l -> Level.valueOf(l) }))
                        // Once levels are set from metadata, all components are included.
                        LoggerSDK.setComponents(EnumSet.of(Components.ANY))
                    }
                }
            }
        } catch (t: Throwable) {
            Log.e(
                "AcmeInsight",
                "Error Checking Logging Metadata",
                t
            )
        }
    }

    /**
     * Locating the network connection is the whole step; a missing one is reported but not treated
     * as fatal.
     */
    private fun networkInit(logger: Logger) {
        val networkConnection =
            ServiceLocator
                .instance
                ?.locate(ServiceLocatorKeyNetwork.NETWORK_CONNECTION) as? NetworkConnection
        if (networkConnection == null) {
            logger.error { "Could not register Network Callbacks" }
        }
    }

    override fun onCreate(): Boolean {
        // The check runs only on API 29 and later; older devices skip straight to initialization.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Logging has not been initialized at this point.
            runCatching {
                T6.ccc()
                Rb3.ess()
            }.onFailure {
                // The SDK is disabled, and onCreate returns true from inside the lambda, which
                // skips all initialization below.
                MXODisabled.setIsDisabled(true)
                Log.e("AcmeInsight", "T6 Failure. The Acme Insight SDK will be set to a disabled state.", it)
                return true
            }
        }
        try {
            // Set up first so that errors during the rest of initialization reach the Android log
            // handler.
            manifestBasedLoggingInit()
            // If there is no application context, nothing is initialized and only a system code is
            // logged.
            context?.applicationContext?.let { androidApplicationContext ->
                ServiceLocatorAndroid(androidApplicationContext.applicationContext).also { serviceLocator ->
                    ServiceLocator.instance = serviceLocator
                    // Use the default Logger if NOT defined in ServiceLocator
                    val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger
                        ?: Logger.Companion
                    // Use Store.EMPTY_STORE if NOT defined in ServiceLocator
                    val store = serviceLocator.locate(ServiceLocatorKeyState.STORE) as? Store<QuatatoState>
                        ?: Store.EMPTY_STORE

                    // Blocks the thread calling onCreate, normally the main thread, until file
                    // logging and database setup complete, in that order.
                    runBlocking {
                        fileLoggerInit(androidApplicationContext, store)
                        databaseInit(serviceLocator, logger)
                    }

                    mxoInitLifecycleCallbacks(androidApplicationContext, store, logger)

                    // These two steps share a coroutine, so the state logger receiver is
                    // registered only after the property probe has finished.
                    supervisorScope.launch {
                        checkForSupportLoggingEnabled()
                        androidApplicationContext.registerStateLoggerReceiver()
                    }
                    supervisorScope.launch {
                        networkInit(logger)
                    }

                    // Reflection work is kept off the calling thread; a failure here cannot cancel
                    // the other launches.
                    supervisorScope.launch {
                        getOrchestrationTelemetryData(store, logger)
                    }

                    // Bootstrap
                    store.dispatch(InitializationAction.AppCreated)
                    // These dispatches can run before the launched coroutines finish, so they must
                    // not depend on telemetry or network setup.
                    store.dispatch(SecurityAction.Update)
                    store.dispatch(DeviceInformationAction.DeviceInformationFetch)
                    store.dispatch(AppInstallAction.AppInstallLoadTime)
                    logger.log(SystemCodeConfiguration.MXO_INITIALIZED)
                }
            } ?: LoggerSDK.log(SystemCodeConfiguration.NO_APPLICATION_CONTEXT_FOUND)
        } catch (e: Exception) {
            // Any exception disables the SDK but still lets the provider report successful
            // creation.
            Log.e("AcmeInsight", e.message ?: "Unknown error occurred initializing Zenith SDK.", e)
            MXODisabled.setIsDisabled(true)
        } finally {
            // Runs on success and on failure, replacing the metadata-driven levels with the
            // default Android logger once startup is over.
            LoggerSDK.resetToDefault(LoggerSDKBaseLoggerCancellationAware(BaseLoggerAndroid()))
        }
        // Returning true tells Android that the provider loaded, even when the SDK ended up
        // disabled.
        return true
    }

    /**
     * The provider exposes no MIME types.
     */
    override fun getType(uri: Uri): String? = null

    /**
     * Queries always return no cursor.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? = null

    /**
     * Inserts are ignored and return no URI.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /**
     * Reports that no rows were deleted.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    /**
     * Reports that no rows were updated.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int = 0
}
