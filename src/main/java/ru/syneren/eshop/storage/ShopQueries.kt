/*
 * Shop table operations inside a Transacter. insert takes is_warehouse and is_visible as Long
 * flags, and address, work_times, lat and lon may be null.
 */
package ru.syneren.eshop.storage

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ShopQueries : Transacter {
  public fun selectAll(): Query<Shop>

  public fun insert(
    id: String,
    city_id: String,
    name: String,
    address: String?,
    work_times: String?,
    phones: String,
    pick_up_times: String,
    lat: Double?,
    lon: Double?,
    is_warehouse: Long,
    is_visible: Long,
  ): Unit

  public fun deleteAll(): Unit

  public fun selectById(id: String?): Query<Shop>

  public fun deleteById(id: String?): Unit
}
