/*
 * Floating action button that shows a white arrow icon normally and a looping white progress
 * drawable while loading. The caller's click listener is stored separately, so setLoading can
 * detach it from the button while loading and attach it again afterwards. A single animator drives
 * the progress drawable's level; it is started and cancelled by setLoading and paused or resumed
 * with window attachment.
 */
package ru.syneren.eshop.ui.loyalty.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import ru.eshop.sb.R

class GoToFloatingButton
@JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FloatingActionButton(context, attributeSet, defStyle) {

    private var onClickListener: OnClickListener? = null
    private var isLoading = false
    private var arrowDrawable: Drawable?
    private var progressDrawableAnimator: ObjectAnimator? = null
    private var progressDrawable: Drawable?

    init {
        // Wrapping and mutating gives this button its own drawable state, so the white tint does
        // not change other users of the same resource.
        arrowDrawable = ContextCompat.getDrawable(this.context, R.drawable.loyalty_next)?.let {
            DrawableCompat.wrap(it).mutate().also {
                DrawableCompat.setTint(it, Color.WHITE)
            }
        }

        progressDrawable = ContextCompat.getDrawable(this.context, R.drawable.loyalty_progress)?.let {
            DrawableCompat.wrap(it).mutate().also {
                DrawableCompat.setTint(it, Color.WHITE)
            }
        }

        progressDrawableAnimator = progressDrawable?.let {
            // Level runs over the full drawable range of 0 to 10000 in one second, then back down,
            // forever.
            ObjectAnimator.ofInt(it, "level", 0, 10000).also {
                it.duration = 1000
                it.repeatMode = ValueAnimator.REVERSE
                it.repeatCount = ValueAnimator.INFINITE
            }
        }

        setImageDrawable(arrowDrawable)
    }

    // Swaps the icon and starts or stops the animation, then applies the click rule: no listener
    // while loading, the saved one otherwise.
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        if(isLoading) {
            setImageDrawable(progressDrawable)
            progressDrawableAnimator?.start()
        } else {
            // Cancelled before the arrow is restored so the endless animator stops driving the
            // hidden progress drawable.
            progressDrawableAnimator?.cancel()
            setImageDrawable(arrowDrawable)
        }
        super.setOnClickListener(if(isLoading) null else onClickListener)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        onClickListener = listener
        // Saved first so that a later setLoading(false) puts back the latest listener, not an old
        // one; while loading it is only saved.
        super.setOnClickListener(if(isLoading) null else listener)
    }

    // The progress animation repeats forever, so it pauses while the button is off screen.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        progressDrawableAnimator?.resume()
    }

    override fun onDetachedFromWindow() {
        // Paused before the superclass detaches; resume later has an effect only if the animator
        // was running and paused here.
        progressDrawableAnimator?.pause()
        super.onDetachedFromWindow()
    }

}
