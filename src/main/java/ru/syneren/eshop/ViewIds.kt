/*
 * Collects, as plain properties, the int ids of the generated R class, so that code refers to
 * views through one object. Each value is read from R.id when ViewIds is first used and equals
 * that R.id field.
 */
package ru.syneren.eshop

import ru.eshop.sb.R

/**
 * View ids that the code looks up, in one place.
 */
object ViewIds {
    val aboutButton = R.id.aboutButton
    val bc_accumulatedBonuses = R.id.bc_accumulatedBonuses
    val bc_bonusesTitle = R.id.bc_bonusesTitle
    val bc_cardBarcode = R.id.bc_cardBarcode
    val bc_cardNumber = R.id.bc_cardNumber
    val blocksView = R.id.blocksView
    val cardContainer = R.id.cardContainer
    /**
     * MainActivity puts each screen's fragment into this view, replacing the one shown before.
     */
    val container = R.id.container
    val descriptionText = R.id.descriptionText
    val filterButton = R.id.filterButton
    val filterView = R.id.filterView
    val labelText = R.id.labelText
    val maxValueLabel = R.id.maxValueLabel
    val minValueLabel = R.id.minValueLabel
    val nameText = R.id.nameText
    val num_accumulatedBonuses = R.id.num_accumulatedBonuses
    val num_bonusesTitle = R.id.num_bonusesTitle
    val num_cardNumber = R.id.num_cardNumber
    val priceText = R.id.priceText
    val productImage = R.id.productImage
    val productsView = R.id.productsView
    val propertiesList = R.id.propertiesList
    val pushcartButton = R.id.pushcartButton
    val qc_accumulatedBonuses = R.id.qc_accumulatedBonuses
    val qc_bonusesTitle = R.id.qc_bonusesTitle
    val qc_cardNumber = R.id.qc_cardNumber
    val qc_cardQrCode = R.id.qc_cardQrCode
    val rangeBar = R.id.rangeBar
    val sliderView = R.id.sliderView
    val sortButton = R.id.sortButton
    val sortText = R.id.sortText
    val swipeRefreshLayout = R.id.swipeRefreshLayout
    val titleText = R.id.titleText
    val toolbar = R.id.toolbar
}
