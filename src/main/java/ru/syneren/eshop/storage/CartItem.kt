/*
 * A row of cart_item joined with product, in the shape CartItemQueries.selectAll returns.
 * ProductsViewState reads only id and quantity from it.
 */
package ru.syneren.eshop.storage

/**
 * A cart entry's quantity with the columns of its product.
 */
interface CartItem {
  val quantity: Double
  val id: String
  val name: String
  val body: String?
  val description: String
  val price: Double
  val image_url: String
  val badge_text: String
  val badge_color: String
  val unit: Double
  val attributes: String
  val detail_image_urls: String
  val remains: String
  val competitors_info: String?
  val measure: String
  val selectable_properties: String
  val is_hidden: Long
  val updated_at: Long?
}
