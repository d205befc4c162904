package app.navigation.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c1_2
import app.core2.TaggedDelegate
import app.savedstate.LayoutParams
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * 在 SaveableStateViewModel 初始化时，会外部传进来的 SavedStateHandle 中保存了一个随机生成的唯一标示 backStackEntryKey。
 * 当它被 onCleared 回调时，会使用 backStackEntryKey 从 SaveableStateHolder 将对应的状态清除。
 */
class SaveableStateViewModel(stateHandle: c1_2) : ViewModel() {

    val backStackEntryKey: String

    /**
     * Must be assigned before onCleared runs, or the lateinit read there throws.
     */
    lateinit var saveableStateHolderRef: TaggedDelegate

    init {
        // Reuse the key already kept in the state handle, otherwise store a new one there
        backStackEntryKey = stateHandle.a(KEY_ID) as String? ?: run {
            val uuid = UUID.randomUUID().toString()
            stateHandle.c(uuid, KEY_ID)
            uuid
        }
    }

    /**
     * Removes the state saved under backStackEntryKey only if the holder is still reachable
     * through the weak reference, then clears that reference.
     */
    public override fun onCleared() {
        super.onCleared()
        ((saveableStateHolderRef.reference as WeakReference<*>).get() as LayoutParams?)?.removeState(backStackEntryKey)
        (saveableStateHolderRef.reference as WeakReference<*>).clear()
    }

    private companion object {
        private const val KEY_ID = "SaveableStateHolder_BackStackEntryKey"
    }
}
