/*
 * Declares delayed-interaction actions. The single shown action signals that placeholders were
 * updated and prints as its simple name plus hash code.
 */
package com.zalbetia.mxo.internal.runtime.interaction

internal sealed class DelayedInteractionAction {
    object DelayedInteractionUpdatePlaceholdersSuccess : DelayedInteractionAction() {
        override fun toString(): String =
            DelayedInteractionUpdatePlaceholdersSuccess::class.simpleName?.let { "$it@${hashCode()}" }
                ?: super.toString()
    }
}
