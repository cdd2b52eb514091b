/*
 * A RadioGroup that, when the InfoButton dialogText attribute is set, shows that text in an
 * AlertDialog on each click.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.ralteto.cardui.R

open class RudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RadioGroup(context, attrs) {

    init {
        // 处理自定义属性
        context.obtainStyledAttributes(attrs, R.styleable.InfoButton, defStyleAttr, 0).apply {
            val text = getString(R.styleable.InfoButton_dialogText)
            recycle()
            text?.let { setInfoText(it) }
        }
    }

    fun setInfoText(infoText: String) {
        // Each call replaces the group's click listener, so the most recent text wins.
        setOnClickListener {
            AlertDialog.Builder(context)
                .setMessage(infoText)
                .create().show()
        }
    }
}
