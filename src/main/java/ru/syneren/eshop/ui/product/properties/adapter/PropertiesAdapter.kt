package ru.syneren.eshop.ui.product.properties.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.eshop.sb.R
import ru.syneren.eshop.data.model.ItemProperties
import ru.syneren.eshop.data.model.Property
import ru.syneren.eshop.data.model.PropertyValue
import ru.syneren.eshop.ui.catalog.details.views.ClickListenerAdapter

/**
 * One row for each value of each property, "Size: M"; a tap on a row chooses that value.
 */
class PropertiesAdapter(private val onValueChosen: (Property, PropertyValue) -> Unit) :
    RecyclerView.Adapter<PropertiesAdapter.ViewHolder>() {

    private var rows = listOf<Pair<Property, PropertyValue>>()

    fun setProperties(properties: ItemProperties?) {
        rows = properties?.properties.orEmpty().flatMap { property -> property.values.map { property to it } }
        notifyDataSetChanged()
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.property_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (property, value) = rows[position]
        (holder.itemView as TextView).text = "${property.name}: ${value.name}"
        holder.itemView.setOnClickListener(ClickListenerAdapter { onValueChosen(property, value) })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
