package ru.syneren.eshop.entity.catalog

import kotlinx.serialization.Serializable
import ru.syneren.eshop.data.model.ItemProperties

/**
 * A catalog product. labelColor is hex without '#'; a null currency means the shop's own.
 */
@Serializable
data class CatalogItem(
    val id: String,
    val name: String,
    val price: Double,
    val oldPrice: Double? = null,
    val labelText: String? = null,
    val labelColor: String? = null,
    val description: String = "",
    val imageUrl: String? = null,
    val isSoldOut: Boolean = false,
    val currency: String? = null,
    val properties: ItemProperties? = null
)
