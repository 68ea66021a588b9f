/*
 * Cart-item table operations keyed by catalog item id, running inside SQLDelight transactions
 * through Transacter.
 */
package ru.syneren.eshop.storage

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CartItemQueries : Transacter {
    fun deleteById(catalog_item_id: String): Unit

    fun updateCount(catalog_item_id: String, quantity: Double): Unit

    fun selectAll(): Query<CartItem>
}
