package ru.syneren.eshop.ui.about.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.eshop.sb.R
import ru.syneren.eshop.domain.about.AboutModel

class AboutBannersAdapter : RecyclerView.Adapter<AboutBannersAdapter.ViewHolder>() {

    private var items = listOf<AboutModel.Banner>()

    fun setItems(items: List<AboutModel.Banner>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.about_banner_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = holder.itemView as ImageView
        Glide.with(image)
            .load(items[position].imageUrl)
            .apply(RequestOptions().placeholder(R.drawable.main_placeholder_large))
            .into(image)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
