package com.bravara.lib.data.charginglocation.cache.marker.database;

import app.cache4.SessionHolder;
import app.cache4.SessionStore;

import app.coroutines3.v_2;

/**
 * Marker and geohash data share this database, each through its own accessor.
 */
public abstract class ChargingLocationAndGeoHashDatabase extends v_2 {

  public abstract SessionHolder getMarkerDao();
  public abstract SessionStore getGeoHashDao();
}
