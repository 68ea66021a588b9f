/*
 * Passes the sort picked in the sort popup to the view state's changeSort.
 */
package ru.syneren.eshop.ui.catalog.products

import ru.syneren.eshop.entity.catalog.CatalogSort

internal class SortPopupListener(private val fragment: ProductsFragment) : (Int, CatalogSort) -> Unit {
    override fun invoke(index: Int, sort: CatalogSort) {
        fragment.viewState.changeSort(sort)
    }
}
