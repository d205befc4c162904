package app.torsavik.events

// Events of the map overlay (the sellaTor event bus, TariffEventBus); SellaTorOverlayEventCollector
// turns each into its effect on the overlay.

/** Opens the first-use explanation of the recommendation. */
object ShowFirstUse : TariffEvent

/** Location is off: asks the device to check (and offer to switch on) the location settings. */
object CheckFirstUse : TariffEvent

/** Opens the recommendation in the map's bottom sheet, expanded. */
object HideRecommendation : TariffEvent

/** No route to a recommendation can be shown (no selected station and no location). */
object ShowNoRoute : TariffEvent

/** Expands the map's bottom sheet. */
object ExpandBottomSheet : TariffEvent

/** Hides the map's bottom sheet. */
object HideBottomSheet : TariffEvent

/** Opens the app's page of the system settings (to grant a permission by hand). */
object OpenAppSettings : TariffEvent

/** Opens the QR scanner for a charging point. */
object OverlayLoadRequest : TariffEvent

/** Shows the dot on the filter button. */
object ShowFilterDot : TariffEvent

/** Shows the dot on the menu button. */
object ShowMenuDot : TariffEvent

/** Shows the dot on the quick filter. */
object ShowQuickFilterDot : TariffEvent

/** Shows the toast that there is no internet connection. */
object ShowNoInternetConnectionToast : TariffEvent
