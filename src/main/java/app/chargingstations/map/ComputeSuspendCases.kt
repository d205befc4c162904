package app.chargingstations.map

import app.connection.LoginState
import app.connection.LoginSupport
import app.session2.ThemeColors
import partner.PrineNo

/**
 * The case of the R8-merged ComputeSuspend group that the app runs (kind 4, the favourites card's
 * theme state): combines the theme colours and the partner's colours into the tab colour. A
 * signed-in user with partner colours gets the partner's icon colour; otherwise the theme's tab
 * colour is used. Null when no source gives a colour.
 */
class ComputeSuspend(
    private val arity: Int,
    private val kind: Int,
    private val continuation: Any?,
) : suspend (ThemeColors?, PrineNo?) -> Int? {

    override suspend fun invoke(themeColors: ThemeColors?, prineNo: PrineNo?): Int? {
        if (LoginSupport.sharedState.loginState == LoginState.LOGGED_IN) {
            val partnerColors = prineNo?.partnerColors
            if (partnerColors != null) {
                return partnerColors.icons.brandPrimary
            }
        }
        if (themeColors != null) {
            val tabColors = themeColors.getTabColors()
            if (tabColors != null) {
                return tabColors.d()
            }
        }
        return null
    }
}
