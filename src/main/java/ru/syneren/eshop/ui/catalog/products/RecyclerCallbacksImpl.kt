/*
 * Hands each list of cart items from the view state to the fragment's products adapter through
 * submitList.
 */
package ru.syneren.eshop.ui.catalog.products

import ru.syneren.eshop.entity.shoppingCart.ShoppingCartItem
import ru.syneren.eshop.presentation.products.RecyclerCallbacks

internal class RecyclerCallbacksImpl(private val fragment: ProductsFragment) : RecyclerCallbacks {
    override fun showItems(items: List<ShoppingCartItem>) {
        fragment.productsAdapter.submitList(items)
    }
}
