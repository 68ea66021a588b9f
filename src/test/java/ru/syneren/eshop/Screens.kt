package ru.syneren.eshop

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Lets the main looper run, with time for the list adapters' diffs on their background thread.
 */
fun settle() = repeat(4) {
    // Real time lets the diff thread finish, and idling then runs what it posted to the main
    // looper.
    Thread.sleep(25)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
}

fun texts(view: View): List<String> = when {
    // A hidden view hides its whole subtree, while findText below ignores visibility.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun findText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
    else -> null
}

/**
 * Pulls to refresh as the gesture would: through the listener that the screen registered.
 */
fun pullToRefresh(layout: SwipeRefreshLayout) {
    layout.isRefreshing = true
    // The listener is kept in the private field mListener, which is read by reflection.
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    settle()
}
