/*
 * Reads the price bounds from the view state and the selection from the fragment's saved state,
 * and sends range changes back to the view state.
 */
package ru.syneren.eshop.ui.catalog.products

import android.view.View
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.ui.catalog.filters.views.FilterRangeView

/**
 * Shows the price filter set to the category's prices and the current filter, or hides it.
 */
internal class FilterButtonClickListener(private val fragment: ProductsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireView().findViewById<FilterRangeView>(ViewIds.filterView).apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
                return
            }
            val (min, max) = fragment.viewState.priceBounds
            // `to` binds tighter than `?:`, so with no saved filter the whole range from min to
            // max is selected.
            val (selectedMin, selectedMax) = fragment.state.filter ?: min to max
            // The listener is a no-op while setRange positions the thumbs, so any callback it
            // fires does not reach changeFilter; the real listener is attached only afterwards.
            onRangeChanged = { _, _ -> }
            setRange(min, max, selectedMin, selectedMax)
            onRangeChanged = fragment.viewState::changeFilter
            visibility = View.VISIBLE
        }
    }
}
