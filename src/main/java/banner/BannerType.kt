package banner

/** The places a banner is shown: the map (main) screen and the profile screen. */
enum class BannerType {
    MAIN_BANNER,
    PROFILE_BANNER,
}
