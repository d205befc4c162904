/*
 * Room database with two abstract DAO getters, SessionHolder and SessionStore; Room generates
 * their implementations.
 */
package com.bravara.lib.data.charginglocation.cache.marker.database;

import app.cache4.SessionHolder;
import app.cache4.SessionStore;

import androidx.room.RoomDatabase;

public abstract class ChargingLocationAndGeoHashDatabase extends RoomDatabase {

  public abstract SessionHolder getMarkerDao();
  public abstract SessionStore getGeoHashDao();
}
