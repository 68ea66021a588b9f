/*
 * Forwards a tap on a list row's cart button to the adapter's onPushcartButtonClick with the item
 * captured at bind time.
 */
package ru.syneren.eshop.ui.catalog.products.adapters

import android.view.View
import ru.syneren.eshop.entity.catalog.CatalogItem

internal class ListPushcartClickListener(private val holder: ListProductsAdapter.ViewHolder, private val item: CatalogItem) : View.OnClickListener{
    override fun onClick(v: View) {
        holder.adapter.onPushcartButtonClick(item)
    }
}
