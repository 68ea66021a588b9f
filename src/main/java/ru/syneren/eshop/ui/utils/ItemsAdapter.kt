/*
 * Holds one in-memory list, inflates the same layout for every row with a single view type, and
 * redraws everything whenever setItems replaces the list.
 */
package ru.syneren.eshop.ui.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows a list of items, one layoutRes row each; subclasses bind the rows.
 */
abstract class ItemsAdapter<T>(private val layoutRes: Int) : RecyclerView.Adapter<ItemsAdapter.ViewHolder>() {

    protected var items = listOf<T>()
        private set

    fun setItems(items: List<T>) {
        this.items = items
        // Rebinds every visible row with no item animations, even when only one item differs.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Inflating with the parent but with attachToRoot false applies the layout's params and leaves
     * attaching the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
