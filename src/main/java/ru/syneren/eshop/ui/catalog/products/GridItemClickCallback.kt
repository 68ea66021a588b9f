package ru.syneren.eshop.ui.catalog.products

import ru.syneren.eshop.entity.catalog.CatalogItem
import ru.syneren.eshop.presentation.products.ProductsViewState

/**
 * Hands a tap on a grid cell to the view state.
 */
internal class GridItemClickCallback(private val viewState: ProductsViewState) : (CatalogItem) -> Unit {
    /**
     * Grid and list cell taps reach the same view-state call.
     */
    override fun invoke(item: CatalogItem) {
        viewState.onItemClick(item)
    }
}
