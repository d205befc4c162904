/*
 * Reads one theme or settings value from the delegate, chosen by kind, and any kind above 2 reads
 * the filter setting.
 */
package app.settings

import settingsdelegate.SettingsDelegate
import usecase.UseCase

class SettingsValueReader(
    private val settingsService: SettingsDelegate,
    private val kind: Int,
) : UseCase<Any?, Any?>() {
    override fun execute(o: Any?): Any = when (kind) {
	    0 -> {
        // The cast only checks the argument; anything other than Unit makes it throw.
        val arg = o as Unit
        settingsService.delegate.theme
    }
	    1 -> {
        val arg = o as Unit
        settingsService.delegate.getCurrentSettings()
    }
	    2 -> {
        val arg = o as Unit
        settingsService.delegate.getCurrentThemeValue()
    }
	    else -> {
        val arg = o as Unit
        settingsService.delegate.filterSetting
    }
	}
}
