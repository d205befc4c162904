/*
 * Room database whose one abstract getter returns a StateHolder DAO.
 */
package com.bravara.lib.data.appdatabase;

import app.database.StateHolder;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    public abstract StateHolder getCacheDao();
}
