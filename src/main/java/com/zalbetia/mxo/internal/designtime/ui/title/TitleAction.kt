package com.zalbetia.mxo.internal.designtime.ui.title

/**
 * A sealed class representing actions that modify the [TitleState].
 */
public sealed class TitleAction {
    /**
     * Sets the title to the given resource identifier.
     *
     * @property title The resource identifier for the new title. Set to null if the title should be cleared.
     */
    public data class SetTitle(public val title: Int?) : TitleAction()
}
