package app.reference

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the data binding of one search list row.
 */
class SearchViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
