/*
 * Injects the operator filter activity's dependencies exactly once: the generated component is
 * cast to AppComponent, whose accessors fill three fields, and the providers on its parent fill
 * the other four. The injected flag turns every call after the first into a no-op. Because `this`
 * is cast to OperatorFilterActivity, only that class can extend this base.
 */
package app.filter.operator

import androidx.databinding.ViewDataBinding
import app.ui5.BaseActivity
import app.ui5.ColorSkinViewModel
import app.events2.SharedEvents
import app.injection.AppComponent
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import app.onboarding.OnboardingStateStore as AppSettingsStore
import com.bravara.lib.mobile_ui.features.filter.operator.OperatorFilterActivity
import kotlin.reflect.KClass

abstract class OperatorFilterActivityBase(layoutId: Int, viewModelClass: KClass<out ColorSkinViewModel>) :
    BaseActivity<ViewDataBinding, ColorSkinViewModel>(layoutId, viewModelClass) {

    /**
     * Set on the first inject call, so fields assigned there are never reassigned by later calls.
     */
    private var injected = false

    final override fun inject() {
        if (!injected) {
            injected = true
            val injector = this.generatedComponent()
            // Any subclass other than OperatorFilterActivity makes this cast throw
            // ClassCastException.
            val activity = this as OperatorFilterActivity
            val appComponent: AppComponent = injector as AppComponent
            activity.profileActions = appComponent.profileActions()
            activity.delegateHolder = appComponent.delegateHolder()
            activity.themeSyncTask = appComponent.themeSyncTask()
            // The remaining fields come from providers on the parent, each result cast to the
            // field's declared type.
            val appModules = appComponent.parent
            activity.preferencesStore = appModules.preferencesStoreProvider.get() as PreferencesStore
            activity.sharedEvents = appModules.sharedEventsProvider.get() as SharedEvents
            activity.appSettingsStore = appModules.appSettingsStoreProvider.get() as AppSettingsStore
            activity.unitConverter = appModules.unitConverter.get() as PriceFormatter
        }
    }

}
