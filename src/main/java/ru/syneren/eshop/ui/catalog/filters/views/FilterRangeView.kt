/*
 * Shows a two-thumb price slider with a currency-labelled value for each thumb, and reports the
 * selected bounds through onRangeChanged. A thumb move stores its value in minValue or maxValue
 * and updates that thumb's label. It then calls the callback with both stored bounds. setRange
 * reconfigures the slider limits and places the thumbs, clamping selections that fall outside the
 * limits. minValue and maxValue start at 0 and are written only by the thumb listener.
 */
package ru.syneren.eshop.ui.catalog.filters.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import io.apptik.widget.MultiSlider
import ru.eshop.sb.R
import ru.syneren.eshop.ViewIds
import ru.syneren.eshop.ui.utils.CurrencyFormat

class FilterRangeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private var maxValue: Int = 0
    private var minValue: Int = 0

    /**
     * Receives (min, max) after every thumb move; it defaults to a no-op.
     */
    var onRangeChanged: (min: Int, max: Int) -> Unit = NoOpRangeListener::onRangeChanged

    /**
     * Its function reference is the default value of onRangeChanged.
     */
    private object NoOpRangeListener {
        fun onRangeChanged(min: Int, max: Int) {

        }
    }

    init {
        // Inflated with attachToRoot true, so view is this layout and the slider and labels are
        // its children.
        val view = LayoutInflater.from(context).inflate(R.layout.filter_range_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        view.findViewById<MultiSlider>(ViewIds.rangeBar).apply {
            // two thumbs (thumbNumber in the layout): selected minimum and selected maximum
            setOnThumbValueChangeListener { _, _, thumbIndex, value ->
                if (thumbIndex == 0) {
                    minValue = value
                    view.findViewById<TextView>(ViewIds.minValueLabel).text =
                        "$value ${CurrencyFormat.currencySign()}"
                } else {
                    maxValue = value
                    view.findViewById<TextView>(ViewIds.maxValueLabel).text =
                        "$value ${CurrencyFormat.currencySign()}"
                }
                // Sends both stored bounds, so the thumb that did not move contributes its last
                // value, initially 0.
                onRangeChanged(minValue, maxValue)
            }
        }
    }

    /**
     * For example, min 100, max 500, selectedMin 50 and selectedMax 600 put the thumbs at 100 and
     * 500.
     */
    fun setRange(min: Int, max: Int, selectedMin: Int, selectedMax: Int) {
        // An inverted range is ignored and leaves the slider and labels unchanged.
        if (min > max) {
            return
        }
        findViewById<MultiSlider>(ViewIds.rangeBar).apply {
            // Both limits go to 0 first and max is set before min, so when setMin runs the current
            // max is already the new max.
            setMin(0)
            setMax(0)
            setMax(max)
            setMin(min)
            setStep(1)
            setMax(max, true, true)
            if (selectedMin < min) {
                getThumb(0).setValue(min)
            } else {
                getThumb(0).setValue(selectedMin)
            }
            if (selectedMax > max) {
                getThumb(1).setValue(max)
            } else {
                getThumb(1).setValue(selectedMax)
            }
        }
        findViewById<TextView>(ViewIds.minValueLabel).text =
            "$selectedMin ${CurrencyFormat.currencySign()}"
        findViewById<TextView>(ViewIds.maxValueLabel).text =
            "$selectedMax ${CurrencyFormat.currencySign()}"
    }
}
