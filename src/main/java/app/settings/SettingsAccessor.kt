/*
 * Runs one settings operation chosen by kind. Kinds 0 to 2 read a delegate value and take a Unit
 * argument, while kinds 3, 4 and any higher kind pass a Boolean to a toggle update.
 */
package app.settings

import settingsdelegate.SettingsDelegate
import usecase.UseCase

class SettingsAccessor(
    private val settingsService: SettingsDelegate,
    private val kind: Int,
) : UseCase<Any?, Any?>() {
    override fun execute(o: Any?): Any = when (kind) {
	    0 -> {
        val arg = o as Unit
        settingsService.delegate.searchHistory
    }
	    1 -> {
        val arg = o as Unit
        settingsService.delegate.autostart
    }
	    2 -> {
        val arg = o as Unit
        settingsService.delegate.trackingEvent
    }
	    3 -> {
        // The cast binds before ==, so a null argument becomes false.
        val arg = o as Boolean? == true
        settingsService.updateFirstToggle(arg)
    }
	    4 -> {
        val arg = o as Boolean? == true
        settingsService.updateSecondToggle(arg)
    }
	    else -> {
        val arg = o as Boolean? == true
        settingsService.updateThirdToggle(arg)
    }
	}
}
