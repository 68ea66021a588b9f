/*
 * Forwards a tap on a list row to the owning list adapter's onItemClick, using the item captured
 * at bind time.
 */
package ru.syneren.eshop.ui.catalog.products.adapters

import android.view.View
import ru.syneren.eshop.entity.catalog.CatalogItem

internal class ListItemClickListener(private val holder: ListProductsAdapter.ViewHolder, private val item: CatalogItem) : View.OnClickListener{
    override fun onClick(v: View?) {
        holder.adapter.onItemClick(item)
    }
}
