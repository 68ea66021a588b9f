package ru.syneren.eshop.ui.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls onLastItemShown whenever the last item of the list is on screen, after a scroll or a
 * layout.
 */
fun addPaginationListener(recyclerView: RecyclerView, onLastItemShown: () -> Unit) {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only linear managers work here; GridLayoutManager is one too.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val count = layoutManager.itemCount
            // An empty list never calls back; the call repeats on every scroll while the last row
            // is shown.
            if (count > 0 && layoutManager.findLastVisibleItemPosition() == count - 1) {
                onLastItemShown()
            }
        }
    })
}
