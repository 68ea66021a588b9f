/*
 * Opens the sort selection popup as a drop-down anchored to whichever view was tapped.
 */
package ru.syneren.eshop.ui.catalog.products

import android.view.View
import ru.syneren.eshop.entity.catalog.CatalogSort
import ru.syneren.eshop.ui.popup.SelectionPopup

internal class SortButtonClickListener(
    private val fragment: ProductsFragment,
    private val popup: SelectionPopup<CatalogSort>
) : View.OnClickListener {
    override fun onClick(v: View) {
        popup.showAsDropDown(v)
    }
}
