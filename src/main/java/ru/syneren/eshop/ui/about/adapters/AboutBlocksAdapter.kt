package ru.syneren.eshop.ui.about.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sb.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.domain.about.AboutModel

class AboutBlocksAdapter : RecyclerView.Adapter<AboutBlocksAdapter.ViewHolder>() {

    private var items = listOf<AboutModel.Block>()

    fun setItems(items: List<AboutModel.Block>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.about_block_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.itemView) {
        findViewById<TextView>(ViewIds.titleText).text = items[position].title
        findViewById<TextView>(ViewIds.descriptionText).text = items[position].text
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
