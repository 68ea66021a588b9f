package ru.syneren.eshop.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same entry when the comparator says so, and unchanged when they are equal.
 */
class ProductDiffCallback<T : Any>(private val isSameItem: (T, T) -> Boolean) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = isSameItem(oldItem, newItem)

    /**
     * Relies on equals, so data-class items rebind only when a field changed.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}
