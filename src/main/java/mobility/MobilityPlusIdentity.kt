/*
 * Wraps one string value as a typed identity compared by value.
 */
package mobility

data class MobilityPlusIdentity(val value: String)
