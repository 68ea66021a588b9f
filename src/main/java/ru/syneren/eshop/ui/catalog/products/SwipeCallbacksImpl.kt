/*
 * Stops the refresh spinner when the view state reports a finished load, and allows
 * pull-to-refresh again only when that load brought content.
 */
package ru.syneren.eshop.ui.catalog.products

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.presentation.products.SwipeCallbacks

internal class SwipeCallbacksImpl(private val fragment: ProductsFragment) : SwipeCallbacks {
    override fun onLoaded(hasContent: Boolean) {
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefreshLayout).apply {
            isRefreshing = false
            isEnabled = hasContent
        }
    }
}
