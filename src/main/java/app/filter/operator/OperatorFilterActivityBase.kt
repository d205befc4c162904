package app.filter.operator

import app.ui5.BaseActivity
import app.events2.SharedEvents
import app.injection.AppComponent
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import app.onboarding.OnboardingStateStore as AppSettingsStore
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity
import kotlin.reflect.KClass

abstract class OperatorFilterActivityBase(layoutId: Int, viewModelClass: KClass<*>) :
    BaseActivity(layoutId, viewModelClass) {

    private var injected = false

    final override fun inject() {
        // Guard so repeated calls assign the dependencies once; the flag is set before assigning.
        if (!injected) {
            injected = true
            // These casts throw ClassCastException unless the component and this instance are of
            // these exact types.
            val injector = (this.generatedComponent() as OperatorFilterActivity_GeneratedInjector)
            val activity = this as OperatorFilterActivity
            val appComponent: AppComponent = injector as AppComponent
            activity.viewModelFactory = appComponent.createViewModelFactory()
            activity.adapterFactory = appComponent.createAdapterFactory()
            activity.profileHelper = appComponent.createProfileHelper()
            val appModules = appComponent.parent
            // Each provider's get() result is cast to the field's type.
            activity.preferences = appModules.preferencesStoreProvider.get() as PreferencesStore
            activity.sharedEvents = appModules.sharedEventsProvider.get() as SharedEvents
            activity.appSettingsStore = appModules.appSettingsStoreProvider.get() as AppSettingsStore
            activity.priceFormatter = appModules.unitConverter.get() as PriceFormatter
        }
    }

}
