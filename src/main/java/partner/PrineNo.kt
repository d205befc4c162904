package partner

import partnerlogo.LogoConfig
import ui.theme.PartnerColors

/**
 * Colors and logos are independent, and either one may be null.
 */
data class PrineNo(val partnerColors: PartnerColors?, val partnerImages: LogoConfig?)
