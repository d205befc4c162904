package com.bravara.lib.data.charginglocation.cache.marker.database

import app.charging6.SuspendBlock
import app.cache4.SessionHolder
import app.cache4.SessionStore
import delegate.ScheduleState
import sheet.d_2
import initializer.DisableCardContinuation
import app.ui.chargingstation.c_2
import app.coroutines3.h_2
import kotlin.reflect.KClass

@Suppress("KotlinNameConvention")
class ChargingLocationAndGeoHashDatabase_Impl() : ChargingLocationAndGeoHashDatabase() {
  // DAOs are created on first access
  private val chargingLocationDao by lazy(DisableCardContinuation(this, 0))

  /**
   * Lazy, so it is built on the first getGeoHashDao call; index 1 differs from the marker DAO's 0.
   */
  private val geoHashDao by lazy(DisableCardContinuation(this, 1))

  public override fun f(): h_2 =
      h_2(this, mutableMapOf(), mutableMapOf(), "charging_location_static_data_cache",
      "geo_hash_cache")

  // Clears both cache tables
  public override fun d() {
    // These names must match the two table names passed in f().
    val tableNames = arrayOf("charging_location_static_data_cache", "geo_hash_cache")
    super.a()
    b()
    c_2.C(SuspendBlock(this, tableNames, null, 7))
  }

  /**
   * Always returns a new empty list, whatever map is passed.
   */
  public override fun e(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> = mutableListOf<Any>()

  public override fun k(): Set<*> =
      mutableSetOf<Any>()

  public override fun l(): LinkedHashMap<KClass<*>, List<KClass<*>>>
      = linkedMapOf(SessionHolder::class to emptyList(), SessionStore::class to
      emptyList())

  public override fun g(): d_2 = ScheduleState(this)

  public override fun getMarkerDao(): SessionHolder {
    // The cast throws ClassCastException if the lazy value is not a SessionHolder.
    return chargingLocationDao as SessionHolder
  }

  public override fun getGeoHashDao(): SessionStore {
    return geoHashDao as SessionStore
  }
}
