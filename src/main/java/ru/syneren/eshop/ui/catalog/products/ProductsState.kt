package ru.syneren.eshop.ui.catalog.products

import kotlinx.serialization.Serializable
import ru.syneren.eshop.entity.catalog.CatalogSort

/**
 * What the catalog screen keeps across recreation; filter is the price range, null for none.
 */
@Serializable
data class ProductsState(
    val categoryId: String,
    val title: String,
    val filter: Pair<Int, Int>? = null,
    val sort: CatalogSort = CatalogSort.ABC
)
