/*
 * An image button that, once given text from the dialogText XML attribute or through setInfoText,
 * shows that text in an AlertDialog each time it is tapped.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import com.ralteto.cardui.R

class InfoButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.InfoButton, defStyleAttr, 0)

        val dialogText = a.getString(R.styleable.InfoButton_dialogText)
        a.recycle()
        dialogText?.let { setInfoText(it) }
    }

    /**
     * Replaces any earlier click listener, and a new dialog is built on every tap rather than
     * reused.
     */
    fun setInfoText(infoText: String) {
        setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setMessage(infoText)
            val dialog = builder.create()
            dialog.show()
        }
    }

}
