/*
 * Names four release stages, each carrying the lowercase query argument that getMonitorQueryArg
 * returns, for example "works" for IN_THE_WORKS and "live" for LIVE.
 */
package com.zalbetia.mxo.internal.configuration;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReleaseType {
  IN_THE_WORKS("works"),
  LAUNCHPAD("launchpad"),
  LIVE("live"),
  ARCHIVED("archived");

  private static final EnumEntries<ReleaseType> $ENTRIES = EnumEntriesKt.enumEntries(values());

  private final String monitorQueryArg;
  ReleaseType(String monitorQueryArg){
    this.monitorQueryArg = monitorQueryArg;
  }
  public static EnumEntries<ReleaseType> getEntries(){
    return $ENTRIES;
  }
  public final String getMonitorQueryArg(){
    return monitorQueryArg;
  }
}
