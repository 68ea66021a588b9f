/*
 * Implements the view state's screen callbacks on the fragment. State updates are written into the
 * fragment's saved state before the toolbar and the sort label are redrawn, and details open in a
 * new bottom sheet.
 */
package ru.syneren.eshop.ui.catalog.products

import android.widget.TextView
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.entity.catalog.CatalogItem
import ru.syneren.eshop.entity.catalog.CatalogSort
import ru.syneren.eshop.presentation.products.ProductsCallbacks
import ru.syneren.eshop.ui.catalog.details.views.ItemDetailsBottomSheetFragment

/**
 * Shows the view state's title, sort and details on the screen, and keeps the screen's state in
 * step for recreation.
 */
internal class ProductsFragmentCallbacks(private val fragment: ProductsFragment) : ProductsCallbacks {

    /**
     * Read again from the fragment's arguments on every access.
     */
    override val isOnlyOneItemAdd: Boolean
        get() = fragment.arguments.isOnlyOneItemAdd

    override fun showState(title: String, filter: Pair<Int, Int>?, sort: CatalogSort) {
        // copy keeps the existing categoryId and replaces only the title, filter and sort.
        fragment.state = fragment.state.copy(title = title, filter = filter, sort = sort)
        fragment.toolbar.title = title
        fragment.requireView().findViewById<TextView>(ViewIds.sortText).text = fragment.sortLabel(sort)
    }

    override fun showDetails(item: CatalogItem) {
        // A new sheet is built on every call and shown in the child fragment manager with no tag.
        ItemDetailsBottomSheetFragment().apply {
            setTitle(item.name)
            setProperties(item.properties)
        }.show(fragment.childFragmentManager, null)
    }
}
