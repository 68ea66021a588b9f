/*
 * Wraps a product's selectable properties; ProductsViewState stores the list as JSON.
 */
package ru.syneren.eshop.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ItemProperties(val properties: List<Property>)
