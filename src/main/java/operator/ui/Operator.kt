/*
 * Operator entry for a filter list, with its code, country and selection.
 */
package operator.ui

data class Operator(val code: String, val name: String, val country: String, val selected: Boolean)
