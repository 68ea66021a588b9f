package ru.syneren.eshop.ui.catalog.products

import ru.syneren.eshop.entity.catalog.CatalogItem
import ru.syneren.eshop.presentation.products.ProductsViewState

/**
 * Hands a tap on a grid cell's cart button to the view state.
 */
internal class GridPushcartCallback(private val viewState: ProductsViewState) : (CatalogItem) -> Unit {
    /**
     * Same view-state call as the cart button of a list row.
     */
    override fun invoke(item: CatalogItem) {
        viewState.onPushcartClick(item)
    }
}
