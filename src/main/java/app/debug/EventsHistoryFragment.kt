/*
 * Shows the events kept by EventLogger as a filterable list. onViewCreated wires three check boxes
 * and a text field to filterEvents. filterEvents picks entries from the event list and maps each
 * to a display Event of ready-made strings. It then builds the RecyclerView adapter on the first
 * call and swaps the adapter's list on later calls. filterEvents calls requireView(), so it must
 * not run before the view exists.
 */
package app.debug

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.abtest2.EntryFormatter
import app.R
import app.events.Event as AnalyticsEvent
import app.events.CustomEvent
import app.events.ParametrizedEvent
import app.logging.EventLogger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

class EventsHistoryFragment : Fragment() {

    /**
     * One row as shown on screen; filterEvents builds all three fields as formatted text.
     */
    data class Event(
        val date: String,
        val name: String,
        val params: String
    )

    /**
     * Shows only the time of day, so entries from different days look alike.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    /**
     * Each entry pairs a logged event with a timestamp that filterEvents passes to Date as
     * milliseconds; this code only reads the list.
     */
    private val events: LinkedList<Pair<AnalyticsEvent, Long>> = EventLogger.events

    /**
     * events is a var so filterEvents can give the existing adapter a new list instead of building
     * another adapter.
     */
    inner class EventAdapter(var events: List<Event>) :
        RecyclerView.Adapter<EventAdapter.EventViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.item_view_event, parent, false)
            return EventViewHolder(view)
        }

        override fun onBindViewHolder(holder: EventViewHolder, pos: Int) {
            val event = events[pos]

            val date = event.date
            holder.dateView.text = date

            val name = event.name
            holder.nameView.text = name
            // The checks run in order and the first matching substring wins.
            // FirstBannerAdsLoadTime contains BannerAdsLoad and gets that colour, while
            // BannerAdsClick matches none and gets the accent colour.
            val color = when {
                name.contains("BannerAdsRequest") -> 0xFF2196F3.toInt()
                name.contains("BannerAdsFail") -> 0xFFF44336.toInt()
                name.contains("BannerAdsLoad") -> 0xFFFF9800.toInt()
                name.contains("BannerAdsDisplay") -> 0xFF4CAF50.toInt()
                else -> requireContext().getColor(R.color.orangeAccentColor)
            }
            holder.nameView.setTextColor(color)

            val params = event.params
            holder.paramsView.apply {
                // Both branches set visibility because holders are reused. Without this, a holder
                // last bound to an event with no parameters would stay hidden.
                if (params.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    text = params
                }
            }
        }

        override fun getItemCount() = events.size

        inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val dateView: TextView = itemView.findViewById<TextView>(R.id.dateTextView)!!
            val nameView: TextView = itemView.findViewById<TextView>(R.id.nameTextView)!!
            val paramsView: TextView = itemView.findViewById<TextView>(R.id.paramsTextView)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_event_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val standardEventsCheckBox = view.findViewById<CheckBox>(R.id.standardEventsCheckBox)!!
        val adjustEventsCheckBox = view.findViewById<CheckBox>(R.id.adjustEventsCheckBox)!!
        val customEventsCheckBox = view.findViewById<CheckBox>(R.id.customEventsCheckBox)!!
        val filterEditText = view.findViewById<TextView>(R.id.filterEditText)!!

        // Each listener gets the other two boxes in the order it maps them to filterEvents
        // arguments, so the argument order here decides which box drives which filter.
        standardEventsCheckBox.setOnCheckedChangeListener(
            FirstCheckBoxListener(adjustEventsCheckBox, customEventsCheckBox, this)
        )

        adjustEventsCheckBox.setOnCheckedChangeListener(
            ThirdCheckBoxListener(standardEventsCheckBox, customEventsCheckBox, this)
        )

        customEventsCheckBox.setOnCheckedChangeListener(
            SecondCheckBoxListener(standardEventsCheckBox, adjustEventsCheckBox, this)
        )

        filterEditText.addTextChangedListener(
            object : TextWatcher {

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    cnt: Int,
                    after: Int
                ) { }

                // Runs on every edit. The query is lowercased because filterEvents compares it
                // with lowercased names, and a null or blank query skips the name filter.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, cnt: Int) {
                    filterEvents(
                        standardEvents = standardEventsCheckBox.isChecked,
                        adjustEvents = adjustEventsCheckBox.isChecked,
                        customEvents = customEventsCheckBox.isChecked,
                        query = s?.toString()?.lowercase()
                    )
                }
            }
        )

        // Inside with, isChecked belongs to the standard box. This first call uses the boxes'
        // initial state, has no query and creates the adapter.
        with(standardEventsCheckBox) {
            filterEvents(isChecked, adjustEventsCheckBox.isChecked, customEventsCheckBox.isChecked)
        }
    }

    fun filterEvents(
        standardEvents: Boolean,
        adjustEvents: Boolean,
        customEvents: Boolean,
        query: String? = null
    ) {
        // A checked adjust box overrides the other two. Only the six banner-ad names are kept,
        // whatever the standard and custom boxes say.
        var list = if (adjustEvents) {
            events.filter {
                listOf(
                    "FirstBannerAdsLoadTime",
                    "BannerAdsRequest",
                    "BannerAdsFail",
                    "BannerAdsLoad",
                    "BannerAdsDisplay",
                    "BannerAdsClick"
                ).contains(((it.first as AnalyticsEvent).name))
            }
        } else {
            // Each unchecked box removes one event type (a CustomEvent is a ParametrizedEvent too);
            // both checked keep every entry.
            events
                .filter { standardEvents || it.first !is ParametrizedEvent || it.first is CustomEvent }
                .filter { customEvents || it.first !is CustomEvent }
        }

        // Check box listeners pass no query, so toggling a box drops the name filter even if the
        // text field holds text. For example, the query banner keeps BannerAdsFail, because
        // banneradsfail contains it.
        if (!query.isNullOrBlank()) {
            list = list.filter { ((it.first as AnalyticsEvent).name).lowercase().contains(query) }
        }

        // The timestamp becomes HH:mm:ss, and each parameter becomes text through
        // EntryFormatter(2), joined with ", ". An event with no parameters gives an empty string,
        // and the adapter then hides that row's params view.
        val logEvents = list
            .map {
                val event = it.first as AnalyticsEvent
                Event(
                    dateFormat.format(Date((it.second as Number).toLong())),
                    event.name,
                    event.parameters.joinToString { EntryFormatter(2).invoke(it).toString() }
                )
            }

        with(requireView().findViewById<RecyclerView>(R.id.recyclerView)!!) {
            // The adapter is null only on the first call after the view is created. Later calls
            // reuse it and redraw every row through notifyDataSetChanged.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
                adapter = EventAdapter(logEvents)
            } else {
                with(adapter as EventAdapter) {
                    this.events = logEvents
                    notifyDataSetChanged()
                }
            }
        }
    }
}
