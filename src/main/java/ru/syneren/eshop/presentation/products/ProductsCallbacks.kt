package ru.syneren.eshop.presentation.products

import ru.syneren.eshop.entity.catalog.CatalogItem
import ru.syneren.eshop.entity.catalog.CatalogSort

interface ProductsCallbacks {
    /**
     * Whether the cart holds at most one of each product.
     */
    val isOnlyOneItemAdd: Boolean

    /**
     * Called on attach and after each sort or filter change; filter stays null until one is set.
     */
    fun showState(title: String, filter: Pair<Int, Int>?, sort: CatalogSort)

    fun showDetails(item: CatalogItem)
}
