/*
 * Turns item properties into a flat list of property and value pairs, one row each. setProperties
 * replaces the whole list, and every bind attaches a new tap listener that reports that row's
 * pair.
 */
package ru.syneren.eshop.ui.product.properties.adapter

import android.widget.TextView
import ru.eshop.sb.R
import ru.syneren.eshop.data.model.ItemProperties
import ru.syneren.eshop.data.model.Property
import ru.syneren.eshop.data.model.PropertyValue
import ru.syneren.eshop.ui.catalog.details.views.ClickListenerAdapter
import ru.syneren.eshop.ui.utils.ItemsAdapter

/**
 * One row for each value of each property, "Size: M"; a tap on a row chooses that value.
 */
class PropertiesAdapter(private val onValueChosen: (Property, PropertyValue) -> Unit) :
    ItemsAdapter<Pair<Property, PropertyValue>>(R.layout.property_item) {

    /**
     * A null argument gives no rows. Order follows properties and then values, so Size with S and
     * M, then Colour with Red, gives Size S, Size M, Colour Red.
     */
    fun setProperties(properties: ItemProperties?) =
        setItems(properties?.properties.orEmpty().flatMap { property -> property.values.map { property to it } })

    /**
     * The row's root view must be a TextView for the cast below.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (property, value) = items[position]
        (holder.itemView as TextView).text = "${property.name}: ${value.name}"
        // The listener is replaced on every bind, so a recycled row reports its current pair and
        // not a pair it held before.
        holder.itemView.setOnClickListener(ClickListenerAdapter { onValueChosen(property, value) })
    }
}
