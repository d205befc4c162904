package app.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HelpBotMessageBinding
import com.bravara.ev.R
import model.ItemModel
import selection.SelectionItem

/**
 * The rows of a selection dialog. The selected entry shows a check mark; tapping a row reports it
 * to [viewModel].
 */
class SelectionAdapter(private val viewModel: SelectionDialogViewModel) :
    RecyclerView.Adapter<SelectionAdapter.Holder>() {

    /** Replaced by the owner, followed by notifyDataSetChanged. */
    val items: MutableList<SelectionItem> = ArrayList()

    private var selectedName: String? = null

    fun selectItem(name: String) {
        selectedName = name
        notifyDataSetChanged()
    }

    class Holder(val binding: HelpBotMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.layout_selection_dialog_item, parent, false
            )
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val name = items[position].name
        holder.binding.setItem(ItemModel(name, name == selectedName) { viewModel.onItemSelected(name) })
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
