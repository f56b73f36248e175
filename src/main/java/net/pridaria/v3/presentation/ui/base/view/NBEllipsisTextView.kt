/*
 * Text view that picks, on each measure pass, between the text callers set and a shorter fallback.
 */
package net.pridaria.v3.presentation.ui.base.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * Shows its short text version instead of the text when the text does not fit in one line.
 */
class NBEllipsisTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var fullText: CharSequence? = null
    private var shortText: CharSequence? = null
    private var measuring = false

    fun setShortTextVersion(text: CharSequence) {
        shortText = text
        requestLayout()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Only caller-set text is remembered; the swap in onMeasure sets measuring so that it
        // cannot overwrite fullText.
        if (!measuring) fullText = text
        super.setText(text, type)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val full = fullText
        val short = shortText
        if (full != null && short != null && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            val available = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
            // This is a single-line width test: a width of 300 with padding 16 and 16 leaves 268,
            // so a full text measuring 290 shows the short one.
            val shown = if (paint.measureText(full.toString()) > available) short else full
            // Skipping an equal text avoids a needless setText during measure.
            if (shown != text) {
                measuring = true
                super.setText(shown, BufferType.NORMAL)
                measuring = false
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
