/*
 * Builds the Room database for a two-table cache, one table of static charging-location rows and
 * one of geohash cells, and serves one lazily built object from each getter. When the database is
 * first created, Room runs createAllTables, which creates both tables and stores a hash of their
 * SQL text. Each open starts the invalidation tracker over the same tables. The table names recur
 * in the tracker, clearAllTables, dropAllTables, CREATE_TABLES and COLUMNS, so a rename must touch
 * all of them.
 */
package com.bravara.lib.data.charginglocation.cache.marker.database

import androidx.room.InvalidationTracker
import androidx.room.RoomMasterTable
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.cache4.SessionHolder
import app.cache4.SessionStore
import kotlin.reflect.KClass

@Suppress("KotlinNameConvention")
class ChargingLocationAndGeoHashDatabase_Impl() : ChargingLocationAndGeoHashDatabase() {
  // DAOs are created on first access
  private val chargingLocationDao by lazy { SessionHolder(this) }

  /**
   * Lazy, so it is built on the first getGeoHashDao call.
   */
  private val geoHashDaoLazy by lazy { SessionStore(this) }

  /**
   * Writes to either named table are reported to observers; the empty maps register no shadow
   * tables and no views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "charging_location_static_data_cache",
      "geo_hash_cache")

  // Clears both cache tables
  public override fun clearAllTables() {
    // These names must match the two table names passed in createInvalidationTracker().
    val tableNames = arrayOf("charging_location_static_data_cache", "geo_hash_cache")
    // A table created in CREATE_TABLES but left out of this array would keep its rows after a
    // clear.
    performClear(false, *tableNames)
  }

  /**
   * The schema is at version 1 with no auto migrations, so this list and the spec set below are
   * empty.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>>
      = linkedMapOf(SessionHolder::class to emptyList(), SessionStore::class to
      emptyList())

  // The cache's two tables: the static data of the charging locations (masks for the filters,
  // the plug counts and point plugs as JSON) and the geohash cells already loaded with their time.
  public override fun createOpenDelegate(): RoomOpenDelegate = object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
    // The master table must be created before the insert, since the insert stores IDENTITY_HASH as
    // its row.
    override fun createAllTables(connection: SQLiteConnection) {
      CREATE_TABLES.forEach { connection.execSQL(it) }
      connection.execSQL(RoomMasterTable.CREATE_QUERY)
      connection.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
    }

    override fun dropAllTables(connection: SQLiteConnection) {
      connection.execSQL("DROP TABLE IF EXISTS `charging_location_static_data_cache`")
      connection.execSQL("DROP TABLE IF EXISTS `geo_hash_cache`")
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
      internalInitInvalidationTracker(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
      dropFtsSyncTriggers(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {}

    // Only column names are checked, table by table in COLUMNS order, stopping at the first table
    // with any missing; types, keys and extra columns pass. Example: a geo_hash_cache holding only
    // geohash gives false with a message naming [createdAt].
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
      for ((table, columns) in COLUMNS) {
        val found = TableInfo.read(connection, table)
        val missing = columns.filter { it !in found.columns }
        if (missing.isNotEmpty()) return ValidationResult(false, "$table lacks the columns $missing. Found:\n$found")
      }
      return ValidationResult(true, null)
    }
  }

  /**
   * Each call returns the same instance; Kotlin's default lazy builds it under a lock, so
   * concurrent first calls share one object.
   */
  public override fun getMarkerDao(): SessionHolder {
    return chargingLocationDao
  }

  public override fun getGeoHashDao(): SessionStore {
    return geoHashDaoLazy
  }

  private companion object {
    /**
     * Editing any of this text, even its spacing, changes IDENTITY_HASH, which is derived from it;
     * each table keys on one TEXT column, so a location id or geohash appears at most once.
     */
    val CREATE_TABLES = listOf(
      "CREATE TABLE IF NOT EXISTS `charging_location_static_data_cache` (`chargingLocationId` TEXT NOT NULL, " +
        "`locationLatitude` REAL NOT NULL, `locationLongitude` REAL NOT NULL, `ixvaVel` INTEGER NOT NULL, " +
        "`maxPowerInKw` REAL NOT NULL, `ranking` REAL NOT NULL, `operatorType` TEXT NOT NULL, `isHub` INTEGER NOT NULL, " +
        "`isAlwaysOpen` INTEGER NOT NULL, `authenticationMethodsMask` INTEGER NOT NULL, `plugTypesMask` INTEGER NOT NULL, " +
        "`pointOfInterestSubcategoriesMask` INTEGER NOT NULL, `chargingLocationPropertiesBitmask` INTEGER NOT NULL, " +
        "`createdAt` INTEGER NOT NULL, `plugTypePointCounts` TEXT NOT NULL, `pointPlugs` TEXT NOT NULL, " +
        "PRIMARY KEY(`chargingLocationId`))",
      "CREATE TABLE IF NOT EXISTS `geo_hash_cache` (`geohash` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, " +
        "PRIMARY KEY(`geohash`))"
    )
    /**
     * A column created above but absent here is never validated; a name here that the table lacks
     * fails validation.
     */
    val COLUMNS = mapOf(
      "charging_location_static_data_cache" to listOf("chargingLocationId", "locationLatitude", "locationLongitude",
        "ixvaVel", "maxPowerInKw", "ranking", "operatorType", "isHub", "isAlwaysOpen", "authenticationMethodsMask",
        "plugTypesMask", "pointOfInterestSubcategoriesMask", "chargingLocationPropertiesBitmask", "createdAt",
        "plugTypePointCounts", "pointPlugs"),
      "geo_hash_cache" to listOf("geohash", "createdAt")
    )

    /** The schema's fingerprint, kept in room_master_table and compared on every open. */
    val IDENTITY_HASH: String = java.security.MessageDigest.getInstance("MD5")
      .digest(CREATE_TABLES.joinToString("\n").toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
