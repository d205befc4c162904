package app.ui5

import android.os.Looper
import androidx.lifecycle.ViewModel
import app.events.UiEvent
import app.flow4.ColorSkinUseCases

/**
 * Base of the screens' view models. Events sent here reach the hosting BaseActivity / BaseFragment
 * (through events) or a screen that observes eventToUI; the theme colours come from
 * colorSkinUseCases.
 */
open class ColorSkinViewModel(val colorSkinUseCases: ColorSkinUseCases?) : ViewModel() {

    val events: EventLiveData<UiEvent> = EventLiveData()

    /**
     * The same stream as events, for screens that observe it themselves.
     */
    val eventToUI: EventLiveData<UiEvent>
        get() = events

    /**
     * Safe from any thread: off the main thread the event is posted.
     */
    fun sendEvent(event: UiEvent) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            events.value = event
        } else {
            events.postValue(event)
        }
    }

    fun dispatchEvent(event: UiEvent) {
        sendEvent(event)
    }

    fun onEvent(event: UiEvent) {
        sendEvent(event)
    }
}
