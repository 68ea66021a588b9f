/*
 * Binds each about-screen banner to its row by loading the banner's image URL into the row with
 * Glide, behind a large placeholder.
 */
package ru.syneren.eshop.ui.about.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.eshop.sb.R
import ru.syneren.eshop.domain.about.AboutModel
import ru.syneren.eshop.ui.utils.ItemsAdapter

class AboutBannersAdapter : ItemsAdapter<AboutModel.Banner>(R.layout.about_banner_item) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row's root view must be an ImageView, or this cast throws.
        val image = holder.itemView as ImageView
        Glide.with(image)
            .load(items[position].imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.main_placeholder_large))
            .into(image)
    }
}
