/*
 * Holds the loaded products and pulls them from ShopServer in pages of ten. refresh restarts from
 * offset 0; changeSort and changeFilter first show the new state and then refresh. Cart quantities
 * are read from the database again on every display, so the list follows changes made by
 * onPushcartClick. attach must run before any other method, because the callbacks are lateinit.
 */
package ru.syneren.eshop.presentation.products

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import ru.syneren.eshop.MainActivity
import ru.syneren.eshop.data.model.Property
import ru.syneren.eshop.entity.catalog.CatalogItem
import ru.syneren.eshop.entity.catalog.CatalogSort
import ru.syneren.eshop.entity.shoppingCart.ShoppingCartItem
import ru.syneren.eshop.presentation.ViewState
import ru.syneren.eshop.server.ShopServer

/**
 * The products of one category, page by page, in the chosen sort and price filter, each with its
 * quantity in the cart.
 */
class ProductsViewState(
    private val categoryId: String,
    private val title: String,
    private var filter: Pair<Int, Int>?,
    private var sort: CatalogSort
) : ViewState<ProductsCallbacks, SwipeCallbacks, RecyclerCallbacks> {

    private lateinit var callbacks: ProductsCallbacks
    private lateinit var swipeCallbacks: SwipeCallbacks
    private lateinit var recyclerCallbacks: RecyclerCallbacks
    private val products = mutableListOf<CatalogItem>()
    private var isLastPage = false

    /**
     * The lowest and highest price of the category, whatever the filter.
     */
    val priceBounds: Pair<Int, Int>
        get() = ShopServer.priceBounds(categoryId)

    override fun attach(callbacks: ProductsCallbacks, swipeCallbacks: SwipeCallbacks, recyclerCallbacks: RecyclerCallbacks) {
        this.callbacks = callbacks
        this.swipeCallbacks = swipeCallbacks
        this.recyclerCallbacks = recyclerCallbacks
        callbacks.showState(title, filter, sort)
        refresh()
    }

    fun refresh() {
        products.clear()
        isLastPage = false
        loadNextPage()
    }

    fun loadNextPage() {
        if (isLastPage) {
            return
        }
        // products.size is the offset of the next page, so products must hold only loaded pages;
        // refresh clears it first.
        val page = ShopServer.products(categoryId, sort, filter, products.size, PAGE_SIZE)
        // A short page ends the list. With 25 products the pages hold 10, 10 and 5, and the 5 sets
        // isLastPage. With 20 products a third call returns an empty page before loading stops.
        isLastPage = page.size < PAGE_SIZE
        products += page
        showProducts()
    }

    fun changeSort(sort: CatalogSort) {
        this.sort = sort
        callbacks.showState(title, filter, sort)
        refresh()
    }

    fun changeFilter(min: Int, max: Int) {
        filter = min to max
        callbacks.showState(title, filter, sort)
        refresh()
    }

    fun onItemClick(item: CatalogItem) = callbacks.showDetails(item)

    /**
     * Stores the product and puts one in the cart, or one more outside one-item mode.
     */
    fun onPushcartClick(item: CatalogItem) {
        val database = MainActivity.database
        // The product row is written first because the cart list joins cart_item with product and
        // drops entries that have no product row. Only the item's properties are stored as JSON;
        // the other list columns get "[]".
        database.productQueries().insert(item.id, item.name, null, item.description, item.price,
            item.imageUrl.orEmpty(), item.labelText.orEmpty(), item.labelColor.orEmpty(), 1.0, "[]",
            Json.stringify(ListSerializer(Property.serializer()), item.properties?.properties.orEmpty()),
            "[]", "[]", "", null, 0L, System.currentTimeMillis())
        // Example: with isOnlyOneItemAdd false and 2 already in the cart, the quantity becomes 3.
        // In one-item mode it stays 1.
        val quantity = cartQuantities()[item.id] ?: 0.0
        val isOne = quantity == 0.0 || callbacks.isOnlyOneItemAdd
        database.cartItemQueries().updateCount(item.id, if (isOne) 1.0 else quantity + 1)
        showProducts()
    }

    /**
     * Maps each cart row's id to its quantity; a product missing from the map shows as 0.0.
     */
    private fun cartQuantities() =
        MainActivity.database.cartItemQueries().selectAll().executeAsList().associate { it.id to it.quantity }

    private fun showProducts() {
        val cart = cartQuantities()
        recyclerCallbacks.showItems(products.map { ShoppingCartItem(it, cart[it.id] ?: 0.0) })
        swipeCallbacks.onLoaded(products.isNotEmpty())
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
