/*
 * Sets grid spacing for the DJ cards. Every item gets spacing above it. Inner gaps are split in
 * half on either side, and the outer columns get a side margin that centres a row of cards, each
 * parentWidth / spanSize wide minus spacing.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.log.Logger

class DJSignatureItemDecoration(
    private var spanCount: Int,
    private var spanSize: Int,
    private var spacing: Int
) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Taking the adapter position modulo spanCount gives the column only when every item takes
        // one cell of the row.
        val position = parent.getChildAdapterPosition(view) % spanCount // column within the row
        val parentWidth: Int = parent.width
        val singleWidth: Int = parentWidth / spanSize
        // Example: parentWidth 1080, spanSize 2, spacing 40, spanCount 2 gives singleWidth 540 and
        // margin (1080 − 40 − 500×2)/2 = 20. With spanCount 1, the margin is (1080 − 500)/2 = 290.
        val horizontalMargin: Int =
            (parentWidth - (spanCount - 1) * spacing - (singleWidth - spacing) * spanCount) / 2
        if (spanCount == 1) {
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
        } else if (position == 0) {
            outRect.left = horizontalMargin
            outRect.right = spacing / 2
        } else if (position == spanCount - 1) {
            outRect.left = spacing / 2
            outRect.right = horizontalMargin
        } else {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }
        // Top spacing also applies to the first row, so the grid starts one spacing below the top.
        outRect.top = spacing
        Logger.d(
            TAG,
            "outRect.top:" + outRect.top + ", outRect.left:" + outRect.left + ", outRect.right:" + outRect.right
        )
    }


    companion object {
        val TAG: String = DJSignatureItemDecoration::class.java.simpleName
    }
}
