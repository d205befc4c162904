/*
 * Describes one schema step from getOldVersion to getNewVersion, which migrate applies to an open
 * SQLiteDatabase and reports as a Boolean or an MXOException.
 */
package com.zalbetia.mxo.internal.data.sql;

import android.database.sqlite.SQLiteDatabase;

import com.zalbetia.mxo.internal.MXOException;
import com.zalbetia.mxo.internal.MXOResult;

public abstract interface SQLMigration
{
  public abstract int getNewVersion();
  
  public abstract int getOldVersion();
  
  public abstract MXOResult<Boolean, MXOException> migrate(SQLiteDatabase db);
}
