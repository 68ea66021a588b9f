/*
 * The sort orders ProductsViewState keeps and passes to ShopServer.products.
 */
package ru.syneren.eshop.entity.catalog

enum class CatalogSort {
    ABC,
    PRICE_MIN,
    PRICE_MAX
}
