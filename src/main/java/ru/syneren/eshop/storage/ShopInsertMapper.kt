/*
 * Copies one shop row from a Cursor into the shop table, reading each column by name and passing
 * the values to ShopQueries.insert in order.
 */
package ru.syneren.eshop.storage

import android.database.Cursor

internal class ShopInsertMapper(
  private val helper: DatabaseHolder,
) {
    fun insertShop(cursor: Cursor) {
        val queries = helper.queries.shopQueries()
        // Arguments follow the insert's parameter order: id, cityId, name, address, workTime,
        // phones, pickupTime, lat and lon. The trailing 0L sets is_warehouse and 1L sets
        // is_visible.
        queries.insert(
            getString(
                helper.columns,
                cursor,
                "id"
            ), getString(
                helper.columns,
                cursor,
                "cityId"
            ), getString(
                helper.columns,
                cursor,
                "name"
            ), getString(
                helper.columns,
                cursor,
                "address"
            ), getString(
                helper.columns,
                cursor,
                "workTime"
            ), getString(
                helper.columns,
                cursor,
                "phones"
            ), getString(
                helper.columns,
                cursor,
                "pickupTime"
            ),
            getDouble(helper.columns, cursor, "lat"),
            getDouble(helper.columns, cursor, "lon"),
            0L,
            1L
        )
    }
}
