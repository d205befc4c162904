package com.zalbetia.mxo.internal.constants;

/**
 * The class contains file path related constants.
 */
public final class AssetsPathConstants {
 
  /**
   * Path segment of bundled Android assets.
   */
  public static final String ASSETS_GENERATED_FILE_PATH = "android_asset";
  
  /**
   * Wildcard for asset paths.
   */
  public static final String ASSETS_PATH_WILDCARD = "*";
}
