/*
 * Query objects for shop, cart and cart_item over a SqlDriver, built on exec and select. Reading
 * methods return a Query whose mapper turns each cursor row into a record by column position. The
 * table layouts in AppDatabase.Schema must therefore keep the column order these indexes assume.
 * Writing methods run as soon as they are called.
 */
package ru.syneren.eshop.storage

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver

internal class ShopQueriesImpl(private val driver: SqlDriver) : TransacterImpl(driver), ShopQueries {
  override fun selectAll(): Query<Shop> = driver.select("SELECT * FROM shop", mapper = ::shop)

  override fun insert(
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
    is_visible: Long
  ) = driver.exec("""INSERT OR REPLACE INTO shop(id, city_id, name, address, work_times, phones, pick_up_times,
    |lat, lon, is_warehouse, is_visible) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(),
    id, city_id, name, address, work_times, phones, pick_up_times, lat, lon, is_warehouse, is_visible)

  override fun deleteAll() = driver.exec("DELETE FROM shop")

  override fun selectById(id: String?): Query<Shop> = driver.select("SELECT * FROM shop WHERE id IS ?", id, mapper = ::shop)

  override fun deleteById(id: String?) = driver.exec("DELETE FROM shop WHERE id IS ?", id)

  private fun shop(cursor: SqlCursor): Shop = with(cursor) {
    // Positions follow the shop table: 0 is _id, then id, city_id and name. The !! calls sit on
    // NOT NULL columns; address, work_times, lat and lon may be null.
    ShopRecord(getLong(0)!!, getString(1)!!, getString(2)!!, getString(3)!!, getString(4), getString(5),
      getString(6)!!, getString(7)!!, getDouble(8), getDouble(9), getLong(10)!!, getLong(11)!!)
  }
}

internal class CartQueriesImpl(private val driver: SqlDriver) : TransacterImpl(driver), CartQueries {
  override fun <T : Any> select(mapper: (_id: Long, id: String?) -> T): Query<T> =
    driver.select("SELECT _id, id FROM cart") { mapper(it.getLong(0)!!, it.getString(1)) }

  /**
   * With IS, deleteById(null) removes the rows whose id is NULL, where = would match none.
   */
  override fun deleteById(id: String?) = driver.exec("DELETE FROM cart WHERE id IS ?", id)

  override fun deleteByKey(id: String?) = driver.exec("DELETE FROM cart WHERE id IS ?", id)

  /**
   * COUNT(*) always yields one row, so the !! holds.
   */
  override fun countById(id: String?): Query<Long> =
    driver.select("SELECT COUNT(*) FROM cart WHERE id IS ?", id) { it.getLong(0)!! }
}

internal class CartItemQueriesImpl(private val driver: SqlDriver) : TransacterImpl(driver), CartItemQueries {
  override fun deleteById(catalog_item_id: String) =
    driver.exec("DELETE FROM cart_item WHERE catalog_item_id = ?", catalog_item_id)

  /**
   * catalog_item_id is UNIQUE, so calling updateCount("a", 1.0) and then updateCount("a", 2.0)
   * leaves one row for "a" with 2.0.
   */
  override fun updateCount(catalog_item_id: String, quantity: Double) = driver.exec(
    "INSERT OR REPLACE INTO cart_item(catalog_item_id, quantity) VALUES (?, ?)", catalog_item_id, quantity)

  /**
   * The inner join keeps only cart items whose product row exists. Columns 0 to 2 come from
   * cart_item and 3 to 20 from product, with nulls allowed only at header (6), competitors_info
   * (16) and updated_at (20).
   */
  override fun selectAll(): Query<CartItem> =
    driver.select("SELECT * FROM cart_item JOIN product ON product.id = cart_item.catalog_item_id") {
      with(it) {
        CartItemWithCatalog(getLong(0)!!, getString(1)!!, getDouble(2)!!, getLong(3)!!, getString(4)!!,
          getString(5)!!, getString(6), getString(7)!!, getDouble(8)!!, getString(9)!!, getString(10)!!,
          getString(11)!!, getDouble(12)!!, getString(13)!!, getString(14)!!, getString(15)!!, getString(16),
          getString(17)!!, getString(18)!!, getLong(19)!!, getLong(20))
      }
    }
}
