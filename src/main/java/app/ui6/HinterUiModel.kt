/*
 * Holds a hint UI model whose only varying property is textColors: equals compares only that
 * field, while hashCode and toString use fixed values for every other property.
 */
package app.ui6

import app.storage.BuilderUtils

class HinterUiModel(
    @JvmField val textColors: Int?,
) {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is HinterUiModel -> false
        textColors != other.textColors -> false
        else -> true
    }

    // The other properties are fixed, so their hash terms are folded into constants.
    override fun hashCode(): Int {
        val h = BuilderUtils.combineHash(BuilderUtils.combineHash(false.hashCode() * 31, 31, false), 923521, true)
        // A null textColors adds 0 before the final multiplication.
        return (h + (textColors?.hashCode() ?: 0)) * 961
    }

    override fun toString(): String = "HinterUiModel(shouldShowActionButton=false, shouldShowCloseIcon=false, shouldCloseClickingContainer=true, textStyle=null, textSize=null, buttonText=null, textColors=$textColors, actionButtonClicked=null, onCancelButtonClicked=null)"
}
