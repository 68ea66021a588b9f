/*
 * Writes product rows. The parameters follow the statement's column list, which differs from the
 * table's order (detail_image_urls and selectable_properties come before attributes), and callers
 * must pass values in this order. Because id is UNIQUE, a repeated insert deletes the old row and
 * adds a new one with a new _id. Values bind in the same order as the placeholders.
 */
package ru.syneren.eshop.storage

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class ProductQueries(private val driver: SqlDriver) : TransacterImpl(driver) {
    /**
     * Replaces the product with the same id.
     */
    fun insert(
        id: String,
        name: String,
        header: String?,
        description: String,
        price: Double,
        image_url: String,
        badge_text: String,
        badge_color: String,
        unit: Double,
        detail_image_urls: String,
        selectable_properties: String,
        attributes: String,
        remains: String,
        measure: String,
        competitors_info: String?,
        is_hidden: Long,
        updated_at: Long?
    ) = driver.exec("""INSERT OR REPLACE INTO product(id, name, header, description, price, image_url,
        |badge_text, badge_color, unit, detail_image_urls, selectable_properties, attributes, remains, measure,
        |competitors_info, is_hidden, updated_at) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(),
        id, name, header, description, price, image_url, badge_text, badge_color, unit, detail_image_urls,
        selectable_properties, attributes, remains, measure, competitors_info, is_hidden, updated_at)
}
