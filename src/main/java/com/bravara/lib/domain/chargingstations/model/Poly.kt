/*
 * Wraps a points value kept as a single String; @Keep stops code shrinking from removing or
 * renaming it.
 */
package com.bravara.lib.domain.chargingstations.model

import androidx.annotation.Keep

@Keep
data class Poly(val points: String = "")
