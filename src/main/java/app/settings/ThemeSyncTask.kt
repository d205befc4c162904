/*
 * Runs one of three tasks chosen by the public constructor, which stores two services untyped
 * along with a kind. Kind 0 saves a theme setting and then pushes the current theme value to the
 * theme delegate. Kind 1 only pushes that value, and kind 2 fetches a help bot URL.
 */
package app.settings

import app.help.args.HelpBotUrlArgs
import app.session.SessionSource
import app.settings.theme.ThemeSettingsDelegate
import app.settings2.ThemeSetting
import auth3.SessionHolder
import kotlinx.coroutines.runBlocking
import settingsdelegate.SettingsDelegate
import java.net.URL
import usecase.UseCase

/**
 * The fields are typed Any so that all three pairings fit, and each cast in execute holds only for
 * the kind its constructor passes.
 */
class ThemeSyncTask private constructor(
    private val themeRepository: Any,
    private val dependency: Any,
    private val kind: Int,
) : UseCase<Any?, Any?>() {
    constructor(themeService: ThemeSettingsDelegate, settingsService: SettingsDelegate) :
        this(themeService, settingsService, 1)

    constructor(repository: SessionHolder, themeRepository: SessionSource) :
        this(themeRepository, repository, 2)

    constructor(settingsService: SettingsDelegate, themeSettings: ThemeSettingsDelegate) :
        this(themeSettings, settingsService, 0)

    override fun execute(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val setting: ThemeSetting = o as ThemeSetting? ?: ThemeSetting.THEME_SYSTEM_SETTING
                val serviceB = dependency as SettingsDelegate
                serviceB.setThemeSetting(setting)
                (themeRepository as ThemeSettingsDelegate).setSessionId(serviceB.delegate.getCurrentThemeValue())
            }
            1 -> (themeRepository as ThemeSettingsDelegate).setSessionId((dependency as SettingsDelegate).delegate.getCurrentThemeValue())
            else -> {
                (o as HelpBotUrlArgs?)?.let {
                    val themeMode = (themeRepository as SessionSource).repository
                    val auth = dependency as SessionHolder
                    val ldpId = it.carId
                    val position = it.evseId
                    // The URL is fetched synchronously and stored for use after the coroutine completes.
                    var result: Any? = null
                    // runBlocking blocks the calling thread until the suspend call returns. Null
                    // args skip this and yield an empty string.
                    runBlocking { result = auth.session.getHelpBotUrl(position, ldpId) }
                    URL("$result").toString()
                } ?: ""
            }
        }
    }
}
