package app.banner

/**
 * What a tap on one of the profile overview's banners asks for. The profile screen handles every
 * kind (ProfileActionHandler), so the hierarchy is sealed.
 */
sealed interface BannerAction

/** The banner of a profile that is being deleted was dismissed. */
data object DismissProfileBannerAction : BannerAction

/** The banner asks to delete the profile. */
data object DeleteProfileBannerAction : BannerAction

/** The banner asks to open the payment data. */
data object OpenPaymentBannerAction : BannerAction
