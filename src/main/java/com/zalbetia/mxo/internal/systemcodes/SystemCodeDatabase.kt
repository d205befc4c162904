/*
 * Lists the log codes of the SDK's SQLite database: its creation, a null database on create or
 * upgrade, migrations and failed inserts. Numbers run from 9000 to 9009 under the database
 * component. Progress notices are at debug level, unanticipated migrations at warning level, and
 * failures at error level.
 */
package com.zalbetia.mxo.internal.systemcodes

import com.zalbetia.mxo.internal.logging.Components
import com.zalbetia.mxo.internal.logging.Level
import com.zalbetia.mxo.internal.logging.SystemCode

/**
 * Database codes of the SDK's SQLite store. Each message is the format template for the arguments logged with it; the
 * i18n key is the constant's name.
 */
enum class SystemCodeDatabase(
    override val message: String,
    override val number: Int,
    override val level: Level,
    override val component: Components
) : SystemCode {
    /**
     * 9000 and 9001 are debug notices that bracket database creation; a failure during it logs
     * 9004.
     */
    CREATE_SQLITE_MXO_DB(
        "Creating the MXO SQLite database.",
        9000,
        Level.DEBUG,
        Components.DATABASE
    ),
    CREATE_COMPLETE_SQLITE_MXO_DB(
        "Created the MXO SQLite database.",
        9001,
        Level.DEBUG,
        Components.DATABASE
    ),
    /**
     * 9002 and 9003 are for a database that was null in the create or the upgrade step.
     */
    NULL_SQLITE_MXO_DB_ONCREATE(
        "The MXO SQLite database was null on create.",
        9002,
        Level.ERROR,
        Components.DATABASE
    ),
    NULL_SQLITE_MXO_DB_UPGRADE(
        "The MXO SQLite database was null on upgrade.",
        9003,
        Level.ERROR,
        Components.DATABASE
    ),
    SQLITE_MXO_DB_ONCREATE_ERROR(
        "There was an error creating the MXO SQLite database.",
        9004,
        Level.ERROR,
        Components.DATABASE
    ),
    /**
     * Start and stop each take two arguments, the from and to versions in that order; 1 and 2 give
     * "Migrating the MXO database from version 1 to 2."
     */
    MIGRATE_DATABASE_START(
        "Migrating the MXO database from version %s to %s.",
        9005,
        Level.DEBUG,
        Components.DATABASE
    ),
    MIGRATE_DATABASE_STOP(
        "Migrated the MXO database from version %s to %s.",
        9006,
        Level.DEBUG,
        Components.DATABASE
    ),
    MIGRATION_STRATEGY_FAILURE(
        "A database migration failed.",
        9007,
        Level.ERROR,
        Components.DATABASE
    ),
    UNANTICIPATED_MIGRATION_STRATEGIES_FOUND(
        "Unanticipated database migrations were found.",
        9008,
        Level.WARN,
        Components.DATABASE
    ),
    ERROR_PERFORMING_INSERT(
        "There was an error inserting into the MXO database.",
        9009,
        Level.ERROR,
        Components.DATABASE
    );

    override fun geti18nKey(): String = name
}
