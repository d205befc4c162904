/*
 * Concrete UiComponentMenu whose destroy override releases nothing.
 */
package com.zalbetia.mxo.internal.ui.components.menu

internal class UiComponentMenuImpl : UiComponentMenu() {
    override fun destroy() {
        // nothing to do
    }
}
