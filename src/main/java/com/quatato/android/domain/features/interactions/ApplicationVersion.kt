/*
 * Wraps one version string; equals and hashCode follow that string.
 */
package com.quatato.android.domain.features.interactions

data class ApplicationVersion(val value: String)
