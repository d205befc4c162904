/*
 * Builds a logging configuration from a builder lambda and applies it to SDKLogger, replacing its
 * levels, components and log writers. The applied configuration is stored so
 * getLoggingConfiguration can return it. Writes and reads of that stored value go through one
 * shared read-write lock, so a reader waits while an update is being applied.
 */
@file:JvmName("One")
@file:JvmMultifileClass

package com.quatato.mobile

import com.quatato.android.logging.SDKLogger
import com.quatato.mobile.logging.BaseLoggerAdapter
import com.quatato.mobile.logging.OneLoggingConfiguration
import java.util.EnumSet
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Configure the One SDK with convenient access to the logging system.
 */
fun oneConfigureLogging(
    initializer: OneLoggingConfiguration.Builder.() -> Unit = {}
): OneLoggingConfiguration {
    // The configuration is returned even if applying it fails, because setLoggingConfiguration
    // prints exceptions instead of throwing them.
    val loggingConfig = oneLoggingConfiguration(initializer)

    setLoggingConfiguration(loggingConfig)

    return loggingConfig
}

fun oneLoggingConfiguration(
    initializer: OneLoggingConfiguration.Builder.() -> Unit = {}
): OneLoggingConfiguration {
    val builder = OneLoggingConfiguration.Builder()
    builder.initializer()

    return builder.build()
}

private var currentConfig: OneLoggingConfiguration? = null

/**
 * Passing null clears all levels, components and loggers and stores null.
 */
fun setLoggingConfiguration(configuration: OneLoggingConfiguration?) {
    guardSdkDisabled {
        lock.write {
            try {
                // Converted before anything is cleared, so a failing conversion leaves the setup as it was.
                val levels = configuration?.levels?.map { it.asLevel() }
                val components = configuration?.components?.map { it.asComponents() }

                SDKLogger.clearComponents()
                SDKLogger.clearLevels()
                SDKLogger.clearLoggers()

                if (configuration != null) {

                    // EnumSet.copyOf throws on an empty list, so empty levels or components are
                    // left in their cleared state.
                    if (!levels.isNullOrEmpty()) {
                        SDKLogger.setLevels(
                            EnumSet.copyOf(levels)
                        )
                    }
                    if (!components.isNullOrEmpty()) {
                        SDKLogger.setComponents(
                                EnumSet.copyOf(
                                        components
                                )
                        )
                    }
                    // Loggers were cleared above, so only this configuration's writers stay
                    // attached.
                    configuration.logWriters.forEach {
                        SDKLogger.addLogger(BaseLoggerAdapter(it))
                    }
                }

                // This runs only if every earlier step succeeds; after an exception the stored
                // value keeps the previous configuration.
                currentConfig = configuration

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}

fun getLoggingConfiguration(): OneLoggingConfiguration? {

    return guardSdkDisabled {
        lock.read {
            currentConfig
        }
    }
}

/**
 * setLoggingConfiguration takes the write side and getLoggingConfiguration the read side, so many
 * reads may run together while a write runs alone.
 */
private val lock = ReentrantReadWriteLock()
