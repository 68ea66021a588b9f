/*
 * Adapts a Kotlin lambda to View.OnClickListener, forwarding each clicked view.
 */
package ru.syneren.eshop.ui.catalog.details.views

import android.view.View

internal class ClickListenerAdapter(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        callback(view)
    }
}
