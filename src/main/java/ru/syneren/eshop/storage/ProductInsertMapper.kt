/*
 * Copies one legacy product row from a Cursor into the product table, then records it as a
 * favorite. The cursor's "createdAt" value is used both as the product's updated_at and as the
 * favorite's timestamp. Columns are read by name through getString, getDouble and getLong, with
 * helper.columns passed along.
 */
package ru.syneren.eshop.storage

import android.database.Cursor
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import ru.syneren.eshop.model.product.AdditionalInfo
import shared.eshop.core.domain.model.stock.ProductRemains

internal class ProductInsertMapper(
  private val helper: DatabaseHolder,
) {
    fun insertProduct(cursor: Cursor) {
        val id = getString(
            helper.columns,
            cursor,
            "id"
        )
        // Read once, so the product row and the favorite row get the same timestamp value.
        val sortTimestamp = getLong(
            helper.columns,
            cursor,
            "createdAt"
        )
        val queries = helper.queries.productQueries()
        // Unlike the cart mapper, the image comes from "preview" and updated_at carries createdAt
        // instead of 0. The list fields get empty JSON lists, selectable_properties gets "[]",
        // header and competitors_info stay null, and is_hidden is 0.
        queries.insert(
            id = id,
            name = getString(
                helper.columns,
                cursor,
                "name"
            ),
            header = null,
            description = getString(
                helper.columns,
                cursor,
                "description"
            ),
            price = getDouble(helper.columns, cursor, "price"),
            image_url = getString(
                helper.columns,
                cursor,
                "preview"
            ),
            badge_text = getString(
                helper.columns,
                cursor,
                "label"
            ),
            badge_color = getString(
                helper.columns,
                cursor,
                "labelColor"
            ),
            unit = getDouble(helper.columns, cursor, "unit"),
            detail_image_urls = json(helper.columns).stringify(ListSerializer(String.serializer()), listOf()),
            selectable_properties = "[]",
            attributes = json(helper.columns).stringify(ListSerializer(AdditionalInfo.serializer()), listOf()),
            remains = json(helper.columns).stringify(ListSerializer(ProductRemains.serializer()), listOf()),
            measure = parseMeasure(
                helper.columns,
                getString(
                    helper.columns,
                    cursor,
                    "measure"
                )
            ).toString(),
            competitors_info = null,
            is_hidden = 0L,
            updated_at = sortTimestamp
        )
        // Runs after the product insert with the same id; if that insert throws, no favorite is
        // written.
        helper.queries.favoriteQueries().insert(id, sortTimestamp)
    }
}
