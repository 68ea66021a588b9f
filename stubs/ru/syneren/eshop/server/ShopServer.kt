/*
 * Stand-in for the shop's server, which can't be had here. It answers the app's catalog and
 * About requests in-process, computing each answer from a JSON data file read anew on every call:
 * the shop.json sample beside it, or the file that the system property shop.data names.
 */
package ru.syneren.eshop.server

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import ru.syneren.eshop.domain.about.AboutModel
import ru.syneren.eshop.entity.catalog.CatalogItem
import ru.syneren.eshop.entity.catalog.CatalogSort
import java.io.File
import kotlin.math.ceil
import kotlin.math.floor

object ShopServer {

    @Serializable
    private class Data(val catalog: Map<String, List<CatalogItem>>, val about: AboutModel)

    private fun data() = Json.parse(Data.serializer(), System.getProperty("shop.data")?.let { File(it).readText() }
        ?: ShopServer::class.java.getResource("/shop.json")!!.readText())

    private fun category(categoryId: String) = data().catalog[categoryId].orEmpty()

    /**
     * One page of the category's products whose price lies within the filter, in the given order.
     */
    fun products(categoryId: String, sort: CatalogSort, filter: Pair<Int, Int>?, offset: Int, limit: Int) =
        category(categoryId)
            .filter { filter == null || it.price >= filter.first && it.price <= filter.second }
            .sortedWith(when (sort) {
                CatalogSort.ABC -> compareBy { it.name }
                CatalogSort.PRICE_MIN -> compareBy { it.price }
                CatalogSort.PRICE_MAX -> compareByDescending<CatalogItem> { it.price }
            })
            .drop(offset)
            .take(limit)

    fun priceBounds(categoryId: String): Pair<Int, Int> = category(categoryId).map { it.price }
        .let { floor(it.min() ?: 0.0).toInt() to ceil(it.max() ?: 0.0).toInt() }

    fun about() = data().about
}
