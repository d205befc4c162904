package model

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * One row of a selection list as its binding shows it: the label, the check mark (visible when
 * [selected]) and the action run when the row is tapped.
 */
class ItemModel(text: String, selected: Boolean, @JvmField val action: (() -> Unit)?) : BaseObservable() {
    @JvmField
    val label = ObservableField(text)

    @JvmField
    val textFlow = MutableStateFlow(text)

    @JvmField
    val visibility = ObservableInt(if (selected) View.VISIBLE else View.INVISIBLE)
}
