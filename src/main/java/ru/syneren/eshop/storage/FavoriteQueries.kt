/*
 * Writes favorites. product_id is the primary key, so inserting an existing product_id replaces
 * its sort_key.
 */
package ru.syneren.eshop.storage

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

class FavoriteQueries(private val driver: SqlDriver) : TransacterImpl(driver) {
    fun insert(product_id: String, sort_key: Long) =
        driver.exec("INSERT OR REPLACE INTO favorite(product_id, sort_key) VALUES (?, ?)", product_id, sort_key)
}
