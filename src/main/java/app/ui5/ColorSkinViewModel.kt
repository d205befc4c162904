package app.ui5

import android.os.Looper
import androidx.lifecycle.ViewModel
import app.events.UiEvent
import app.flow4.ColorSkinUseCases

/**
 * Base of the screens' view models. Events sent here reach the hosting BaseActivity / BaseFragment
 * (which observe eventToUI) or any screen that observes eventToUI. colorSkinUseCases holds the
 * theme sources of the screen.
 */
open class ColorSkinViewModel(val colorSkinUseCases: ColorSkinUseCases?) : ViewModel() {

    val eventToUI: EventLiveData<UiEvent> = EventLiveData()

    /**
     * Safe from any thread: off the main thread the event is posted.
     */
    fun sendEvent(event: UiEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            eventToUI.setValue(event)
        } else {
            eventToUI.postValue(event)
        }
    }

    fun dispatchEvent(event: UiEvent) {
        sendEvent(event)
    }

    fun onEvent(event: UiEvent) {
        sendEvent(event)
    }
}
