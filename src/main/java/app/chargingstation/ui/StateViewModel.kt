package app.chargingstation.ui

import androidx.lifecycle.ViewModel
import app.misc.TaggedHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * A view model with one screen state of type S and a stream of effects of type E.
 */
abstract class StateViewModel<S, E>(initialState: S) : ViewModel(), StateProvider {
    @JvmField
    val stateHolder: ScreenStateHolder<S> = ScreenStateHolder(initialState)

    /**
     * repository is always the TaggedHolder made here with 13; update and flow forward to it, not
     * to initialState.
     */
    @JvmField
    val repository: TaggedHolder = TaggedHolder(13)

    open suspend fun update(effect: E) {
        repository.update(effect)
    }

    @Suppress("UNCHECKED_CAST")
    open fun flow(): Flow<E> = repository.flow() as Flow<E>

    /**
     * Compare-and-set loop: transform reruns on the latest value until no other write slips in, so
     * it must have no side effects.
     */
    fun updateState(transform: (S) -> S) {
        stateHolder.mutableState.update(transform)
    }

    override fun getState(): StateFlow<S> = stateHolder.secondary
}

/**
 * The writable screen state (mutableState) and its read-only view (secondary).
 */
class ScreenStateHolder<S>(initial: S) {
    val mutableState: MutableStateFlow<S> = MutableStateFlow(initial)
    val secondary: StateFlow<S> = mutableState.asStateFlow()

    fun update(transform: (S) -> S) {
        mutableState.update(transform)
    }
}
