/*
 * Builds the list of SQL schema migrations for a service locator; as written it returns an empty
 * list for any argument.
 */
package com.zalbetia.mxo.internal.data.sql;

import com.zalbetia.mxo.internal.services.ServiceLocator;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class QuatatoDatabaseMigrationsKt
{
  public static final List<SQLMigration> getQuatatoDatabaseMigrations(ServiceLocator serviceLocator)
  {
    return CollectionsKt.emptyList();
  }
}
