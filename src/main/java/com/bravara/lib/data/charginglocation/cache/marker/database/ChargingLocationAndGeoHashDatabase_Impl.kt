package com.bravara.lib.data.charginglocation.cache.marker.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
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
   * Lazy, so it is built on the first getGeoHashDao call; index 1 differs from the marker DAO's 0.
   */
  private val _geoHashDao by lazy { SessionStore(this) }

  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "charging_location_static_data_cache",
      "geo_hash_cache")

  // Clears both cache tables
  public override fun clearAllTables() {
    // These names must match the two table names passed in f().
    val tableNames = arrayOf("charging_location_static_data_cache", "geo_hash_cache")
    super.performClear(false, *tableNames)
  }

  /**
   * Always returns a new empty list, whatever map is passed.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf<Migration>()

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf<KClass<out AutoMigrationSpec>>()

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>>
      = linkedMapOf(SessionHolder::class to emptyList(), SessionStore::class to
      emptyList())

  /**
   * The schema of the two cache tables (the columns StaticLocationInsertAdapter and the cache
   * queries use); a schema change drops and rebuilds them (the builder's destructive migration).
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker =
      object : RoomOpenDelegate(1, "charging_location_cache_1", "charging_location_cache_1") {
        override fun createAllTables(connection: SQLiteConnection) {
          connection.execSQL("CREATE TABLE IF NOT EXISTS `charging_location_static_data_cache` (`chargingLocationId` TEXT NOT NULL, `locationLatitude` REAL NOT NULL, `locationLongitude` REAL NOT NULL, `ixvaVel` INTEGER NOT NULL, `maxPowerInKw` REAL NOT NULL, `ranking` REAL NOT NULL, `operatorType` TEXT NOT NULL, `isHub` INTEGER NOT NULL, `isAlwaysOpen` INTEGER NOT NULL, `authenticationMethodsMask` INTEGER NOT NULL, `plugTypesMask` INTEGER NOT NULL, `pointOfInterestSubcategoriesMask` INTEGER NOT NULL, `chargingLocationPropertiesBitmask` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `plugTypePointCounts` TEXT NOT NULL, `pointPlugs` TEXT NOT NULL, PRIMARY KEY(`chargingLocationId`))")
          connection.execSQL("CREATE TABLE IF NOT EXISTS `geo_hash_cache` (`geohash` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`geohash`))")
          connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
          connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'charging_location_cache_1')")
        }

        override fun dropAllTables(connection: SQLiteConnection) {
          connection.execSQL("DROP TABLE IF EXISTS `charging_location_static_data_cache`")
          connection.execSQL("DROP TABLE IF EXISTS `geo_hash_cache`")
        }

        override fun onCreate(connection: SQLiteConnection) {}

        override fun onOpen(connection: SQLiteConnection) {
          internalInitInvalidationTracker(connection)
        }

        override fun onPreMigrate(connection: SQLiteConnection) {}

        override fun onPostMigrate(connection: SQLiteConnection) {}

        override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)
      }

  public override fun getMarkerDao(): SessionHolder {
    // The cast throws ClassCastException if the lazy value is not a SessionHolder.
    return chargingLocationDao as SessionHolder
  }

  public override fun getGeoHashDao(): SessionStore {
    return _geoHashDao as SessionStore
  }
}
