/*
 * Passes a pull-to-refresh gesture on the swipe layout to the view state's refresh.
 */
package ru.syneren.eshop.ui.catalog.products

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class ProductsRefreshListener(private val fragment: ProductsFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewState.refresh()
    }
}
