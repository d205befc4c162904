/*
 * Implements the Room database with a single table, search_history, whose DAO is a StateHolder
 * created lazily from this instance. On first creation the open delegate builds the table and
 * room_master_table, then stores IDENTITY_HASH so later opens can compare it. Each open starts the
 * invalidation tracker, and schema validation reads the live table and fails if any expected
 * column name is missing.
 */
package com.bravara.lib.data.appdatabase

import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.database.StateHolder
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.reflect.KClass

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built once on the first getCacheDao call; every later call returns that same
     * StateHolder.
     */
    private val daoLazy: Lazy<StateHolder> = lazy { StateHolder(this) }

    /**
     * No auto-migrations exist, so the list is always empty.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

    /**
     * Only search_history is tracked; the two empty maps mean no shadow tables and no views.
     */
    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "search_history")
    /**
     * Schema version 1, with the same IDENTITY_HASH given as both the identity hash and the legacy
     * hash.
     */
    override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
        // The search history: one row per searched address (shortAddress is the key the DAO
        // replaces and deletes by), with the marker and the view port of the search.
        override fun createAllTables(connection: SQLiteConnection) {
            // The order matters: the table comes first, then room_master_table must exist before
            // the hash row can be inserted into it.
            connection.execSQL(CREATE_SEARCH_HISTORY)
            connection.execSQL(RoomMasterTable.CREATE_QUERY)
            connection.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
        }

        override fun dropAllTables(connection: SQLiteConnection) {
            // Only search_history is dropped; room_master_table is left in place.
            connection.execSQL("DROP TABLE IF EXISTS `search_history`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
            // Without this, writes to search_history would not notify observers through the
            // invalidation tracker.
            internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {
            // Runs before any migration so leftover full-text-search sync triggers cannot fire
            // while tables change.
            dropFtsSyncTriggers(connection)
        }

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
            val found = TableInfo.read(connection, "search_history")
            // Only column names are checked, so types, nullability, the primary key and extra
            // columns are not compared. If timestamp were absent, missing = [timestamp] and
            // validation fails with that list.
            val missing = SEARCH_HISTORY_COLUMNS.filter { it !in found.columns }
            return if (missing.isEmpty()) ValidationResult(true, null)
            else ValidationResult(false, "search_history lacks the columns $missing. Found:\n$found")
        }
    }

    override fun clearAllTables() {
        // Deletes the rows of search_history only.
        performClear(false, "search_history")
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // StateHolder is registered with an empty list, so it needs no type converters.
        _map[StateHolder::class] = emptyList()
        return _map
    }

    override fun getCacheDao(): StateHolder = daoLazy.value

    private companion object {
        val SEARCH_HISTORY_COLUMNS = listOf(
            "shortAddress", "longAddress", "timestamp", "searchMarkerLat", "searchMarkerLng",
            "viewPortLowerLeftLat", "viewPortLowerLeftLng", "viewPortUpperRightLat", "viewPortUpperRightLng"
        )
        /**
         * Every column is NOT NULL. Any edit to this text, even to spacing, changes IDENTITY_HASH,
         * which hashes these exact bytes into 32 lowercase hex characters.
         */
        val CREATE_SEARCH_HISTORY = "CREATE TABLE IF NOT EXISTS `search_history` (`shortAddress` TEXT NOT NULL, " +
            "`longAddress` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `searchMarkerLat` REAL NOT NULL, " +
            "`searchMarkerLng` REAL NOT NULL, `viewPortLowerLeftLat` REAL NOT NULL, `viewPortLowerLeftLng` REAL NOT NULL, " +
            "`viewPortUpperRightLat` REAL NOT NULL, `viewPortUpperRightLng` REAL NOT NULL, PRIMARY KEY(`shortAddress`))"

        /** The schema's fingerprint, kept in room_master_table and compared on every open. */
        val IDENTITY_HASH: String = java.security.MessageDigest.getInstance("MD5")
            .digest(CREATE_SEARCH_HISTORY.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
