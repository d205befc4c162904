package app.ui5

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData of one-shot events. observeEvent hands each value set after the observer registered to
 * the handler once; the value already held when it registers (a past event) is not replayed.
 */
class EventLiveData<T : Any> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
        var seen = version
        observe(owner, Observer { value ->
            if (version > seen) {
                seen = version
                onEvent(value)
            }
        })
    }
}
