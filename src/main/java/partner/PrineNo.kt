/*
 * Holds a partner's colours and logo config; either may be null.
 */
package partner

import partnerlogo.LogoConfig
import ui.theme.PartnerColors

data class PrineNo(@JvmField val partnerColors: PartnerColors?, @JvmField val partnerImages: LogoConfig?)
