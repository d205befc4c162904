package app.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.events.UiEvent
import app.ui5.ColorSkinViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose content is the data-bound layout [layoutId] with the sheet's view model
 * bound to it (variable 64, as the activities and fragments bind theirs). The view model's events
 * reach [handleEvent] while the sheet's view exists.
 */
abstract class BaseBottomSheet<B : ViewDataBinding> : BottomSheetDialogFragment() {

    var binding: B? = null
        private set

    abstract val layoutId: Int

    abstract fun getViewModel(): ColorSkinViewModel

    abstract fun handleEvent(event: UiEvent)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = DataBindingUtil.inflate<B>(inflater, layoutId, container, false)
        binding = b
        b.setVariable(BINDING_VARIABLE, getViewModel())
        b.lifecycleOwner = viewLifecycleOwner
        b.executePendingBindings()
        getViewModel().eventToUI.observeEvent(viewLifecycleOwner) { handleEvent(it) }
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val BINDING_VARIABLE = 64
    }
}
