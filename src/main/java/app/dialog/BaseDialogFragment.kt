package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.base.LoadState
import com.bravara.ev.R

abstract class BaseDialogFragment : DialogFragment() {

    internal var config: DialogConfig? = null
    var cancellable = true

    /**
     * Add custom animation to dialog.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // dialog is null when the fragment is not shown as a dialog. In that case no window setup
        // is done.
        if (dialog != null) {
            val window = dialog!!.window
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE)
                window.setLayout(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window.attributes.windowAnimations = R.style.DialogAnimation
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no dialog, showsDialog is switched off so DialogFragment does not try to place the
        // view into a dialog.
        if (dialog == null) {
            showsDialog = false
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Dismisses the dialog when its state was restored, so no stale dialog stays on screen.
     *
     * @param savedInstanceState
     */
    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // A non-null bundle means this instance was recreated, for example after a configuration
        // change. The restored copy closes itself.
        if (savedInstanceState != null) {
            dismiss()
        }
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Adds this dialog to [activity] under the tag [tag], unless a fragment with that tag exists.
     *
     * @param activity - activity to show the dialog in
     * @param tag      - fragment tag of the dialog
     */
    fun showIfAbsent(activity: FragmentActivity?, tag: String) {
        // A null or finishing activity is ignored. commitAllowingStateLoss lets the add go through
        // even after the activity has saved its state.
        if (activity?.isFinishing == false) {
            val fragment = activity.supportFragmentManager
                .findFragmentByTag(tag)
            if (fragment == null) {
                val transaction: FragmentTransaction =
                    activity.supportFragmentManager.beginTransaction()
                transaction.add(this, tag)
                transaction.commitAllowingStateLoss()
            } else {
                fragment as BaseDialogFragment
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate, so a cancelable value stored in the saved state still
        // overrides it on recreation.
        isCancelable = cancellable
        super.onCreate(savedInstanceState)
    }

    open fun onStateChanged(state: LoadState) {}

    /** Another name callers use for [onStateChanged]. */
    fun updateState(state: LoadState) = onStateChanged(state)

    /** Another name callers use for [showIfAbsent]. */
    fun showDialog(activity: FragmentActivity?, tag: String) = showIfAbsent(activity, tag)

    open fun showResult(context: Any, result: DialogResult?) {}
}
