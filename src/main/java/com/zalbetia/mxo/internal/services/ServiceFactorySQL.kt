/*
 * Builds the writable SQLite database for the service locator. create answers only the
 * SQL_WRITEABLE_DATABASE key and returns null for keys of any other type. Building needs a located
 * Android Context; a logger is optional, and the locator itself is passed on to build the
 * migration list.
 */
package com.zalbetia.mxo.internal.services

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.zalbetia.mxo.internal.data.sql.QuatatoDatabase
import com.zalbetia.mxo.internal.data.sql.QuatatoDatabaseMigrationsKt.getQuatatoDatabaseMigrations
import com.zalbetia.mxo.internal.data.sql.quatatoDatabaseSchema
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_LOGGER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT
import com.zalbetia.mxo.internal.services.ServiceLocatorKeySQL.SQL_WRITEABLE_DATABASE

/**
 * A service factory implementation that creates SQL related objects.
 *
 * @param serviceLocator the [ServiceLocator] used to locate dependencies.
 *
 */
class ServiceFactorySQL(private val serviceLocator: ServiceLocator) : ServiceLocator.ServiceFactory {

    //
    // Private
    //

    private fun getWriteableDatabase(): SQLiteDatabase? {
        val context = serviceLocator?.locate(PHONE_CONFIGURATION_CONTEXT)
        // Without a Context no database can be opened, so a missing or wrong-typed entry makes
        // create return null rather than throw.
        val contextNonNull = context as? Context ?: return null
        val logger = serviceLocator?.locate(COMMON_LOGGER)
        // A missing or non-Logger entry falls back to the Logger reference itself, so logging
        // never blocks creation.
        val loggerNonNull = logger as? Logger ?: Logger

        // Every call builds a new QuatatoDatabase and hands out its writableDatabase.
        return QuatatoDatabase(
            context = contextNonNull,
            schema = quatatoDatabaseSchema,
            migrations = getQuatatoDatabaseMigrations(serviceLocator),
            logger = loggerNonNull,
        ).writableDatabase
    }

    //
    // ServiceFactory
    //

    override fun create(key: ServiceLocator.Key): Any? {
        return when (key) {
            is ServiceLocatorKeySQL -> {
                when (key) {
                    // This when has no else, so it compiles only while SQL_WRITEABLE_DATABASE is
                    // the sole ServiceLocatorKeySQL value; a new key forces a new branch here.
                    SQL_WRITEABLE_DATABASE -> getWriteableDatabase()
                }
            }
            else -> null
        }
    }
}
