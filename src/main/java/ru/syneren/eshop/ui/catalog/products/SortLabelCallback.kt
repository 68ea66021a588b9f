package ru.syneren.eshop.ui.catalog.products

import ru.syneren.eshop.entity.catalog.CatalogSort

/**
 * Names each sort in the sort popup.
 */
internal class SortLabelCallback(private val fragment: ProductsFragment) : (CatalogSort) -> String {
    /**
     * Shares sortLabel with the sort text, so popup and label match.
     */
    override fun invoke(sort: CatalogSort) = fragment.sortLabel(sort)
}
