package app.torsavik.search

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.bravara.lib.mobile_ui.base.BaseItemViewModel

/** The same item object is the same row; its contents are compared with equals. */
class ItemViewModelDiff : DiffUtil.ItemCallback<BaseItemViewModel>() {
    override fun areItemsTheSame(oldItem: BaseItemViewModel, newItem: BaseItemViewModel): Boolean =
        oldItem === newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseItemViewModel, newItem: BaseItemViewModel): Boolean =
        oldItem == newItem
}
