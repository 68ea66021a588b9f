/*
 * Builds a PopupWindow that lists items as tappable text rows, each labelled by format, inside a
 * rounded card set in a padded frame. The listener given to setOnItemClickListener receives the
 * tapped row's index and item, and then the popup dismisses itself. The listener can be set after
 * construction, because each row reads the field only when it is clicked.
 */
package ru.syneren.eshop.ui.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import org.jetbrains.anko.dip

/**
 * Класс всплывающего окна выбора какого либо значения
 */
class SelectionPopup<T>(
    context: Context,
    width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    items: List<T>,
    format: (T) -> String
) :
    PopupWindow(width, height) {

    /**
     * Коллбек выбора элемента сообщает его индекс,
     * а также экзепляр
     */
    private var itemClickListener: (Int, T) -> Unit = { _, _ -> }

    init {
        // A background drawable together with isOutsideTouchable lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL


        items.forEachIndexed { index, item ->
            val itemView = TextView(context)

            itemView.text = format(item)
            itemView.setTextColor(Color.BLACK)
            itemView.textSize = 16f

            val padding = itemView.context.dip(16)

            itemView.setPadding(padding, padding, padding, padding)

            // Reports the click first and then closes the popup; with no listener set, the default
            // no-op runs and the popup only dismisses.
            itemView.setOnClickListener {
                itemClickListener(index, item)
                dismiss()

            }

            container.addView(itemView)
        }

        val roundCorners =  CardView(context)

        roundCorners.setPadding(0, 0, 0, 0)

        roundCorners.setContentPadding(
            0,
            roundCorners.context.dip(8),
            0,
            roundCorners.context.dip(8)
        )

        roundCorners.addView(container)

        val shadowContainer = FrameLayout(context)

        val padding = shadowContainer.context.dip(8)

        shadowContainer.setPadding(padding, padding, padding, padding)

        // Lets the card's shadow draw into the 8dp frame instead of being cut at the frame's edge.
        shadowContainer.clipToPadding = false

        shadowContainer.addView(roundCorners)

        contentView = shadowContainer

        isFocusable = true
    }

    fun setOnItemClickListener(listener: (Int, T) -> Unit) {
        itemClickListener = listener
    }
}
