package shared.eshop.core.domain.model.stock

import kotlinx.serialization.Serializable

/**
 * How much of a product one shop has, stored as JSON in the product row.
 */
@Serializable
data class ProductRemains(val shopId: String, val count: Double)
