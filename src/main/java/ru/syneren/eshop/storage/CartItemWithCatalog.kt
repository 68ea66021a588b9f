/*
 * Holds one joined row of a cart entry together with its product. The cart fields _id,
 * catalog_item_id and quantity come first, followed by the product fields; _id_ is a second row id
 * kept separate from _id. The fields attributes, detail_image_urls, remains and
 * selectable_properties carry JSON text, and body, competitors_info and updated_at may be null.
 */
package ru.syneren.eshop.storage

public data class CartItemWithCatalog(
  public val _id: Long,
  public val catalog_item_id: String,
  public override val quantity: Double,
  public val _id_: Long,
  public override val id: String,
  public override val name: String,
  public override val body: String?,
  public override val description: String,
  public override val price: Double,
  public override val image_url: String,
  public override val badge_text: String,
  public override val badge_color: String,
  public override val unit: Double,
  public override val attributes: String,
  public override val detail_image_urls: String,
  public override val remains: String,
  public override val competitors_info: String?,
  public override val measure: String,
  public override val selectable_properties: String,
  public override val is_hidden: Long,
  public override val updated_at: Long?,
) : CartItem {
  /**
   * Prints every property on its own line under an "AllWithCatalogItems.Impl" header; trimMargin
   * strips each line up to and including its leading '|'.
   */
  public override fun toString(): String = """
  |AllWithCatalogItems.Impl [
  |  _id: $_id
  |  catalog_item_id: $catalog_item_id
  |  quantity: $quantity
  |  _id_: $_id_
  |  id: $id
  |  name: $name
  |  body: $body
  |  description: $description
  |  price: $price
  |  image_url: $image_url
  |  badge_text: $badge_text
  |  badge_color: $badge_color
  |  unit: $unit
  |  attributes: $attributes
  |  detail_image_urls: $detail_image_urls
  |  remains: $remains
  |  competitors_info: $competitors_info
  |  measure: $measure
  |  selectable_properties: $selectable_properties
  |  is_hidden: $is_hidden
  |  updated_at: $updated_at
  |]
  """.trimMargin()
}
