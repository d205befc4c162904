package tariff4

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Where a tariff screen was opened from. Routes carry it as JSON (see
 * TariffManagementContextSerializers): the default context, or a new order, which may be part of
 * onboarding.
 */
sealed class TariffManagementContext {

    /** The JSON form that routes carry; decodeRoute reads it back. */
    fun toContext(): String = Json.encodeToString(TariffManagementContextSerializers.serializer(), this)

    companion object {
        // A getter: a stored field would read SupportNumberProvider while its class (a subclass of
        // this one) is still being initialised, and hold null.
        val Default: TariffManagementContext get() = SupportNumberProvider

        @JvmStatic
        fun decodeRoute(routeArg: String): TariffManagementContext =
            TariffManagementContextSerializers.decodeRoute(routeArg)

        @JvmStatic
        fun fromKey(key: String): TariffManagementContext = decodeRoute(key)

        fun serializer(): KSerializer<TariffManagementContext> = TariffManagementContextSerializers.serializer()
    }
}

/** TariffManagementContext.Default. */
object SupportNumberProvider : TariffManagementContext()

/** TariffManagementContext.NewOrder; isOnboarding is set when the order is part of onboarding. */
data class NavigationEventPopUp(val isOnboarding: Boolean = false) : TariffManagementContext() {
    /** An onboarding order first shows the order motivation. */
    val orderMotivation: Boolean
        get() = isOnboarding
}
