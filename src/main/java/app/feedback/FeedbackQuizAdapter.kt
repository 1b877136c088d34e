/*
 * Shows a list of string resource IDs as checkable quiz rows, and checks the row whose position
 * equals selectedValue. Each row's text comes from getString on its item. Each bind sets a new
 * ClickTracker built from this adapter, the holder and the item. selectedValue starts at
 * NO_POSITION, so no row is checked until a caller sets it and the rows are bound again.
 */
package app.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.zenrolio.foundation.android.userinteraction.databinding.ItemFeedbackQuizBinding

class FeedbackQuizAdapter(
    private val items: List<Int>,
    private val itemClickListener: (Int, Boolean) -> Unit,
    var selectedValue: Int = RecyclerView.NO_POSITION
) : RecyclerView.Adapter<FeedbackQuizAdapter.QuizViewHolder>() {

    override fun getItemCount(): Int = items.size

    inner class QuizViewHolder(
        val view: View,
        val itemClickListener: (Int, Boolean) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The binding is created once per holder, on first access. NONE skips locking because
         * RecyclerView binds rows on the main thread.
         */
        val binding: ItemFeedbackQuizBinding by lazy(LazyThreadSafetyMode.NONE) {
            ItemFeedbackQuizBinding.bind(view)
        }
    }

    override fun onBindViewHolder(holder: QuizViewHolder, position: Int) {
        val context = holder.view.context
        val item = items[position]
        holder.binding.rootView.isChecked = selectedValue == position
        holder.binding.rootView.text = context.getString(item)
        holder.itemView.setOnClickListener(
            ClickTracker(this, holder, item)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizViewHolder {
        val context = parent.context
        val view = checkNotNull(LayoutInflater.from(context).inflate(R.layout.item_feedback_quiz, parent, false))
        return QuizViewHolder(view, itemClickListener)
    }
}
