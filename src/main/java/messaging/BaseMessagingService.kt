package messaging

import apiclient.ApiClient
import app.config.SharedAppConfig
import app.gardatra.EventChannelHolder
import app.injection.AppComponent2
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import com.bravara.lib.mobile_ui.util.MobilityMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.internal.GeneratedComponentManagerHolder
import helpbotclient.HelpBotClient

/**
 * The injecting base of the push service (what Hilt generates for an @AndroidEntryPoint service):
 * before the service starts it fills the service's fields from the application's singleton
 * component.
 */
abstract class BaseMessagingService : FirebaseMessagingService() {

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    private fun inject() {
        val component = (application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent2
        val service = this as MobilityMessagingService
        service.authClient = component.authClientProvider.get() as ApiClient<*>
        service.sharedAppConfig = component.sharedAppConfigProvider.get() as SharedAppConfig
        service.mobCoreSettings = component.preferencesStoreProvider.get() as PreferencesStore
        service.chargingPushNotificationService = component.binding141.get() as EventChannelHolder
        service.helpBotClient = component.helpBotClientProvider.get() as HelpBotClient
        service.unitConverter = component.unitConverter.get() as PriceFormatter
    }
}
