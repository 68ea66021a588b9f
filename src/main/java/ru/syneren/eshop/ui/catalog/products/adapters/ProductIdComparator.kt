/*
 * Treats two cart entries as the same product when their catalog item ids are equal; no other
 * field is compared.
 */
package ru.syneren.eshop.ui.catalog.products.adapters

import ru.syneren.eshop.entity.shoppingCart.ShoppingCartItem

internal object ProductIdComparator : (ShoppingCartItem, ShoppingCartItem) -> Boolean {
    override fun invoke(item1: ShoppingCartItem, item2: ShoppingCartItem): Boolean {
        return item1.catalogItem.id == item2.catalogItem.id
    }
}
