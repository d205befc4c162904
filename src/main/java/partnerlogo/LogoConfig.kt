package partnerlogo

/**
 * The partner's logo for the current theme mode and whether the "powered by" mark is shown beside
 * it; both come from the partner theme's images and may be missing.
 */
data class LogoConfig(val logoUrl: String?, val showPoweredBy: Boolean?)
