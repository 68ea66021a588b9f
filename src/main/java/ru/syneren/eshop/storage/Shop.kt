/*
 * Read side of the shop table, returned by ShopQueries; nullable where the column is.
 */
package ru.syneren.eshop.storage

interface Shop {
  val id: String
  val city_id: String
  val name: String
  val address: String?
  val work_times: String?
  val phones: String
  val pick_up_times: String
  val lat: Double?
  val lon: Double?
  val is_warehouse: Long
  val is_visible: Long
}
