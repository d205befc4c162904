/*
 * Concrete UiComponentMessage subclass with no members of its own.
 */
package com.zalbetia.mxo.internal.ui.components.message

internal class UiComponentMessageImpl : UiComponentMessage()
