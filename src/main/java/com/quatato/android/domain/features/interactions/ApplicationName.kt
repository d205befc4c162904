/*
 * Wraps one name string in its own type; equality compares that string.
 */
package com.quatato.android.domain.features.interactions

data class ApplicationName(val value: String)
