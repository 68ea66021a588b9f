/*
 * A RecyclerView adapter that shows ShoppingCartItem entries as grid cells and diffs them by
 * catalog item id. On each bind, the ViewHolder reattaches per-item click listeners that call back
 * into the adapter's lambdas. It also fills in the name, price, description and optional label,
 * loads the image with Glide and sets the cart button's state. Holders are reused, so every view
 * property that bind sets is reset in both branches.
 */
package ru.syneren.eshop.ui.catalog.products.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.extensions.LayoutContainer
import ru.eshop.sb.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.entity.catalog.CatalogItem
import ru.syneren.eshop.entity.shoppingCart.ShoppingCartItem
import ru.syneren.eshop.ui.ProductDiffCallback
import ru.syneren.eshop.ui.catalog.common.drawables.RoundedBackgroundDrawable
import ru.syneren.eshop.ui.utils.CurrencyFormat
import org.jetbrains.anko.dip

class GridProductsAdapter(
        private val isShoppingCartEnabled: Boolean,
        internal val onItemClick: (CatalogItem) -> Unit,
        internal val onPushcartButtonClick: (CatalogItem) -> Unit,
        private val isOnlyOneItemAdd: Boolean
) : ListAdapter<ShoppingCartItem, GridProductsAdapter.ViewHolder>(ProductDiffCallback(ProductIdComparator)) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(getItem(position)){
        // The catalog item and its selected flag both come from the ShoppingCartItem at this
        // position.
        holder.bind(catalogItem, isSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.catalog_product_grid_item, parent, false))
    }

    inner class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

         /**
          * Gives listener objects access to the adapter's lambdas through the holder, without
          * storing the adapter separately.
          */
         internal val adapter: GridProductsAdapter
             get() = this@GridProductsAdapter

        fun bind(catalogItem: CatalogItem, selected: Boolean) {
            // Listeners are replaced on every bind. A reused holder would otherwise report the
            // item it showed before.
            containerView.setOnClickListener(GridItemClickListener(this@ViewHolder, catalogItem))

            containerView.findViewById<AppCompatImageButton>(ViewIds.pushcartButton).setOnClickListener(GridPushcartClickListener(this@ViewHolder, catalogItem))

            containerView.findViewById<TextView>(ViewIds.nameText).text = catalogItem.name

            containerView.findViewById<TextView>(ViewIds.priceText).text = CurrencyFormat.formatPrice(catalogItem.price, catalogItem.oldPrice, catalogItem.currency,containerView.context)

            // The label is shown only when it has text; otherwise it is set to GONE, so a reused
            // cell does not keep an earlier item's label.
            if(!catalogItem.labelText.isNullOrEmpty()){
                containerView.findViewById<TextView>(ViewIds.labelText).apply {
                    visibility = View.VISIBLE
                    text = catalogItem.labelText
                    // A '#' is prepended to labelColor, so it must be bare hex digits (for
                    // example, "FF8800" becomes "#FF8800"); parseColor throws
                    // IllegalArgumentException on any other form. The corners use a 3 dp radius.
                    background = RoundedBackgroundDrawable(Color.parseColor("#${catalogItem.labelColor}"), context.dip(3).toFloat())
                }
            }else{
                containerView.findViewById<TextView>(ViewIds.labelText).visibility = View.GONE
            }


            containerView.findViewById<TextView>(ViewIds.descriptionText).text = catalogItem.description


                val itemImagePath = catalogItem.imageUrl
                if (!itemImagePath.isNullOrEmpty()) {
                    containerView.findViewById<ImageView>(ViewIds.productImage).apply {
                        // Clearing first cancels any load still pending for the previous item
                        // bound to this reused ImageView, so it cannot finish over the new image.
                        Glide.with(this).clear(this)
                        Glide.with(this)
                                .load(itemImagePath)
                                .apply(RequestOptions()
                                        .placeholder(R.drawable.main_placeholder_large)
                                        .fitCenter())
                                .into(this)
                    }
                } else {
                    // Without a path any pending load is cleared and the placeholder is set
                    // directly; this also replaces an image left over from reuse.
                    containerView.findViewById<ImageView>(ViewIds.productImage).apply {
                        Glide.with(this).clear(this)
                        setImageResource(R.drawable.main_placeholder_large)
                    }
                }


            containerView.findViewById<AppCompatImageButton>(ViewIds.pushcartButton).apply {
                // The cart button is shown as selected only in one-item-add mode. For example,
                // with isOnlyOneItemAdd false and selected true, it stays unselected.
                this.isSelected = isOnlyOneItemAdd && selected
                // The button is visible only when the item is in stock and the cart is enabled; if
                // either check fails, it is GONE.
                visibility = if(catalogItem.isSoldOut || !isShoppingCartEnabled) View.GONE else View.VISIBLE
            }
        }
    }
}
