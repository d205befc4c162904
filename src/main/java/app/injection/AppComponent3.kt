package app.injection

import androidx.dynamicanimation.animation.e_2
import androidx.lifecycle.c1_2
import app.analytics.AnalyticsService
import app.appsettings.DeepLinkUseCase
import app.appsettings.ThemeSettingsUseCase
import app.auth.AuthRepository
import app.charging.data.SessionRepository
import app.authusecases.AuthUseCase
import app.autocharge.AutoChargeRepository
import app.autochargeusecases.AutoChargeUseCase
import app.cards.ZendaVoService
import app.cardusecases.ZendaVoUseCase
import app.charging.ChargingHistoryRepository
import app.charging.ChargingSessionRepository
import app.common.CombinedUseCase
import app.common.SingleSourceUseCase
import app.connectors.ConnectorRepository
import app.consent.ConsentRepository
import app.contracts.ContractsApi
import app.contractusecases.ContractUseCase
import app.deeplink.DeepLinkSource
import app.engage.EngageContractService
import app.engageusecases.EngageContractUseCase
import app.favorites.FavoritesRepository
import app.favoriteusecases.FavoritesUseCase
import app.favoriteusecases.TrackedFavoritesUseCase
import app.filter.FilterConfigRepository
import app.flows.FlowUseCase
import app.historyusecases.ChargingHistoryUseCase
import app.interactors.LoginInteractor
import app.interactors.SettingsInteractor
import app.interactors.StationInteractor
import app.interactors.StationQueryInteractor
import app.interactors.TariffInteractor
import app.invoiceapi.InvoiceApi
import app.invoices.InvoiceRepository
import app.locations.LocationRepository
import app.locationusecases.CurrentLocationUseCase
import app.locationusecases.LocationUseCase
import app.login.LoginService
import app.lookup.LookupUseCase
import app.loyalty.LoyaltyRepository
import app.loyaltyusecases.LoyaltyUseCase
import app.map.MapRepository
import app.messages.MessageRepository
import app.messageusecases.MessageUseCase
import app.notifications.NotificationRepository
import app.notificationusecases.NotificationUseCase
import app.onboarding.OnboardingRepository
import app.onboardingusecases.OnboardingUseCase
import app.operators.OperatorRepository
import app.partner.PartnerRepository
import app.partnerusecases.AppVersionUseCase
import app.partnerusecases.PartnerConfigUseCase
import app.payment.PaymentMethodRepository
import app.payment.PaymentRepository
import app.paymentusecases.PaymentMethodUseCase
import app.paymentusecases.PaymentUseCase
import app.plugtypes.ResetPlugTypesWhenCarIsRemovedUseCase
import app.pricing.PriceRepository
import app.profile.ProfileRepository
import app.remoteconfig.RemoteConfigRepository
import app.search.SearchService
import app.searchhistory.SearchHistoryRepository
import app.session2.ThemeProvider
import app.sessions.UserSessionUseCase
import app.settings.SettingsRepository
import app.stations.StationRepository
import app.stationsearch.SearchHistoryUseCase
import app.stationsearch.StationSearchUseCase
import app.suggestionlist.SuggestionLoader
import app.suggestions.SuggestionProvider
import app.support.SupportRepository
import app.supportusecases.SupportUseCase
import app.tariffs.TariffsService
import app.user.UserAccountService
import app.user.UserRepository
import app.vehicles.VehicleRepository
import app.vehicleusecases.VehicleUseCase
import app.version.AppVersionRepository
import app.voucherusecases.VoucherUseCase
import app.vouchers.VoucherRepository

/**
 * Builds use cases and interactors from dependencies taken through component's providers. Every
 * factory method constructs a new object on each call; only the provider fields are created once.
 */
class AppComponent3(
    val component: AppComponent2,
    serviceComponent: ServiceComponent,
    viewModelStoreOwner: c1_2
) : SubcomponentBase() {
    /**
     * Stored so getViewModelStoreOwner returns exactly the owner passed to the constructor.
     */
    private val viewModelStoreOwner: c1_2 = viewModelStoreOwner
    /**
     * These 94 providers differ only in the index 0 to 93, so the index alone decides what each
     * one supplies. Keep each number with its field; editing one changes what every user of that
     * field receives.
     */
    public val providerC = SwitchingProvider2(component, this, 0)
    public val providerD = SwitchingProvider2(component, this, 1)
    public val providerE = SwitchingProvider2(component, this, 2)
    public val providerF = SwitchingProvider2(component, this, 3)
    public val providerG = SwitchingProvider2(component, this, 4)
    public val providerH = SwitchingProvider2(component, this, 5)
    public val providerI = SwitchingProvider2(component, this, 6)
    public val providerJ = SwitchingProvider2(component, this, 7)
    public val providerK = SwitchingProvider2(component, this, 8)
    public val providerL = SwitchingProvider2(component, this, 9)
    public val providerM = SwitchingProvider2(component, this, 10)
    public val providerN = SwitchingProvider2(component, this, 11)
    public val providerO = SwitchingProvider2(component, this, 12)
    public val providerP = SwitchingProvider2(component, this, 13)
    public val providerQ = SwitchingProvider2(component, this, 14)
    public val providerR = SwitchingProvider2(component, this, 15)
    public val providerS = SwitchingProvider2(component, this, 16)
    public val providerT = SwitchingProvider2(component, this, 17)
    public val providerU = SwitchingProvider2(component, this, 18)
    public val providerV = SwitchingProvider2(component, this, 19)
    public val providerW = SwitchingProvider2(component, this, 20)
    public val providerX = SwitchingProvider2(component, this, 21)
    public val providerY = SwitchingProvider2(component, this, 22)
    public val providerZ = SwitchingProvider2(component, this, 23)
    public val providerUpperA = SwitchingProvider2(component, this, 24)
    public val providerUpperB = SwitchingProvider2(component, this, 25)
    public val providerUpperC = SwitchingProvider2(component, this, 26)
    public val providerUpperD = SwitchingProvider2(component, this, 27)
    public val providerUpperE = SwitchingProvider2(component, this, 28)
    public val providerUpperF = SwitchingProvider2(component, this, 29)
    public val providerUpperG = SwitchingProvider2(component, this, 30)
    public val providerUpperH = SwitchingProvider2(component, this, 31)
    public val providerUpperI = SwitchingProvider2(component, this, 32)
    public val providerUpperJ = SwitchingProvider2(component, this, 33)
    public val providerUpperK = SwitchingProvider2(component, this, 34)
    public val providerUpperL = SwitchingProvider2(component, this, 35)
    public val providerUpperM = SwitchingProvider2(component, this, 36)
    public val providerUpperN = SwitchingProvider2(component, this, 37)
    public val providerUpperO = SwitchingProvider2(component, this, 38)
    public val providerUpperP = SwitchingProvider2(component, this, 39)
    public val providerUpperQ = SwitchingProvider2(component, this, 40)
    public val providerUpperR = SwitchingProvider2(component, this, 41)
    public val providerUpperS = SwitchingProvider2(component, this, 42)
    public val providerUpperT = SwitchingProvider2(component, this, 43)
    public val providerUpperU = SwitchingProvider2(component, this, 44)
    public val providerUpperV = SwitchingProvider2(component, this, 45)
    public val providerUpperW = SwitchingProvider2(component, this, 46)
    public val providerUpperX = SwitchingProvider2(component, this, 47)
    public val providerUpperY = SwitchingProvider2(component, this, 48)
    public val providerUpperZ = SwitchingProvider2(component, this, 49)
    public val providerA0 = SwitchingProvider2(component, this, 50)
    public val providerB0 = SwitchingProvider2(component, this, 51)
    public val providerC0 = SwitchingProvider2(component, this, 52)
    public val providerD0 = SwitchingProvider2(component, this, 53)
    public val providerE0 = SwitchingProvider2(component, this, 54)
    public val providerF0 = SwitchingProvider2(component, this, 55)
    public val providerG0 = SwitchingProvider2(component, this, 56)
    public val providerH0 = SwitchingProvider2(component, this, 57)
    public val providerI0 = SwitchingProvider2(component, this, 58)
    public val providerJ0 = SwitchingProvider2(component, this, 59)
    public val providerK0 = SwitchingProvider2(component, this, 60)
    public val providerL0 = SwitchingProvider2(component, this, 61)
    public val providerM0 = SwitchingProvider2(component, this, 62)
    public val providerN0 = SwitchingProvider2(component, this, 63)
    public val providerO0 = SwitchingProvider2(component, this, 64)
    public val providerP0 = SwitchingProvider2(component, this, 65)
    public val providerQ0 = SwitchingProvider2(component, this, 66)
    public val providerR0 = SwitchingProvider2(component, this, 67)
    public val providerS0 = SwitchingProvider2(component, this, 68)
    public val providerT0 = SwitchingProvider2(component, this, 69)
    public val providerU0 = SwitchingProvider2(component, this, 70)
    public val providerV0 = SwitchingProvider2(component, this, 71)
    public val providerW0 = SwitchingProvider2(component, this, 72)
    public val providerX0 = SwitchingProvider2(component, this, 73)
    public val providerY0 = SwitchingProvider2(component, this, 74)
    public val providerZ0 = SwitchingProvider2(component, this, 75)
    public val providerUpperA0 = SwitchingProvider2(component, this, 76)
    public val providerUpperB0 = SwitchingProvider2(component, this, 77)
    public val providerUpperC0 = SwitchingProvider2(component, this, 78)
    public val providerUpperD0 = SwitchingProvider2(component, this, 79)
    public val providerUpperE0 = SwitchingProvider2(component, this, 80)
    public val providerUpperF0 = SwitchingProvider2(component, this, 81)
    public val providerUpperG0 = SwitchingProvider2(component, this, 82)
    public val providerUpperH0 = SwitchingProvider2(component, this, 83)
    public val providerUpperI0 = SwitchingProvider2(component, this, 84)
    public val providerUpperJ0 = SwitchingProvider2(component, this, 85)
    public val providerUpperK0 = SwitchingProvider2(component, this, 86)
    public val providerUpperL0 = SwitchingProvider2(component, this, 87)
    public val providerUpperM0 = SwitchingProvider2(component, this, 88)
    public val providerUpperN0 = SwitchingProvider2(component, this, 89)
    public val providerUpperO0 = SwitchingProvider2(component, this, 90)
    public val providerUpperP0 = SwitchingProvider2(component, this, 91)
    public val providerUpperQ0 = SwitchingProvider2(component, this, 92)
    public val providerUpperR0 = SwitchingProvider2(component, this, 93)

    /**
     * Hands out the owner given at construction; this class never replaces it.
     */
    public fun getViewModelStoreOwner(): c1_2 {
        return viewModelStoreOwner
    }

    /**
     * Every cast in this class throws ClassCastException when a provider yields another type, and
     * fails on null as well, since the target types are non-null.
     */
    fun engageContractSettingsUseCase(): CombinedUseCase {
        return CombinedUseCase(
            component.engageContractServiceProvider.get() as EngageContractService,
            component.settingsRepositoryProvider.get() as SettingsRepository
        )
    }

    /**
     * AppStartupTask casts this use case's dependency to SettingsRepository, so the instance it
     * uses must be built with a settings repository, as here.
     */
    fun resetPlugTypesWhenCarIsRemovedUseCase(): ResetPlugTypesWhenCarIsRemovedUseCase {
        return ResetPlugTypesWhenCarIsRemovedUseCase(component.settingsRepositoryProvider.get() as SettingsRepository)
    }

    fun tariffInteractor(): TariffInteractor {
        return TariffInteractor(component.tariffsServiceProvider.get() as TariffsService, 0)
    }

    /**
     * e_2 is also built by userAccountObserver, there from a user account service and a user
     * repository.
     */
    fun settingsTracker(): e_2 {
        return e_2(
            component.settingsRepositoryProvider.get() as SettingsRepository,
            component.analyticsServiceProvider.get() as AnalyticsService
        )
    }

    /**
     * Same type as resetPlugTypesWhenCarIsRemovedUseCase, but dependency here is a TariffsService.
     * Code that casts dependency to SettingsRepository, as AppStartupTask does, throws
     * ClassCastException on an instance from this method.
     */
    fun tariffFilterUseCase(): ResetPlugTypesWhenCarIsRemovedUseCase {
        val tariffsService = component.tariffsServiceProvider.get() as TariffsService
        val filterConfigRepository = component.filterConfigRepositoryProvider.get() as FilterConfigRepository
        // The two assignments below complete the object before it is returned.
        val useCase = ResetPlugTypesWhenCarIsRemovedUseCase()
        useCase.dependency = tariffsService
        useCase.filterConfigRepository = filterConfigRepository
        return useCase
    }

    /**
     * Two-argument form; userSessionUseCase builds the same type from user, price and settings
     * repositories instead.
     */
    fun chargingSessionUseCase(): UserSessionUseCase {
        return UserSessionUseCase(
            component.userRepositoryProvider.get() as UserRepository,
            component.chargingSessionRepositoryProvider.get() as ChargingSessionRepository
        )
    }

    /**
     * Where several factories wrap the same dependency, the trailing integer is the only
     * difference, so it selects the variant: 2 here, 3 in zendaVoListUseCase.
     */
    fun zendaVoUseCase(): ZendaVoUseCase {
        return ZendaVoUseCase(component.zendaVoServiceProvider.get() as ZendaVoService, 2)
    }

    /**
     * LookupUseCase is also built by mapLookupUseCase from a MapRepository; the two share no
     * dependency.
     */
    fun suggestionLookupUseCase(): LookupUseCase {
        return LookupUseCase(component.suggestionProviderProvider.get() as SuggestionProvider)
    }

    fun stationInteractor(): StationInteractor {
        return StationInteractor(component.stationRepositoryProvider.get() as StationRepository, 0)
    }

    /**
     * Wraps the favorites repository together with analytics, unlike the FavoritesUseCase
     * factories, which take the repository alone.
     */
    fun trackedFavoritesUseCase(): TrackedFavoritesUseCase {
        return TrackedFavoritesUseCase(
            component.favoritesRepositoryProvider.get() as FavoritesRepository,
            component.analyticsServiceProvider.get() as AnalyticsService
        )
    }

    /**
     * SingleSourceUseCase is built here from favorites, payment, profile and message repositories,
     * so its constructor accepts each of those types.
     */
    fun favoritesSourceUseCase(): SingleSourceUseCase {
        return SingleSourceUseCase(component.favoritesRepositoryProvider.get() as FavoritesRepository)
    }

    /**
     * AuthUseCase variants in this class use 0, 2, 3 and 5 on the same repository provider.
     */
    fun authUseCase(): AuthUseCase {
        return AuthUseCase(component.authRepositoryProvider.get() as AuthRepository, 3)
    }

    fun voucherUseCase(): VoucherUseCase {
        return VoucherUseCase(component.voucherRepositoryProvider.get() as VoucherRepository, 0)
    }

    fun paymentSourceUseCase(): SingleSourceUseCase {
        return SingleSourceUseCase(component.paymentRepositoryProvider.get() as PaymentRepository)
    }

    /**
     * The payment factories share one repository provider and differ only by the trailing number:
     * 0 here, 2, 3, 4 and 5 in the others.
     */
    fun paymentUseCase(): PaymentUseCase {
        return PaymentUseCase(component.paymentRepositoryProvider.get() as PaymentRepository, 0)
    }

    fun paymentStatusUseCase(): PaymentUseCase {
        return PaymentUseCase(component.paymentRepositoryProvider.get() as PaymentRepository, 2)
    }

    /**
     * Single-dependency form of CombinedUseCase; other factories pass two dependencies, such as
     * settings with analytics or with a user repository.
     */
    fun sessionSourceUseCase(): CombinedUseCase {
        return CombinedUseCase(component.sessionRepositoryProvider.get() as SessionRepository)
    }

    /**
     * Notification variants are 2 here and 4 in notificationSettingsUseCase.
     */
    fun notificationUseCase(): NotificationUseCase {
        return NotificationUseCase(component.notificationRepositoryProvider.get() as NotificationRepository, 2)
    }

    fun deepLinkUseCase(): DeepLinkUseCase {
        return DeepLinkUseCase(component.deepLinkSourceProvider.get() as DeepLinkSource)
    }

    /**
     * Message variants are 0, 1 and 2; messageSourceUseCase wraps the same repository in
     * SingleSourceUseCase instead.
     */
    fun messageUseCase(): MessageUseCase {
        return MessageUseCase(component.messageRepositoryProvider.get() as MessageRepository, 0)
    }

    /**
     * Takes partner data and remote config together, so both providers are resolved on every call.
     */
    fun partnerConfigUseCase(): PartnerConfigUseCase {
        return PartnerConfigUseCase(
            component.partnerRepositoryProvider.get() as PartnerRepository,
            component.remoteConfigRepositoryProvider.get() as RemoteConfigRepository
        )
    }

    fun chargingHistoryUseCase(): ChargingHistoryUseCase {
        return ChargingHistoryUseCase(component.chargingHistoryRepositoryProvider.get() as ChargingHistoryRepository)
    }

    fun profileSourceUseCase(): SingleSourceUseCase {
        return SingleSourceUseCase(component.profileRepositoryProvider.get() as ProfileRepository)
    }

    /**
     * The vehicle factories all wrap one repository provider and differ only in the trailing
     * number, using 0 to 6, 8 and 9.
     */
    fun vehicleDetailsUseCase(): VehicleUseCase {
        return VehicleUseCase(component.vehicleRepositoryProvider.get() as VehicleRepository, 8)
    }

    fun trackedSettingsUseCase(): CombinedUseCase {
        return CombinedUseCase(
            component.settingsRepositoryProvider.get() as SettingsRepository,
            component.analyticsServiceProvider.get() as AnalyticsService
        )
    }

    fun suggestionLoader(): SuggestionLoader {
        return SuggestionLoader(component.suggestionProviderProvider.get() as SuggestionProvider)
    }

    fun messageListUseCase(): MessageUseCase {
        return MessageUseCase(component.messageRepositoryProvider.get() as MessageRepository, 1)
    }

    fun paymentHistoryUseCase(): PaymentUseCase {
        return PaymentUseCase(component.paymentRepositoryProvider.get() as PaymentRepository, 3)
    }

    fun mapLookupUseCase(): LookupUseCase {
        return LookupUseCase(component.mapRepositoryProvider.get() as MapRepository)
    }

    /**
     * Variant 2; locationUseCase uses 1 on the same provider and currentLocationUseCase builds a
     * separate type with 0.
     */
    fun locationUpdatesUseCase(): LocationUseCase {
        return LocationUseCase(component.locationRepositoryProvider.get() as LocationRepository, 2)
    }

    fun autoChargeUseCase(): AutoChargeUseCase {
        return AutoChargeUseCase(component.autoChargeRepositoryProvider.get() as AutoChargeRepository, 0)
    }

    fun appVersionUseCase(): AppVersionUseCase {
        return AppVersionUseCase(component.appVersionRepositoryProvider.get() as AppVersionRepository, 1)
    }

    fun vehiclesUseCase(): VehicleUseCase {
        return VehicleUseCase(component.vehicleRepositoryProvider.get() as VehicleRepository, 0)
    }

    fun paymentMethodsUseCase(): PaymentUseCase {
        return PaymentUseCase(component.paymentRepositoryProvider.get() as PaymentRepository, 4)
    }

    fun addVehicleUseCase(): VehicleUseCase {
        return VehicleUseCase(component.vehicleRepositoryProvider.get() as VehicleRepository, 1)
    }

    fun messageSourceUseCase(): SingleSourceUseCase {
        return SingleSourceUseCase(component.messageRepositoryProvider.get() as MessageRepository)
    }

    fun removeVehicleUseCase(): VehicleUseCase {
        return VehicleUseCase(component.vehicleRepositoryProvider.get() as VehicleRepository, 2)
    }

    fun unreadMessagesUseCase(): MessageUseCase {
        return MessageUseCase(component.messageRepositoryProvider.get() as MessageRepository, 2)
    }

    fun updateVehicleUseCase(): VehicleUseCase {
        return VehicleUseCase(component.vehicleRepositoryProvider.get() as VehicleRepository, 3)
    }

    /**
     * The InvoiceRepository is constructed here, not fetched from a provider, so each call gets
     * its own repository instance.
     */
    fun invoicesUseCase(): FlowUseCase {
        return FlowUseCase(InvoiceRepository(component.invoiceApiProvider.get() as InvoiceApi))
    }

    /**
     * Constructs a new repository per call; searchHistoryUseCase and clearSearchHistoryUseCase
     * each call this, so they never share an instance.
     */
    fun searchHistoryRepository(): SearchHistoryRepository {
        return SearchHistoryRepository(component.searchServiceProvider.get() as SearchService)
    }

    fun defaultPaymentUseCase(): PaymentUseCase {
        return PaymentUseCase(component.paymentRepositoryProvider.get() as PaymentRepository, 5)
    }

    /**
     * The trailing 1 selects the variant; analytics is passed alongside the repository.
     */
    fun onboardingUseCase(): OnboardingUseCase {
        return OnboardingUseCase(
            component.onboardingRepositoryProvider.get() as OnboardingRepository,
            component.analyticsServiceProvider.get() as AnalyticsService,
            1
        )
    }

    fun paymentMethodUseCase(): PaymentMethodUseCase {
        return PaymentMethodUseCase(component.paymentMethodRepositoryProvider.get() as PaymentMethodRepository, 1)
    }

    fun authStateUseCase(): AuthUseCase {
        return AuthUseCase(component.authRepositoryProvider.get() as AuthRepository, 0)
    }

    /**
     * Favorites variants span 0, 1, 3, 4 and 5 across these factories, all on the same repository
     * provider.
     */
    fun favoriteStationsUseCase(): FavoritesUseCase {
        return FavoritesUseCase(component.favoritesRepositoryProvider.get() as FavoritesRepository, 3)
    }

    fun userSessionUseCase(): UserSessionUseCase {
        // Resolves three providers per call, one more than chargingSessionUseCase.
        return UserSessionUseCase(
            component.userRepositoryProvider.get() as UserRepository,
            component.priceRepositoryProvider.get() as PriceRepository,
            component.settingsRepositoryProvider.get() as SettingsRepository
        )
    }

    fun addFavoriteUseCase(): FavoritesUseCase {
        return FavoritesUseCase(component.favoritesRepositoryProvider.get() as FavoritesRepository, 4)
    }

    /**
     * Theme store and theme repository come from component methods rather than providers, so
     * whether they are shared is decided by component.
     */
    fun themeSettingsUseCase(): ThemeSettingsUseCase {
        return ThemeSettingsUseCase(
            component.themeStore(),
            component.themeRepository(),
            component.themeProviderProvider.get() as ThemeProvider
        )
    }

    fun removeFavoriteUseCase(): FavoritesUseCase {
        return FavoritesUseCase(component.favoritesRepositoryProvider.get() as FavoritesRepository, 5)
    }

    fun selectedVehicleUseCase(): VehicleUseCase {
        return VehicleUseCase(component.vehicleRepositoryProvider.get() as VehicleRepository, 4)
    }

    fun supportUseCase(): SupportUseCase {
        return SupportUseCase(component.supportRepositoryProvider.get() as SupportRepository, 2)
    }

    fun vehicleBrandsUseCase(): VehicleUseCase {
        return VehicleUseCase(component.vehicleRepositoryProvider.get() as VehicleRepository, 5)
    }

    /**
     * ContractUseCase takes the contracts API directly rather than a repository.
     */
    fun contractUseCase(): ContractUseCase {
        return ContractUseCase(component.contractsApiProvider.get() as ContractsApi, 0)
    }

    /**
     * Settings interactor variants are 3, 4, 5 and 6, all on the settings repository provider.
     */
    fun settingsInteractor(): SettingsInteractor {
        return SettingsInteractor(component.settingsRepositoryProvider.get() as SettingsRepository, 3)
    }

    fun searchHistoryUseCase(): SearchHistoryUseCase {
        return SearchHistoryUseCase(searchHistoryRepository(), 3)
    }

    fun settingsUpdateInteractor(): SettingsInteractor {
        return SettingsInteractor(component.settingsRepositoryProvider.get() as SettingsRepository, 4)
    }

    fun clearSearchHistoryUseCase(): SearchHistoryUseCase {
        return SearchHistoryUseCase(searchHistoryRepository(), 4)
    }

    fun currentLocationUseCase(): CurrentLocationUseCase {
        return CurrentLocationUseCase(component.locationRepositoryProvider.get() as LocationRepository, 0)
    }

    fun stationQueryInteractor(): StationQueryInteractor {
        return StationQueryInteractor(component.stationRepositoryProvider.get() as StationRepository, 2)
    }

    fun locationUseCase(): LocationUseCase {
        return LocationUseCase(component.locationRepositoryProvider.get() as LocationRepository, 1)
    }

    fun userAccountObserver(): e_2 {
        return e_2(
            component.userAccountServiceProvider.get() as UserAccountService,
            component.userRepositoryProvider.get() as UserRepository
        )
    }

    fun favoritesUseCase(): FavoritesUseCase {
        return FavoritesUseCase(component.favoritesRepositoryProvider.get() as FavoritesRepository, 0)
    }

    fun notificationSettingsUseCase(): NotificationUseCase {
        return NotificationUseCase(component.notificationRepositoryProvider.get() as NotificationRepository, 4)
    }

    /**
     * Loyalty variants are 0 here and 1 in loyaltyPointsUseCase.
     */
    fun loyaltyUseCase(): LoyaltyUseCase {
        return LoyaltyUseCase(component.loyaltyRepositoryProvider.get() as LoyaltyRepository, 0)
    }

    fun zendaVoListUseCase(): ZendaVoUseCase {
        return ZendaVoUseCase(component.zendaVoServiceProvider.get() as ZendaVoService, 3)
    }

    fun loyaltyPointsUseCase(): LoyaltyUseCase {
        return LoyaltyUseCase(component.loyaltyRepositoryProvider.get() as LoyaltyRepository, 1)
    }

    /**
     * Variant 1 of EngageContractUseCase; engageContractSettingsUseCase combines the same service
     * with settings instead.
     */
    fun engageContractUseCase(): EngageContractUseCase {
        return EngageContractUseCase(component.engageContractServiceProvider.get() as EngageContractService, 1)
    }

    fun isFavoriteUseCase(): FavoritesUseCase {
        return FavoritesUseCase(component.favoritesRepositoryProvider.get() as FavoritesRepository, 1)
    }

    fun vehicleModelsUseCase(): VehicleUseCase {
        return VehicleUseCase(component.vehicleRepositoryProvider.get() as VehicleRepository, 9)
    }

    fun observeVehiclesUseCase(): VehicleUseCase {
        return VehicleUseCase(component.vehicleRepositoryProvider.get() as VehicleRepository, 6)
    }

    fun authTokenUseCase(): AuthUseCase {
        return AuthUseCase(component.authRepositoryProvider.get() as AuthRepository, 5)
    }

    fun loginInteractor(): LoginInteractor {
        return LoginInteractor(component.loginServiceProvider.get() as LoginService, 1)
    }

    /**
     * FlowUseCase takes an invoice, profile or consent repository in this class.
     */
    fun profileFlowUseCase(): FlowUseCase {
        return FlowUseCase(component.profileRepositoryProvider.get() as ProfileRepository)
    }

    fun settingsFlowInteractor(): SettingsInteractor {
        return SettingsInteractor(component.settingsRepositoryProvider.get() as SettingsRepository, 5)
    }

    /**
     * Resolves the operator, connector and station providers on every call.
     */
    fun stationSearchUseCase(): StationSearchUseCase {
        return StationSearchUseCase(
            component.operatorRepositoryProvider.get() as OperatorRepository,
            component.connectorRepositoryProvider.get() as ConnectorRepository,
            component.stationRepositoryProvider.get() as StationRepository
        )
    }

    fun settingsResetInteractor(): SettingsInteractor {
        return SettingsInteractor(component.settingsRepositoryProvider.get() as SettingsRepository, 6)
    }

    fun userSettingsUseCase(): CombinedUseCase {
        return CombinedUseCase(
            component.settingsRepositoryProvider.get() as SettingsRepository,
            component.userRepositoryProvider.get() as UserRepository
        )
    }

    fun authUserUseCase(): AuthUseCase {
        return AuthUseCase(component.authRepositoryProvider.get() as AuthRepository, 2)
    }

    fun consentFlowUseCase(): FlowUseCase {
        return FlowUseCase(component.consentRepositoryProvider.get() as ConsentRepository)
    }
}
