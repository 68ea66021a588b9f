package ru.syneren.eshop.ui.utils.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws dividers in one colour: spacingHeight pixels below each item (below the last one only
 * with showLastDivider), inset by spacingWidth at both ends, and a line width pixels wide right of
 * each item that spacingRule picks by its position, such as the left column of a grid.
 */
class SpacingItemDecoration(
    color: Int,
    private val width: Int = 0,
    private val spacingRule: (Int) -> Boolean = { false },
    private val spacingHeight: Int = width,
    private val spacingWidth: Int = 0,
    private val showLastDivider: Boolean = false
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { this.color = color }

    // Without showLastDivider the last item gets none: with 5 items, positions 0 to 3 get a bottom
    // divider.
    private fun hasBottomDivider(position: Int, state: RecyclerView.State) =
        showLastDivider || position < state.itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (hasBottomDivider(position, state)) {
            // spacingHeight defaults to width, so a single width sets both gaps.
            outRect.bottom = spacingHeight
        }
        if (spacingRule(position)) {
            // The offset equals the drawn line width, so the line fills the gap without covering
            // the next item.
            outRect.right = width
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (hasBottomDivider(position, state)) {
                // Drawn inside the bottom offset. For a child from 0 to 300 with spacingWidth 16,
                // the line spans 16 to 284.
                canvas.drawRect((child.left + spacingWidth).toFloat(), child.bottom.toFloat(),
                    (child.right - spacingWidth).toFloat(), (child.bottom + spacingHeight).toFloat(), paint)
            }
            if (spacingRule(position)) {
                // Drawn inside the right offset set in getItemOffsets.
                canvas.drawRect(child.right.toFloat(), child.top.toFloat(),
                    (child.right + width).toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
