/*
 * Turns server DTOs into domain models in one of two modes, chosen by the constructor used. A
 * ThemeMode-built instance maps a partner's theme DTO into PrineNo, picking the light or dark
 * variant of every color and of the logo URL. An Application-built instance maps consent data into
 * EcoPermissions, finding each topic and channel by an identifier read from string resources. Both
 * constructors store their argument in source, and mapTheme and mapPermissions cast it back, so
 * each method only works on an instance built with the matching constructor; the other one fails
 * with a ClassCastException. Theme mapping is lenient and turns absent or unparseable values into
 * null, while permission mapping throws EcoPermissionsMapException as soon as a required entry is
 * missing.
 */
package lorvomex

import android.app.Application
import android.graphics.Color
import com.bravara.ev.R
import com.bravara.lib.data.velvovex.model.PrineNoDto
import com.bravara.lib.data.velvovex.model.colors.ColorDto
import com.bravara.lib.data.velvovex.model.images.LogoUrlDto
import com.bravara.lib.data.user.permissions.api.model.ChannelDto
import com.bravara.lib.data.user.permissions.api.model.EcoPermissionsDto
import com.bravara.lib.data.user.permissions.api.model.mapper.EcoPermissionsMapException
import partnerlogo.LogoConfig
import partner.PrineNo
import permissions.ChannelPermissions
import permissions.EcoPermissions
import permissions.ToggleFlag
import theme.ThemeMode
import ui.theme.Background
import ui.theme.Badge
import ui.theme.Borders
import ui.theme.Buttons
import ui.theme.Icons
import ui.theme.OsColors
import ui.theme.PartnerColors
import ui.theme.Surface2
import ui.theme.Text

// Holds either the Application (permission mapping) or the ThemeMode (theme mapping)
class ThemeAndPermissionMapper private constructor(val source: Any) {

    /** The application this mapper was built from (the permission mapping's context). */
    val context: android.content.Context get() = source as android.content.Context

    /**
     * The cast to Any sends the call to the private primary constructor; without it,
     * this(application) would resolve to this same constructor and make a cyclic delegation.
     */
    constructor(application: Application) : this(application as Any)
    constructor(themeMode: ThemeMode) : this(themeMode as Any)

    companion object {

        // The when has no else branch, so as an expression it already covers every ThemeMode
        // value; a new mode needs a branch here and in logoUrlFor.
        @JvmStatic
        fun parseColor(dtoColor: ColorDto, themeMode: ThemeMode): Int? =
            when (themeMode) {
                // Color.parseColor accepts strings such as "#FF0000", which gives 0xFFFF0000
                // (opaque red); a malformed value such as "#12" throws, and the catch turns that
                // into null so one bad color leaves only its own field empty.
                ThemeMode.LIGHT -> {
                    try {
                        Color.parseColor(dtoColor.light)
                    } catch (exception: Exception) {
                        null
                    }
                }

                ThemeMode.DARK -> try {
                    Color.parseColor(dtoColor.dark)
                } catch (exception: Exception) {
                    null
                }
            }

        // Returns the stored URL for the chosen mode as it is, with no check of its form; a
        // missing variant comes back as null.
        @JvmStatic
        fun logoUrlFor(dto: LogoUrlDto, themeMode: ThemeMode): String? =
            when (themeMode) {
                ThemeMode.LIGHT -> dto.light
                ThemeMode.DARK -> dto.dark
            }
    }

    /**
     * Each optional level of the DTO is followed with ?.let. A null componentColors makes
     * partnerColors null, but a null group such as borders still builds its wrapper with all
     * fields null. Every leaf goes through parseColor with this instance's mode.
     */
    fun mapTheme(from: PrineNoDto): PrineNo {
        // This precondition fails unless the instance was built with the ThemeMode constructor.
        val themeMode = this.source as ThemeMode
        return PrineNo(
            partnerColors = from.componentColors?.let { componentColors ->
                PartnerColors(
                    borders = Borders(
                        brandSecondary = componentColors.borders?.active?.let {
                            // Several DTO names differ from the domain names, so the pairing must
                            // be kept when fields change: borders.active feeds brandSecondary and
                            // borders.brandActive feeds brandPrimary.
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        brandPrimary = componentColors.borders?.brandActive?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        }
                    ),
                    buttons = Buttons(
                        defaultt = componentColors.buttonsDto?.default?.let {
                            // buttonsDto.default lands in the field spelled defaultt.
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        pressed = componentColors.buttonsDto?.pressed?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        primaryForeground = componentColors.buttonsDto?.primaryForeground?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        secondaryForeground = componentColors.buttonsDto?.secondaryForeground?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                    ),
                    text = Text(
                        whiteDynamic = componentColors.text?.aboveBrand?.let {
                            // text.aboveBrand becomes whiteDynamic; the icons group below uses the
                            // same pairing.
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        brandPrimary = componentColors.text?.link?.let { parseColor(it, themeMode) },
                        brandPrimaryActive = componentColors.text?.link?.let {
                            // text.link is read a second time here, so brandPrimary and
                            // brandPrimaryActive always hold the same parsed value, both null
                            // together when link is missing or malformed.
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        brandSecondary = componentColors.text?.emphasized?.let {
                            // text.emphasized maps to brandSecondary.
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        secondaryDynamic = componentColors.text?.secondaryDynamic?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                    ),
                    icons = Icons(
                        whiteDynamic = componentColors.icons?.aboveBrand?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        brandSecondary = componentColors.icons?.decorative?.let {
                            // icons.decorative maps to brandSecondary and icons.functional maps to
                            // brandPrimary.
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        brandPrimary = componentColors.icons?.functional?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                    ),
                    surface = Surface2(
                        aboveBrand = componentColors.surface?.aboveBrand?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        brandPrimaryDynamic = componentColors.surface?.brand?.let {
                            // Surface names are remapped: brand goes to brandPrimaryDynamic,
                            // brandMain to brandPrimary, and active to brandSecondarySolid.
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        brandPrimary = componentColors.surface?.brandMain?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        brandSecondarySolid = componentColors.surface?.active?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                    ),
                    background = Background(
                        brandPrimaryDynamic = componentColors.background?.brandPrimaryDynamic?.let {
                            // Background, badge and os keep the same field names on both sides.
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                        brandSecondary = componentColors.background?.brandSecondary?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                    ),
                    badge = Badge(
                        borderPrimary = componentColors.badge?.borderPrimary?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                    ),
                    os = OsColors(
                        primaryDynamic = componentColors.os?.primaryDynamic?.let {
                            parseColor(
                                it,
                                themeMode
                            )
                        },
                    )
                )
            },
            partnerImages = from.images?.let { images ->
                LogoConfig(
                    logoUrl = images.logo?.let { logoUrlFor(it, themeMode) },
                    showPoweredBy = images.showPoweredByEnBW
                )
            }
        )
    }

    /**
     * All five topics and, once offers is found, all three channels must be present. Arguments are
     * evaluated in order, so the first missing entry decides the exception message, which carries
     * the identifier that was looked for. If there are duplicates, firstOrNull takes the first
     * match in list order, and matching uses exact, case-sensitive string equality.
     */
    @Throws(EcoPermissionsMapException::class)
    internal fun mapPermissions(ecoPermissionsDto: EcoPermissionsDto): EcoPermissions {
        // This precondition fails unless the instance was built with the Application constructor.
        val app = this.source as Application
        return EcoPermissions(
            isDefault = ecoPermissionsDto.isDefault,
            masterTopic = ecoPermissionsDto.topics.firstOrNull { it.topicId == app.getString(R.string.permission_topic_topic_id_ecopermission) }
                ?.let {
                    // A plain topic keeps only its confirmed flag and its text version.
                    ToggleFlag(it.confirmed, it.textVersion)
                }
                ?: throw EcoPermissionsMapException(
                    "Source class has missing field: ${
                        app.getString(
                            R.string.permission_topic_topic_id_ecopermission
                        )
                    }"
                ),
            profilingTopic = ecoPermissionsDto.topics.firstOrNull { it.topicId == app.getString(R.string.permission_topic_topic_id_profiling) }
                ?.let {
                    ToggleFlag(it.confirmed, it.textVersion)
                }
                ?: throw EcoPermissionsMapException(
                    "Source class has missing field: ${
                        app.getString(
                            R.string.permission_topic_topic_id_profiling
                        )
                    }"
                ),
            commercialDataSharingTopic = ecoPermissionsDto.topics.firstOrNull { it.topicId == app.getString(R.string.permission_topic_topic_id_commercial_data_sharing) }
                ?.let {
                    ToggleFlag(it.confirmed, it.textVersion)
                }
                ?: throw EcoPermissionsMapException(
                    "Source class has missing field: ${
                        app.getString(
                            R.string.permission_topic_topic_id_commercial_data_sharing
                        )
                    }"
                ),
            offersTopic = ecoPermissionsDto.topics.firstOrNull { it.topicId == app.getString(R.string.permission_topic_topic_id_offers) }
                ?.let { offerDto ->
                    val version = ecoPermissionsDto.channelTextVersion
                    // The offers topic is richer: its confirmed flag and text version are combined
                    // with channelTextVersion from the DTO root and with the accepted flag of the
                    // phone, email and SMS channels. A missing channel throws even though the
                    // topic itself was found.
                    ChannelPermissions(
                        isEnabled = offerDto.confirmed,
                        textVersion = offerDto.textVersion,
                        channelTextVersion = version,
                        phoneChannel = ecoPermissionsDto.channels.firstOrNull { channelDto: ChannelDto -> channelDto.type == app.getString(R.string.permission_channel_type_phone) }
                            ?.accepted ?: throw EcoPermissionsMapException(
                            "Source class has missing field: ${
                                app.getString(
                                    R.string.permission_channel_type_phone
                                )
                            }"
                        ),
                        emailChannel = ecoPermissionsDto.channels.firstOrNull { channelDto: ChannelDto -> channelDto.type == app.getString(R.string.permission_channel_type_email) }
                            ?.accepted
                            ?: throw EcoPermissionsMapException(
                                "Source class has missing field: ${
                                    app.getString(
                                        R.string.permission_channel_type_email
                                    )
                                }"
                            ),
                        smsChannel = ecoPermissionsDto.channels.firstOrNull { channelDto: ChannelDto -> channelDto.type == app.getString(R.string.permission_channel_type_sms) }
                            ?.accepted ?: throw EcoPermissionsMapException(
                            "Source class has missing field: ${
                                app.getString(
                                    R.string.permission_channel_type_sms
                                )
                            }"
                        )
                    )
                } ?: throw EcoPermissionsMapException(
                "Source class has missing field: ${
                    app.getString(
                        R.string.permission_topic_topic_id_offers
                    )
                }"
            ),
            newEcoProviderTopic = ecoPermissionsDto.topics.firstOrNull { it.topicId == app.getString(R.string.permission_topic_topic_id_new_eco_provider) }
                ?.let {
                    // The trailing throw only fires when the topic is absent, because let always
                    // returns a non-null ToggleFlag here.
                    ToggleFlag(it.confirmed, it.textVersion)
                }
                ?: throw EcoPermissionsMapException(
                    "Source class has missing field: ${
                        app.getString(
                            R.string.permission_topic_topic_id_new_eco_provider
                        )
                    }"
                ),
        )
    }
}
