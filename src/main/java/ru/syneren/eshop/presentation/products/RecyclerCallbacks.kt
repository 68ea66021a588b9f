/*
 * Receives the products to display, each with its cart quantity, after every load or cart change.
 */
package ru.syneren.eshop.presentation.products

import ru.syneren.eshop.entity.shoppingCart.ShoppingCartItem

interface RecyclerCallbacks {
    fun showItems(items: List<ShoppingCartItem>)
}
