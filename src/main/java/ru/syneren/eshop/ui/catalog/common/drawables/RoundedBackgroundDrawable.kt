/*
 * Draws one anti-aliased rounded rectangle over the current bounds; the framework changes its
 * alpha and colour filter through the overrides, which edit the shared paint.
 */
package ru.syneren.eshop.ui.catalog.common.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Fills its bounds with one colour, corners rounded by radius pixels.
 */
class RoundedBackgroundDrawable(color: Int, private val radius: Float) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

    override fun draw(canvas: Canvas) {
        // The same radius is used on both axes, so every corner is a circular arc; bounds is
        // copied into a new RectF on each draw.
        canvas.drawRoundRect(RectF(bounds), radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
