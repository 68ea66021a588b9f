/*
 * One shop row implementing Shop, with a local numeric _id beside the string id; is_warehouse and
 * is_visible are Long flags, and ShopInsertMapper writes 0 and 1 to them.
 */
package ru.syneren.eshop.storage

public data class ShopRecord(
  public val _id: Long,
  public override val id: String,
  public override val city_id: String,
  public override val name: String,
  public override val address: String?,
  public override val work_times: String?,
  public override val phones: String,
  public override val pick_up_times: String,
  public override val lat: Double?,
  public override val lon: Double?,
  public override val is_warehouse: Long,
  public override val is_visible: Long,
) : Shop {
  /**
   * Prints each property on its own line under a "Shops.Impl" header; trimMargin removes the
   * leading '|' margins.
   */
  public override fun toString(): String = """
  |Shops.Impl [
  |  _id: $_id
  |  id: $id
  |  city_id: $city_id
  |  name: $name
  |  address: $address
  |  work_times: $work_times
  |  phones: $phones
  |  pick_up_times: $pick_up_times
  |  lat: $lat
  |  lon: $lon
  |  is_warehouse: $is_warehouse
  |  is_visible: $is_visible
  |]
  """.trimMargin()
}
