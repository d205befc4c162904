/*
 * Backs a profile-deletion dialog through data binding: updateTexts fills four observable text
 * fields from string resources, and the button handlers send view events that the screen reacts
 * to. Confirming sends ShowDeleteConfirmation followed by CloseEvent, while dismissing sends only
 * CloseEvent.
 */
package com.bravara.lib.ui.features.userprofile.deletion

import androidx.databinding.ObservableField
import colorskin.ColorSkinUseCases
import com.bravara.lib.ui.base.BaseViewModel
import event.CloseEvent
import event.ViewEvent
import resources.ResourcesProvider
import strings.StringKeys

class DeleteProfileViewModel(
    private val colorSkinUseCases: ColorSkinUseCases,
    private val resourcesProvider: ResourcesProvider,
) : BaseViewModel(colorSkinUseCases) {

    class ShowDeleteConfirmation : ViewEvent()

    /**
     * These fields hold null until updateTexts runs, so bound views show no text until it is
     * called.
     */
    private val title = ObservableField<String>()
    private val description = ObservableField<String>()
    private val confirmLabel = ObservableField<String>()
    private val cancelLabel = ObservableField<String>()

    fun getDescription(): ObservableField<String> = description

    fun getConfirmLabel(): ObservableField<String> = confirmLabel

    fun getCancelLabel(): ObservableField<String> = cancelLabel

    fun getTitle(): ObservableField<String> = title

    /**
     * ShowDeleteConfirmation is sent before CloseEvent, so observers see the request to confirm
     * ahead of the request to close.
     */
    fun confirm() {
        sendEvent(ShowDeleteConfirmation())
        sendEvent(CloseEvent())
    }

    fun dismiss() {
        sendEvent(CloseEvent())
    }

    /**
     * True picks the single-login string keys and false the default ones; all four fields are set
     * either way.
     */
    fun updateTexts(singleLogin: Boolean) {
        if (singleLogin) {
            title.set(resourcesProvider.getString(StringKeys.singleLoginTitle))
            description.set(resourcesProvider.getString(StringKeys.singleLoginDescription))
            confirmLabel.set(resourcesProvider.getString(StringKeys.singleLoginConfirm))
            cancelLabel.set(resourcesProvider.getString(StringKeys.singleLoginCancel))
        } else {
            title.set(resourcesProvider.getString(StringKeys.defaultTitle))
            description.set(resourcesProvider.getString(StringKeys.defaultDescription))
            confirmLabel.set(resourcesProvider.getString(StringKeys.defaultConfirm))
            cancelLabel.set(resourcesProvider.getString(StringKeys.defaultCancel))
        }
    }

}
