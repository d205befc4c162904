/*
 * Read-only string map that serializes through PropertiesSerializer and compares by content: two
 * instances are equal when they hold the same number of entries with the same key-value pairs,
 * whatever their order.
 */
package com.zalbetia.mxo.internal.runtime

import kotlinx.serialization.Serializable

@Serializable(with = PropertiesSerializer::class)
class Properties(
  props: Map<String, String> = mapOf()
) : Map<String, String> by props.toMap() {

  override fun equals(other: Any?): Boolean {
    return when {
      this === other -> true
      Properties::class.java != other?.javaClass -> false
      (other as Properties).size != size -> false
      else -> other.entries.all(this::containsEntry)
    }
  }

  override fun toString() = buildString {
    append("Properties{\n")
    this@Properties.forEach { (name, value) ->
      append("'$name' = '$value'\n")
    }
    append("}")
  }

  /**
   * Every instance shares one hash, which keeps equal instances hash-equal.
   */
  override fun hashCode() = Properties::class.java.hashCode()

  private fun containsEntry(entry: Map.Entry<*, *>?): Boolean {
    return when {
      null == entry -> false
      // A non-String key yields null here, so it matches only a null value.
      entry.value != (entry.key as? String)?.let(::get) -> false
      else -> (null != get(entry.key)) || containsKey(entry.key)
    }
  }
}
