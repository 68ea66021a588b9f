package ru.syneren.eshop.model.product

import kotlinx.serialization.Serializable

/**
 * A named attribute of a product, stored as JSON in the product row.
 */
@Serializable
data class AdditionalInfo(val name: String, val value: String)
