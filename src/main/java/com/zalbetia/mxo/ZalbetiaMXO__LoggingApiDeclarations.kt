/*
 * Keeps the process-wide logging configuration and applies it to LoggerSDK.
 * setLoggingConfiguration holds the write lock while it clears LoggerSDK's components, levels and
 * loggers, installs those from the given configuration, and records the configuration in
 * currentConfig. getLoggingConfiguration reads currentConfig under the read lock.
 * mxoConfigureLogging builds a configuration from a builder block and hands it to the setter. Each
 * public function first requires MXO not to be disabled, and it logs any thrown error instead of
 * propagating it.
 */
@file:JvmName("ZalbetiaMXO")
@file:JvmMultifileClass

package com.zalbetia.mxo

import com.zalbetia.mxo.internal.MXODisabled
import com.zalbetia.mxo.internal.MXOException
import com.zalbetia.mxo.internal.log
import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.LoggerSDK
import com.zalbetia.mxo.internal.logging.LoggerSDKBaseLoggerCancellationAware
import com.zalbetia.mxo.internal.logging.LoggerSDKBaseLoggerLogWriterAdapter
import com.zalbetia.mxo.internal.logging.asComponents
import com.zalbetia.mxo.internal.logging.asLevel
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.logging.MXOLoggingConfiguration
import com.zalbetia.mxo.logging.mxoLoggingConfiguration

import java.util.EnumSet
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Last configuration passed to setLoggingConfiguration. It is null until one is set, or after null
 * is set, and is guarded by lock.
 */
private var currentConfig: MXOLoggingConfiguration? = null
/**
 * getLoggingConfiguration takes the read lock and setLoggingConfiguration takes the write lock, so
 * a reader waits while the trackers and currentConfig are being replaced.
 */
private val lock = ReentrantReadWriteLock()

public fun getLoggingConfiguration(): MXOLoggingConfiguration? {
    // Stays null when the disabled check or the read throws, so callers get null rather than an
    // exception.
    var result: MXOLoggingConfiguration? = null
    try {
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        result = lock.read {
            currentConfig
        }
    } catch (e: MXOException) {
        // Fall back to the default logger when none is registered
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        logger.log(e)
    } catch (e: Throwable) {
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        logger.error(e)
    }
    return result
}

/**
 * Returns the built configuration even if applying it fails, since setLoggingConfiguration catches
 * and logs its own errors.
 */
public fun mxoConfigureLogging(initializer: MXOLoggingConfiguration.Builder.() -> Unit = {}): MXOLoggingConfiguration {
    val configuration = mxoLoggingConfiguration(initializer)
    setLoggingConfiguration(configuration)
    return configuration
}

/**
 * **setLoggingConfiguration**
 *
 *
 * Use this API to customize the LoggingLevel and LoggingComponent
 * used by the SDK, as well as provide custom Log writers.
 *
 * @param loggingConfiguration System-wide configuration for MXO logging.
 */
public fun setLoggingConfiguration(loggingConfiguration: MXOLoggingConfiguration?) {
    try {
        require(!MXODisabled.getIsDisabled()) {
            "MXO is in a disabled state. This may occur if this app was not loaded from the Google Play Store but was instead side loaded or critical portions of the SDK are missing."
        }
        // Perform the following atomically using a write lock
        lock.write {
            try {
                // Clear the trackers first
                LoggerSDK.clearComponents()
                LoggerSDK.clearLevels()
                LoggerSDK.clearLoggers()

                // Because the trackers are cleared before this check, a null configuration leaves
                // no levels, components or loggers registered, and currentConfig becomes null.
                if (loggingConfiguration != null) {
                    // Configure levels
                    val levels = if (loggingConfiguration.levels.isEmpty()) EnumSet.noneOf(Level::class.java)
                    else EnumSet.copyOf(loggingConfiguration.levels.map { it.asLevel() })

                    // The noneOf branch exists because EnumSet.copyOf throws on an empty
                    // collection. Duplicate mapped levels collapse into one entry.
                    LoggerSDK.setLevels(levels)

                    // Configure logging loggingComponents
                    val loggingComponents = if (loggingConfiguration.components.isEmpty()) EnumSet.noneOf(Components::class.java)
                    else EnumSet.copyOf(loggingConfiguration.components.map { it.asComponents() })

                    LoggerSDK.setComponents(loggingComponents)

                    // Setup log-writers
                    loggingConfiguration.logWriters.forEach {
                        // Each writer is wrapped first in the log-writer adapter and then in the
                        // cancellation-aware logger, and writers are added in list order.
                        LoggerSDK.addLogger(
                            LoggerSDKBaseLoggerCancellationAware(
                                LoggerSDKBaseLoggerLogWriterAdapter(it)
                            )
                        )
                    }
                }

                // Set the current config
                currentConfig = loggingConfiguration
            } catch (e: Exception) {
                // An exception here is only printed, not logged through Logger. currentConfig then
                // keeps its previous value, although the trackers may already be cleared or partly
                // set.
                e.printStackTrace()
            }
        }
    } catch (e: MXOException) {
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        logger.log(e)
    } catch (e: Throwable) {
        val logger = (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger) ?: Logger
        logger.error(e)
    }
}
