/*
 * Defines the closed set of actions for fetching, persisting and loading an interaction map, with
 * start, success and failure cases for each stage. Fetch also has not-changed and offline
 * outcomes. Cases without data are singleton objects whose toString gives the simple name plus
 * hash code, and cases that carry data are data classes.
 */
package com.zalbetia.mxo.internal.runtime.interactionmap

import com.zalbetia.mxo.internal.logging.SystemCode

internal sealed class InteractionMapAction {

  object InteractionMapFetch : InteractionMapAction() {
    /**
     * Falls back to the default toString if simpleName is null.
     */
    override fun toString(): String =
        InteractionMapFetch::class.simpleName?.let { "$it@${hashCode()}" } ?: super.toString()
  }

  /**
   * The map defaults to null, so a success may carry no map.
   */
  data class InteractionMapFetchSuccess(val interactionMap: InteractionMap? = null) :
      InteractionMapAction()

  object InteractionMapFetchNotChanged : InteractionMapAction() {
    override fun toString(): String =
        InteractionMapFetchNotChanged::class.simpleName?.let { "$it@${hashCode()}" }
            ?: super.toString()
  }

  object InteractionMapFetchOffline : InteractionMapAction() {
    override fun toString(): String =
        InteractionMapFetchOffline::class.simpleName?.let { "$it@${hashCode()}" }
            ?: super.toString()
  }

  /**
   * Both fields default to null, so this failure can be built with neither a code nor a cause, as
   * can the other failures.
   */
  data class InteractionMapFetchFailure(
      val systemCode: SystemCode? = null,
      val error: Throwable? = null
  ) : InteractionMapAction()

  object InteractionMapPersist : InteractionMapAction() {
    override fun toString(): String =
        InteractionMapPersist::class.simpleName?.let { "$it@${hashCode()}" } ?: super.toString()
  }

  object InteractionMapPersistSuccess : InteractionMapAction() {
    override fun toString(): String =
        InteractionMapPersistSuccess::class.simpleName?.let { "$it@${hashCode()}" }
            ?: super.toString()
  }

  data class InteractionMapPersistFailure(
      val systemCode: SystemCode? = null,
      val error: Throwable? = null
  ) : InteractionMapAction()

  object InteractionMapLoad : InteractionMapAction() {
    override fun toString(): String =
        InteractionMapLoad::class.simpleName?.let { "$it@${hashCode()}" } ?: super.toString()
  }

  /**
   * Unlike the fetch success, this map has no default and must be passed, though it may be null.
   */
  data class InteractionMapLoadSuccess(val interactionMap: InteractionMap?) :
      InteractionMapAction()

  data class InteractionMapLoadFailure(
      val systemCode: SystemCode? = null,
      val error: Throwable? = null
  ) : InteractionMapAction()
}
