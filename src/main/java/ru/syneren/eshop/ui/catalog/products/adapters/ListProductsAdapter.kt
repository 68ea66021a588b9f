/*
 * Shows shopping-cart entries as catalog product rows in a RecyclerView. The adapter holds
 * ShoppingCartItem entries, diffed through ProductDiffCallback with ProductIdDiffComparator.
 * onBindViewHolder passes each entry's catalog item and selection flag to ViewHolder.bind, which
 * fills the row's texts, label, image and cart button. Clicks and swipe removals leave through the
 * constructor callbacks instead of changing the list.
 */
package ru.syneren.eshop.ui.catalog.products.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.catalog_product_list_item.*
import org.jetbrains.anko.dip
import ru.eshop.sb.R
import ru.syneren.eshop.entity.catalog.CatalogItem
import ru.syneren.eshop.entity.shoppingCart.ShoppingCartItem
import ru.syneren.eshop.ui.ProductDiffCallback
import ru.syneren.eshop.ui.catalog.common.drawables.RoundedBackgroundDrawable
import ru.syneren.eshop.ui.utils.CurrencyFormat.formatPrice

class ListProductsAdapter(
    private val isShoppingCartEnabled: Boolean,
    internal val onItemClick: (CatalogItem) -> Unit,
    internal val onPushcartButtonClick: (CatalogItem) -> Unit,
    private val isOnlyOneItemAdd: Boolean,
    private val swipeRemoveItem: (CatalogItem) -> Unit
) : ListAdapter<ShoppingCartItem, ListProductsAdapter.ViewHolder>(
    ProductDiffCallback(
        ProductIdDiffComparator
    )
) {

    /**
     * Reports the swiped row's catalog item to swipeRemoveItem without changing the adapter's
     * list, so the row goes only when a new list is submitted. position must be a valid index, or
     * getItem throws.
     */
    fun removeAt(position: Int) {
        swipeRemoveItem(getItem(position).catalogItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position).let {
            holder.bind(it.catalogItem, it.isSelected)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.catalog_product_list_item,
                parent,
                false
            )

        return ViewHolder(view)
    }

    inner class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Resolved once per holder, so the !! fails at creation if the inflated layout has no
         * itemForeground view.
         */
        val itemLayout: ConstraintLayout = itemForeground!!

        /**
         * Lets code that gets only the holder, such as the listeners built in bind, reach the
         * owning adapter and its callbacks.
         */
        internal val adapter: ListProductsAdapter
            get() = this@ListProductsAdapter

        fun bind(catalogItem: CatalogItem, isSelected: Boolean) {
            // Listeners are rebuilt on every bind so a recycled row never reports the item it
            // showed before.
            containerView.setOnClickListener(ListItemClickListener(this, catalogItem))

            pushcartButton.setOnClickListener(ListPushcartClickListener(this, catalogItem))

            nameText.text = catalogItem.name
            priceText.text =
                formatPrice(
                    catalogItem.price,
                    catalogItem.oldPrice,
                    catalogItem.currency,
                    containerView.context
                )

            // Both branches set visibility because rows are recycled, and a null or empty label
            // hides the view. labelColor is taken as hex digits without '#', so "FF0000" becomes
            // "#FF0000"; an unparsable value makes parseColor throw.
            if (!catalogItem.labelText.isNullOrEmpty()) {
                labelText.visibility = View.VISIBLE
                labelText.text = catalogItem.labelText
                labelText.background =
                    RoundedBackgroundDrawable(
                        Color.parseColor("#${catalogItem.labelColor}"),
                        labelText.context.dip(3).toFloat()
                    )
            } else {
                labelText.visibility = View.GONE
            }

            descriptionText.text = catalogItem.description

            // Cancels any pending load for this recycled view so a slower earlier request
            // cannot overwrite the new image or the placeholder.
            Glide.with(productImage).clear(productImage)
            if (!catalogItem.imageUrl.isNullOrEmpty()) {
                Glide.with(productImage)
                    .load(catalogItem.imageUrl)
                    .apply(
                        RequestOptions().placeholder(R.drawable.main_placeholder_large).fitCenter()
                    )
                    .into(productImage)
            } else {
                productImage.setImageResource(R.drawable.main_placeholder_large)
            }

            // Shows as selected only when isOnlyOneItemAdd and the entry's flag are both true; a
            // selected entry with isOnlyOneItemAdd off stays unselected.
            pushcartButton.isSelected = isOnlyOneItemAdd && isSelected
            // Either a sold-out item or a disabled cart is enough to hide the button.
            pushcartButton.visibility =
                if (catalogItem.isSoldOut || !isShoppingCartEnabled) View.GONE else View.VISIBLE

        }
    }

}
