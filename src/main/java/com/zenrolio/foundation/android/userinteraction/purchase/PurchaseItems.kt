package com.zenrolio.foundation.android.userinteraction.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.android.userinteraction.R
import ui.insets.InitialPadding

/** One row of the purchase screen: what the purchase gives. */
internal data class PurchaseItem(val title: String, val description: String)

/** Shows the purchase rows in the layout 2131558513 (a title and a description). */
internal class PurchaseItemsAdapter(private val items: List<PurchaseItem>) :
    RecyclerView.Adapter<PurchaseItemsAdapter.ItemViewHolder>() {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById<TextView>(R.id.title)!!
        val description: TextView = view.findViewById<TextView>(R.id.description)!!
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(2131558513, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.description.text = item.description
    }
}

/** Adds the height of the bottom system bars to the view's own bottom padding. */
internal class AddFromBottomWindowInsetsListener : (View, WindowInsetsCompat, InitialPadding) -> Unit {
    override fun invoke(view: View, insets: WindowInsetsCompat, initialPadding: InitialPadding) {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialPadding.bottom + bottom)
    }
}

/** Sent on the event bus when the purchase screen's product was bought. */
data class PurchasedEvent(val placement: String)
