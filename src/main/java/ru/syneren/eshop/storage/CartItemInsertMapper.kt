/*
 * Copies one legacy cart row from a Cursor into the current schema: it first inserts the product
 * into the product table, then sets the cart quantity for the same id. Cursor columns are read by
 * name through getString and getDouble, with helper.columns passed along.
 */
package ru.syneren.eshop.storage

import android.database.Cursor
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import ru.syneren.eshop.model.product.AdditionalInfo
import shared.eshop.core.domain.model.stock.ProductRemains

internal class CartItemInsertMapper(
  private val helper: DatabaseHolder,
) {
    fun insertCartItem(cursor: Cursor) {
        val productItemId = getString(
            helper.columns,
            cursor,
            "id"
        )
        // Read once up front, so the same cursor row feeds both the product record and the cart
        // count written at the end.
        val quantity = getDouble(helper.columns, cursor, "count")
        val queries = helper.queries.productQueries()
        // The JSON list fields get empty lists and selectable_properties gets a literal "[]".
        // Header and competitors_info stay null, is_hidden is 0 and updated_at is 0. The cursor's
        // "picture" column becomes image_url.
        queries.insert(
            id = productItemId,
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
                "picture"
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
                helper.columns, getString(
                helper.columns,
                cursor,
                "measure"
            )
            ).toString(),
            competitors_info = null,
            is_hidden = 0L,
            updated_at = 0L

        )
        // The quantity from the "count" column is stored under the same id that was just inserted
        // as a product; if the insert throws, this line is never reached.
        helper.queries.cartItemQueries().updateCount(productItemId, quantity)
    }
}
