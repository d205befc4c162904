/*
 * Serializable operator record whose selected flag can be changed after construction.
 */
package com.bravara.lib.domain.operator.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Operator(val code: String, val company: String, val country: String, val preferred: Boolean = false, var selected: Boolean = false) : Serializable {

    /**
     * Builds a separate instance, so toggling selected on the copy leaves this one unchanged.
     */
    fun copy() = Operator(code, company, country, preferred, selected)
}
