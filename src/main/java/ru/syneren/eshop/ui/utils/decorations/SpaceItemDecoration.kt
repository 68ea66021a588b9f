/*
 * Puts a left offset on each item whose adapter position is above zero, so space falls only
 * between items laid side by side.
 */
package ru.syneren.eshop.ui.utils.decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves space pixels before every item but the first.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // NO_POSITION (-1), which a view being removed can report, also gets no space.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space
        }
    }
}
