/*
 * Shows tutorial pages in a dialog that cannot be cancelled. Callers set the public fields and
 * call setItems before the view is created. onCreateView then builds an ItemView state from those
 * values, binds it to the dialog_tutorial layout, and pages the items through TutorialItemAdapter.
 * TabLayoutMediator keeps the tabs in step with the pager.
 */
package listitems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.debug.DialogDismissAction
import app.dialog.BaseDialogFragment
import app.ui.binding.TabsBinding
import com.bravara.ev.R
import com.google.android.material.tabs.TabLayoutMediator

class WhatsNewDialog() : BaseDialogFragment() {
    /**
     * Assigned only in onCreateView, so reading it earlier throws.
     */
    lateinit var whatsNewViewModel: ItemView
    private var items: ArrayList<TutorialItem> = ArrayList()

    var whatsNewTitle: String? = null
    var titleRes = R.string.empty
    var showCloseButton = true
    var messageRes = R.string.empty
    var hasTutorial = true
    var dismissAction = { }

    /**
     * Must run before onCreateView, because the adapter and ItemView keep the list and count taken
     * at that point, and later calls replace the list without reaching them.
     */
    fun setItems(items: List<TutorialItem>) {
        this.items = ArrayList(items)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TutorialDialog)
        // Back presses and touches outside the dialog do not dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Without an attached context, no view is returned.
        val context = context ?: return null
        whatsNewViewModel = ItemView(
            context,
            DialogDismissAction(this, 2),
            titleRes,
            showCloseButton,
            messageRes,
            items.size,
            hasTutorial,
            whatsNewTitle
        )
        // Inflated with a null parent, so no layout params come from a container.
        val binding = DataBindingUtil.inflate<TabsBinding>(inflater, R.layout.dialog_tutorial, null, false)
        val pager = binding.pager
        binding.state = whatsNewViewModel
        pager.adapter = TutorialItemAdapter(items)
        // The empty tab configurator leaves the tabs without text, and attach links tab selection
        // to the pager position.
        TabLayoutMediator(binding.tabLayout, pager) { _, _ -> }.attach()
        // Applies the state binding immediately so the view is filled before it is returned.
        binding.executePendingBindings()
        return binding.root
    }
}
