/*
 * Compares two cart entries by catalog item id alone and returns true when the ids are equal,
 * whatever the other fields hold.
 */
package ru.syneren.eshop.ui.catalog.products.adapters

import ru.syneren.eshop.entity.shoppingCart.ShoppingCartItem

internal object ProductIdDiffComparator : (ShoppingCartItem, ShoppingCartItem) -> Boolean {
    override fun invoke(item1: ShoppingCartItem, item2: ShoppingCartItem): Boolean {
        return item1.catalogItem.id == item2.catalogItem.id
    }
}
