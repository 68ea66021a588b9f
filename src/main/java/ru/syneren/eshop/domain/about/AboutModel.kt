package ru.syneren.eshop.domain.about

import kotlinx.serialization.Serializable

/**
 * The shop's About content: banners for the slider and text blocks below it.
 */
@Serializable
data class AboutModel(val banners: List<Banner>, val blocks: List<Block>) {

    @Serializable
    data class Banner(val imageUrl: String)

    /**
     * Block needs both title and text, and decoding fails when either is missing.
     */
    @Serializable
    data class Block(val title: String, val text: String)
}
