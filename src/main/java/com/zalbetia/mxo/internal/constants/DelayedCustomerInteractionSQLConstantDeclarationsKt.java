/*
 * Defines the delayed_interactions SQLite table: twelve column-name constants, a column array
 * listing the same names in table order, placeholder markers used as column defaults, and a
 * version-1 script that drops and recreates the table. The two getters hand out the array and the
 * script list, both built once when the class loads.
 */
package com.zalbetia.mxo.internal.constants;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * ## Delayed Interactions SQL definitions
 * 
 * SQL statements used in delayed interactions management.
 */
public final class DelayedCustomerInteractionSQLConstantDeclarationsKt {
  
  /**
   * Returns the stored array itself rather than a copy, so an element written by any caller is
   * seen by every later caller.
   */
  public static final String[] getDELAYED_CUSTOMER_INTERACTION_SQL_TABLE_COLUMNS() { return DELAYED_CUSTOMER_INTERACTION_SQL_TABLE_COLUMNS; }
  
  public static final List<String> getDELAYED_CUSTOMER_INTERACTION_SQL_VERSION_1() { return DELAYED_CUSTOMER_INTERACTION_SQL_VERSION_1; }
  
  /**
   * _id is the INTEGER PRIMARY KEY AUTOINCREMENT column, so SQLite assigns it and never reuses the
   * value of a deleted row.
   */
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_ID = "_id";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_SITE_KEY = "site_key";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_TIMESTAMP = "timestamp";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_THINSTANCE_URI = "thinstance_uri";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_TOUCHPOINT_URI = "touchpoint_uri";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_INTERACTION_URI = "interaction_uri";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_PROPERTIES = "properties";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_CUSTOMER_KEY = "customer_key";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_CUSTOMER_KEY_NAME = "customer_key_name";
  
  /**
   * device_information is NOT NULL with no DEFAULT, so an insert that leaves it out is rejected by
   * SQLite.
   */
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_DEVICE_INFORMATION = "device_information";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_IS_AUTOMATIC = "is_automatic";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_COLUMN_TYPE = "interaction_type";
  
  /**
   * Delayed interactions SQL table name.
   */
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_TABLE_NAME = "delayed_interactions";
  
  /**
   * Delayed interactions placeholders
   */
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_SITEKEY_PLACEHOLDER = "~~SITEKEY~~";
  
  /**
   * This marker is written literally as thinstance_uri's DEFAULT in the create statement, and the
   * touchpoint marker likewise for touchpoint_uri; changing one side alone makes them differ.
   */
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_THINSTANCE_PLACEHOLDER = "~~THINSTANCE~~";
  
  public static final String DELAYED_CUSTOMER_INTERACTION_SQL_TOUCHPOINT_PLACEHOLDER = "~~TOUCHPOINT~~";
  
  /**
   * Spelled with literals rather than the column constants above, so a renamed constant leaves
   * this array as it is; the order follows the CREATE TABLE.
   */
  private static final String[] DELAYED_CUSTOMER_INTERACTION_SQL_TABLE_COLUMNS = new String[] { "_id", "site_key", "timestamp", "thinstance_uri", "touchpoint_uri", "interaction_uri", "properties", "customer_key", "customer_key_name", "device_information", "is_automatic", "interaction_type" };
  
  /**
   * Running this list drops the table first, deleting every stored row, then creates it;
   * properties, customer_key and customer_key_name are the only nullable columns.
   */
  private static final List<String> DELAYED_CUSTOMER_INTERACTION_SQL_VERSION_1 = CollectionsKt.listOf(new String[] { "DROP TABLE IF EXISTS delayed_interactions;","CREATE TABLE delayed_interactions (\n    _id INTEGER PRIMARY KEY AUTOINCREMENT,\n    site_key TEXT COLLATE LOCALIZED NOT NULL DEFAULT '~~SITEKEY~~',\n    timestamp INTEGER COLLATE LOCALIZED NOT NULL DEFAULT 0,\n    thinstance_uri TEXT COLLATE LOCALIZED NOT NULL DEFAULT '~~THINSTANCE~~',\n    touchpoint_uri TEXT COLLATE LOCALIZED NOT NULL DEFAULT '~~TOUCHPOINT~~',\n    interaction_uri TEXT COLLATE LOCALIZED NOT NULL DEFAULT '',\n    properties TEXT COLLATE LOCALIZED,\n    customer_key TEXT COLLATE LOCALIZED,\n    customer_key_name TEXT COLLATE LOCALIZED,\n    device_information TEXT COLLATE LOCALIZED NOT NULL,\n    is_automatic INTEGER COLLATE LOCALIZED NOT NULL DEFAULT 0,\n    interaction_type TEXT COLLATE LOCALIZED NOT NULL DEFAULT ''\n);" });
}
