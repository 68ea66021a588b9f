/*
 * Removes the cart row whose id matches the cursor's "id" column, handling one cursor row per
 * call.
 */
package ru.syneren.eshop.storage

import android.database.Cursor

internal class DeleteByIdMapper(
  private val helper: DatabaseHolder,
) {
    fun deleteRow(cursor: Cursor) {
        val queries = helper.queries.cartQueries()
        val id = getString(
            helper.columns,
            cursor,
            "id"
        )
        queries.deleteById(id)
    }
}
