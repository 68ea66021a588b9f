package ru.syneren.eshop.entity.shoppingCart

import ru.syneren.eshop.entity.catalog.CatalogItem

/**
 * A catalog product with its quantity in the cart, 0 when it is not there.
 */
data class ShoppingCartItem(val catalogItem: CatalogItem, val quantity: Double) {
    /**
     * Any positive quantity counts, fractional ones such as 0.5 included.
     */
    val isSelected: Boolean
        get() = quantity > 0
}
