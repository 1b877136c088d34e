/*
 * Shows one step of a feedback flow, chosen by the stage argument: a single-choice list of issues
 * for a QuestionStage, or a text-entry form for an InputStage or IssueStage. The host talks to it
 * through three lambdas that must be assigned before the view is created, because onViewCreated
 * and prepareInputStage read them and an unassigned lateinit throws. onStageChangeListener gets
 * false for the list and true for either form, and typing reaches onMessageReadyListener as a
 * (message, email) pair. The sendToZendesk argument picks between a two-field form (message plus
 * e-mail in a scroll view) and a single message field under a title. The chosen list position is
 * written to the saved state and replayed to the host when the view is rebuilt.
 */
package com.zenrolio.foundation.android.userinteraction.feedback

import theme.ThemeAttributes
import font.FontFamilies
import font.FontLoader
import app.binding2.FragmentViewBinder
import app.binding2.FragmentViewLifecycleDelegate
import androidx.appcompat.content.res.AppCompatResources
import app.feedback.FeedbackQuizAdapter
import app.feedback.VisibilityUpdater
import insets.ViewInsets
import app.fragment.args.ArgumentDelegateFactory
import com.zenrolio.foundation.android.userinteraction.R
import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.databinding.FragmentFeedbackBinding
import com.zenrolio.foundation.android.userinteraction.resolveText
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.transition.MaterialSharedAxis
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

internal class FeedbackFragment : Fragment(R.layout.fragment_feedback) {

    /**
     * Every method that touches a view goes through this binding, so each one runs only after the
     * fragment's view exists.
     */
    internal val binding by FragmentViewLifecycleDelegate(FragmentViewBinder(FragmentFeedbackBinding::class.java)::bind)

    /** The e-mail field of the input stage, which gets the focus back after a dialog. */
    internal val inputView: View?
        get() = binding.thirdEditText

    /**
     * Assigned only by newInstance and read in onViewCreated to pick which step to build.
     */
    private var stage: TitledStage by ArgumentDelegateFactory(null)
    /**
     * Read only in prepareInputStage, where true selects the two-field form and false the
     * single-field form.
     */
    private var sendToZendesk: Boolean by ArgumentDelegateFactory(null)

    /**
     * Created only for a QuestionStage, so in both form steps it stays null and
     * onSaveInstanceState stores NO_POSITION.
     */
    private var issueAdapter: FeedbackQuizAdapter? = null

    /**
     * Receives the item value from the stage's list and a flag that is false when onViewCreated
     * replays a restored choice.
     */
    internal lateinit var onItemClickListener: (Int, Boolean) -> Unit
    internal lateinit var onStageChangeListener: (Boolean) -> Unit
    /**
     * Takes the message first and the e-mail second; the single-field form always sends an empty
     * e-mail.
     */
    internal lateinit var onMessageReadyListener: (String, String) -> Unit

    /**
     * Builds a new drawable on each call, so every field gets its own instance. The 8 dp radius
     * becomes pixels by screen density, e.g. 16 px at density 2.0. checkNotNull throws
     * IllegalStateException if either color list does not resolve.
     */
    private fun createInputBackground(): MaterialShapeDrawable {
        val context = requireContext()
        val cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, context.resources.displayMetrics)
        return MaterialShapeDrawable.createWithElevationOverlay(context).apply {
            setCornerSize(AbsoluteCornerSize(cornerRadius))
            val strokeWidthPx = context.resources.getDimension(R.dimen.standard_input_stroke_width)
            setStrokeWidth(strokeWidthPx)
            val strokeColor = checkNotNull(AppCompatResources.getColorStateList(context, R.color.standard_input_stroke_color))
            setStrokeColor(strokeColor)
            val fillColor = checkNotNull(AppCompatResources.getColorStateList(context, R.color.standard_background))
            setFillColor(fillColor)
        }
    }

    /**
     * title and issueText are used only by the single-field form; the two-field form shows neither
     * and keeps its own labels.
     */
    private fun prepareInputStage(title: Int, issueText: TextValue?) {
        val sendToZendeskEnabled = sendToZendesk

        if (sendToZendeskEnabled) {
            // Hides the title, issue text, list and single field so that only the scroll view with
            // the two fields is visible.
            binding.fourthTextView.visibility = View.GONE
            binding.secondTextView.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.secondEditText.visibility = View.GONE
            binding.scrollView?.visibility = View.VISIBLE

            val context = requireContext()
            // The theme's intro-text font is passed to FontLoader with FontFamilies.DEFAULT and
            // shared by both field labels.
            val typeface = ThemeAttributes.resolveTypeface(requireContext(), R.attr.fontIntroText)
            val typeface2 = FontLoader.create(context, typeface, FontFamilies.DEFAULT)

            binding.firstEditText?.background = createInputBackground()
            binding.firstEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(message: Editable?) {
                    val onMessageReady = onMessageReadyListener
                    // Both watchers report the full pair, message first and email second, so
                    // whichever field changes, the listener gets both current values.
                    onMessageReady(message.toString(), binding.thirdEditText?.text.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            binding.firstTextView?.typeface = typeface2

            binding.thirdEditText?.background = createInputBackground()
            binding.thirdTextView?.typeface = typeface2

            // Appends a colored asterisk marking the field as required
            binding.thirdTextView?.let {
                // For a label "Email" this gives "Email *"; the span runs from length minus one to
                // length, so only the asterisk takes the color.
                val fullText = it.text.toString() + " *"
                val spannable = SpannableStringBuilder(fullText)
                val resolvedColor = ThemeAttributes.resolveColor(it.context, R.attr.colItemSecondary)
                spannable.setSpan(
                    ForegroundColorSpan(resolvedColor),
                    spannable.length - 1,
                    spannable.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.text = spannable
            }

            // Mirrors the message watcher: it reads the message field's current text, so the pair
            // stays complete whichever field was edited.
            binding.thirdEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(email: Editable?) {
                    val onMessageReady = onMessageReadyListener
                    onMessageReady(binding.firstEditText?.text.toString(), email.toString())
                }
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })

            // The scroll only happens when the inset callback fires, and it runs in
            // lifecycleScope, so it is tied to the fragment's lifecycle.
            binding.scrollView?.let {
                ViewInsets.applyInsetsListener(it) { container, target ->
                    // Scrolls the container so that the target view's top comes into sight
                    lifecycleScope.launch {
                        (container as? ScrollView)?.smoothScrollTo(0, target.top)
                    }
                }
            }

            // Both form variants report true, while the question list reports false.
            val onStageChange = onStageChangeListener
            onStageChange(true)

        } else {
            setTitle(title)

            binding.rootLayout?.visibility = View.VISIBLE
            // With no issue text, as for an InputStage, the line is hidden and its text set to
            // null.
            binding.secondTextView.visibility = issueText?.let { View.VISIBLE } ?: View.GONE
            binding.secondTextView.text = issueText?.resolveText(requireContext())
            binding.secondEditText.apply {
                background = createInputBackground()
                visibility = View.VISIBLE
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(message: Editable?) {
                        val onMessageReady = onMessageReadyListener
                        onMessageReady(message.toString(), "")
                    }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }

            val onStageChange = onStageChangeListener
            onStageChange(true)

            // The list is hidden after the listener call, so the host is notified before this view
            // change.
            binding.recyclerView.visibility = View.GONE

            val configuration = resources.configuration
            // The VisibilityUpdater insets listener is installed only in landscape; in portrait
            // the root gets no such listener.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewInsets.applyInsetsListener(binding.root, VisibilityUpdater(this))
            }
        }
    }

    private fun setTitle(title: Int) {
        binding.fourthTextView.text = getString(title)
        binding.fourthTextView.typeface = FontLoader.create(
            requireContext(),
            ThemeAttributes.resolveTypeface(requireContext(), R.attr.fontIntroText),
            FontFamilies.DEFAULT
        )
    }

    /**
     * Stores the adapter's selected position, or NO_POSITION when there is no adapter, so
     * onViewCreated can restore the choice.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val listener = issueAdapter
        val selectedPosition = listener?.selectedValue ?: RecyclerView.NO_POSITION
        outState.putInt(SELECTED_ISSUE_KEY, selectedPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four transitions slide along the X axis and target only rootLayout; enter and exit
        // move forward, reenter and return move backward.
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).addTarget(R.id.rootLayout)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(R.id.rootLayout)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).addTarget(R.id.rootLayout)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).addTarget(R.id.rootLayout)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (val s = stage) {
            is QuestionStage -> {
                // The key is always written by onSaveInstanceState, so a restored bundle yields a
                // real position or NO_POSITION, and a fresh start gives NO_POSITION.
                val issueChosen = savedInstanceState?.getInt(SELECTED_ISSUE_KEY) ?: RecyclerView.NO_POSITION
                setTitle(s.stageTitleRes)
                binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                val onItemClick = onItemClickListener
                val issues = s.questionTextItemsRes
                // The adapter is seeded with the restored position so the earlier choice is shown
                // as selected.
                issueAdapter = FeedbackQuizAdapter(
                    items = issues,
                    itemClickListener = onItemClick,
                    selectedValue = issueChosen
                )
                binding.recyclerView.adapter = issueAdapter
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.itemAnimator = null

                val onStageChange = onStageChangeListener
                // Reported before any replayed choice below, so the host learns that the list step
                // is active before it hears about a selection.
                onStageChange(false)

                // On restore the host hears the choice again with false, e.g. a saved position 2
                // calls the listener with issues[2] and false.
                if (issueChosen != RecyclerView.NO_POSITION) {
                    val listener = onItemClickListener
                    listener(issues[issueChosen], false)
                }
            }
            is InputStage -> {
                prepareInputStage(s.stageTitleRes, null)
            }
            is IssueStage -> {
                prepareInputStage(s.stageTitleRes, s.message)
            }
        }
    }

    companion object {
        private const val SELECTED_ISSUE_KEY = "selected_issue"

        /**
         * Sets both delegated values on the new fragment before it is shown, so onViewCreated can
         * read them.
         */
        internal fun newInstance(
            stage: TitledStage,
            sendToZendesk: Boolean,
        ): FeedbackFragment = FeedbackFragment().apply {
            this.stage = stage
            this.sendToZendesk = sendToZendesk
        }
    }
}
