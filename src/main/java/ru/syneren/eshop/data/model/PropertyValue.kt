/*
 * One choosable value of a Property, known only by its name.
 */
package ru.syneren.eshop.data.model

import kotlinx.serialization.Serializable

@Serializable
data class PropertyValue(val name: String)
