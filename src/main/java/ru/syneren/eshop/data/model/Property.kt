package ru.syneren.eshop.data.model

import kotlinx.serialization.Serializable

/**
 * A selectable property of a product, such as its size, with the values to choose from.
 */
@Serializable
data class Property(val name: String, val values: List<PropertyValue>)
