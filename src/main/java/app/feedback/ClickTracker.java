package app.feedback;

import android.view.View;

import bc.KProperty;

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
        KProperty<Object>[] delegatedProperties = FeedbackQuizAdapter.QuizViewHolder.$$delegatedProperties;
        FeedbackQuizAdapter feedbackQuizAdapter = this.adapter;
        // Redraws the previously selected row first, so it loses its selected look.
        feedbackQuizAdapter.notifyItemChanged(feedbackQuizAdapter.selectedPosition);
        FeedbackQuizAdapter.QuizViewHolder quizViewHolder = this.viewHolder;
        // Selection uses the live binding position, but the listener gets the position captured at
        // construction. The two can differ after items move.
        int bindingAdapterPosition = quizViewHolder.getBindingAdapterPosition();
        feedbackQuizAdapter.selectedPosition = bindingAdapterPosition;
        feedbackQuizAdapter.notifyItemChanged(bindingAdapterPosition);
        // Boolean.TRUE marks this call as coming from a click.
        quizViewHolder.clickListener.invoke(Integer.valueOf(this.position), Boolean.TRUE);
    }
}
