package com.zalbetia.mxo.internal.data.sql

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zalbetia.mxo.internal.MXOResult
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeDatabase

/**
 * The MXO SQLLite database.
 *
 * @param name the name of the [SQLiteDatabase] file.
 * @param version the database version number.
 * @param schema the instructions for creating the [SQLiteDatabase].
 * @param migrations the set of [SQLMigration] strategies used for SQLite db migration.
 * @param logger the [Logger] instance.
 */
internal class QuatatoDatabase(
    name: String?,
    version: Int,
    context: Context,
    private val schema: List<String>,
    private val migrations: List<SQLMigration>,
    private val logger: Logger
) : SQLiteOpenHelper(context, name, null, version) {

    /**
     * The secondary constructors use these defaults. Raising DB_VERSION makes SQLiteOpenHelper
     * call onUpgrade on existing files, which then needs matching strategies in migrations.
     */
    companion object {
        private const val DB_NAME = "MXODatabase"
        private const val DB_VERSION = 1
    }

    /**
     * Secondary constructor; using the default name and version.
     *
     * @param context the application's [Context].
     * @param schema the instructions for creating the [SQLiteDatabase].
     * @param logger the [Logger] instance.
     */
    constructor(
        context: Context,
        schema: List<String>,
        migrations: List<SQLMigration>,
        logger: Logger,
    ) : this(
        DB_NAME,
        DB_VERSION,
        context,
        schema,
        migrations,
        logger
    )

    /**
     * Secondary constructor; using default values.
     *
     * @param name the name of the [SQLiteDatabase] file.
     * @param context the application's [Context].
     * @param schema the instructions for creating the [SQLiteDatabase].
     * @param logger the [Logger] instance.
     */
    constructor(
        name: String?,
        context: Context,
        schema: List<String>,
        migrations: List<SQLMigration>,
        logger: Logger,
    ) : this(
        name,
        DB_VERSION,
        context,
        schema,
        migrations,
        logger
    )

    /**
     * Called when the database is created for the first time.
     *
     * @param database  the database in which to create the table(s).
     */
    override fun onCreate(database: SQLiteDatabase?) {
        try {
            // With a null database nothing is created; the case is only logged.
            if (database == null) {
                logger.log(SystemCodeDatabase.NULL_SQLITE_MXO_DB_ONCREATE)
                return
            }

            logger.log(SystemCodeDatabase.CREATE_SQLITE_MXO_DB)

            with(database) {
                // All schema statements run in list order in one transaction. If one throws,
                // setTransactionSuccessful is skipped and none are committed.
                try {
                    beginTransaction()
                    schema.forEach { execSQL(it) }
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }

            logger.log(SystemCodeDatabase.CREATE_COMPLETE_SQLITE_MXO_DB)
        } catch (ex: Exception) {
            // Errors are logged and not rethrown, so onCreate itself does not throw.
            logger.log(SystemCodeDatabase.SQLITE_MXO_DB_ONCREATE_ERROR, ex)
        }
    }

    /**
     * Called when the database needs to be upgraded.
     *
     * @param database  the database in which to create the table(s).
     * @param oldVersion the current database version.
     * @param newVersion the new version of the database.
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        try {
            if (database == null) {
                logger.log(SystemCodeDatabase.NULL_SQLITE_MXO_DB_UPGRADE)
                return
            }

            // Strategies are applied in ascending oldVersion order. For example, 1→2 runs before
            // 2→3.
            val migrationStrategies = migrations
                .filter { (it.oldVersion >= oldVersion) && it.newVersion <= newVersion }
                .sortedBy { it.oldVersion }

            // When using this library, really the only migration strategies that make sense are
            // where the newVersion is exactly +1 the oldVersion of the existing database. However,
            // if there are any New -> New[0-9] versions, defensively handle that case by logging
            // and preventing an unexpected upgrade scenario.
            if ((newVersion - oldVersion) != migrationStrategies.size) {
                // The number of selected strategies must equal the version span. For example, 1 to
                // 3 needs exactly two. Otherwise no strategy runs.
                logger.log(SystemCodeDatabase.UNANTICIPATED_MIGRATION_STRATEGIES_FOUND)
                return
            }

            logger.log(SystemCodeDatabase.MIGRATE_DATABASE_START, null, oldVersion, newVersion)

            with(database) {
                try {
                    // All strategies share one transaction, so later ones see earlier changes
                    // before commit.
                    beginTransaction()
                    for (migration in migrationStrategies) {
                        when (val result = migration.migrate(database)) {
                            is MXOResult.Failure -> {
                                logger.log(
                                    SystemCodeDatabase.MIGRATION_STRATEGY_FAILURE,
                                    result.value
                                )

                                return // Ends the upgrade; endTransaction rolls back this run.
                            }
                            is MXOResult.Success -> Unit
                        }
                    }
                    // This is reached only when every strategy succeeded, so all are committed
                    // together.
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }

            logger.log(SystemCodeDatabase.MIGRATE_DATABASE_STOP, null, oldVersion, newVersion)
        } catch (ex: Exception) {
            // Exceptions are logged and not rethrown. A throwing strategy skips
            // setTransactionSuccessful, so endTransaction rolls back every strategy in this run.
            logger.error(ex)
        }
    }
}
