/*
 * Handles a tap on a quiz option. It redraws the old selected row, stores the tapped row's binding
 * position as the new selection, redraws that row, and reports the position fixed at construction
 * to the holder's listener with true.
 */
package app.feedback;

import android.view.View;

public final class ClickTracker implements View.OnClickListener {
    public final FeedbackQuizAdapter adapter;
    public final FeedbackQuizAdapter.QuizViewHolder viewHolder;
    public final int position;

    public ClickTracker(FeedbackQuizAdapter feedbackQuizAdapter, FeedbackQuizAdapter.QuizViewHolder quizViewHolder, int i) {
        this.adapter = feedbackQuizAdapter;
        this.viewHolder = quizViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedbackQuizAdapter feedbackQuizAdapter = this.adapter;
        // This must run before setSelectedValue, because afterwards getSelectedValue would return
        // the new row and the old one would never be redrawn.
        feedbackQuizAdapter.notifyItemChanged(feedbackQuizAdapter.getSelectedValue());
        FeedbackQuizAdapter.QuizViewHolder quizViewHolder = this.viewHolder;
        // The live binding position can differ from the constructor's position if rows moved after
        // binding.
        int bindingAdapterPosition = quizViewHolder.getBindingAdapterPosition();
        feedbackQuizAdapter.setSelectedValue(bindingAdapterPosition);
        feedbackQuizAdapter.notifyItemChanged(bindingAdapterPosition);
        quizViewHolder.getItemClickListener().invoke(Integer.valueOf(this.position), Boolean.TRUE);
    }
}
