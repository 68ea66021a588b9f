/*
 * Fills each about-screen block row with the block's title and text, finding both text views by id
 * again on every bind.
 */
package ru.syneren.eshop.ui.about.adapters

import android.widget.TextView
import ru.eshop.sb.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.domain.about.AboutModel
import ru.syneren.eshop.ui.utils.ItemsAdapter

class AboutBlocksAdapter : ItemsAdapter<AboutModel.Block>(R.layout.about_block_item) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.itemView) {
        findViewById<TextView>(ViewIds.titleText).text = items[position].title
        findViewById<TextView>(ViewIds.descriptionText).text = items[position].text
    }
}
