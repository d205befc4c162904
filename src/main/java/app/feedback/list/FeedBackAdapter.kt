/*
 * Shows feedback messages in a RecyclerView: submit copies the messages into items, each row is
 * inflated through data binding, and binding wraps the message in a StatusView for the layout.
 */
package app.feedback.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.feedback2.SectionViewHolder
import app.feedback2.StatusView
import app.ui.binding.FeedbackItemBinding
import com.bravara.ev.R
import feedback.FeedbackSubject

/**
 * The feedback messages list: one row (layout_feedback_subject) per message; tapping a row passes
 * its message to [onValueClick].
 */
class FeedBackAdapter(
    private val onValueClick: (FeedbackSubject) -> Unit,
) : RecyclerView.Adapter<SectionViewHolder>() {

    /**
     * submit copies into this list, so later changes to the caller's list do not show until submit
     * is called again.
     */
    val items = ArrayList<FeedbackSubject>()

    /** Replaces the shown messages. */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(subjects: List<FeedbackSubject>) {
        items.clear()
        items.addAll(subjects)
        // Redraws every row, because no per-item change is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val binding: FeedbackItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.layout_feedback_subject, parent, false)
        return SectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val subject = items[position]
        holder.binding.setItem(StatusView(holder.itemView.context, subject))
        // Binds right away instead of on the next frame, so the row has its data before it is
        // measured.
        holder.binding.executePendingBindings()
        // The listener captures this position's message, and a recycled holder gets a new listener
        // on its next bind.
        holder.itemView.setOnClickListener { onValueClick(subject) }
    }
}
