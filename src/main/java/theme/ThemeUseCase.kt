package theme

import app.profile2.ProfileMapper
import app.selection.state.PrineNoConfig
import app.settings.theme.ThemeSettingsDelegate
import settingsdelegate.SettingsDelegate

/**
 * The app's theme mode: settingsSource holds the stored choice (light or dark) and reports its
 * changes; settings and profileMapper are the other settings and profile sources the theme reads.
 */
class ThemeUseCase(
    val settingsSource: ThemeSettingsDelegate,
    val settings: SettingsDelegate,
    val profileMapper: ProfileMapper,
) {

    /**
     * Makes the given partner theme the one in force: its partner key and partner program are
     * stored where the profile reads them (ProfileMapper.getPartnerKey/getPartnerProgramKey), so
     * the partner theme and program follow on the next load.
     */
    fun applyPrineNo(prineNo: PrineNoConfig) {
        profileMapper.setPartnerKey(prineNo.partnerKey)
        profileMapper.setPartnerProgramKey(prineNo.partnerProgram)
    }
}
