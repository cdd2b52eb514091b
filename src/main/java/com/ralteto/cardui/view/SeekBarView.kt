/*
 * Wraps a single SeekBar, inflated through data binding into this FrameLayout, and reads its
 * starting progress from the seekBarProgress XML attribute. The host sets the progress, enables or
 * disables the bar, or selects mode 1, 2 or 3. In SEGMENT status, releasing the thumb snaps the
 * bar to 33, 67 or 100. That release also records the matching mode and reports it through
 * currentModeCallback. In any other status, a release changes nothing.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.databinding.DataBindingUtil

import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.SeekBarViewLayoutBinding

class SeekBarView: FrameLayout, SeekBar.OnSeekBarChangeListener {
    private lateinit var mBinding: SeekBarViewLayoutBinding
    /**
     * Holds the last progress that came from XML, setSeekBarProgress or a segment snap; drags in
     * realtime status don't update it.
     */
    var mProgress: Int = 0

    var mEnable = true
    var mCurrentMode: Int = 0
    var mProgressChangeStatus: String = REALTIME // REALTIME or SEGMENT

    var currentModeCallback: ((Int)->Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The styled progress is stored and applied to the bar once it is inflated.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeekBarView, defStyle, 0)
        mProgress = typedArray.getInteger(R.styleable.SeekBarView_seekBarProgress, 0)
        typedArray.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with attachToRoot true makes the layout this view's child, and mBinding must
        // be assigned here before the bar's progress is set just below.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.seek_bar_view_layout, this, true)
        mBinding.seekBar.progress = mProgress

        mBinding.seekBar.setOnSeekBarChangeListener(this@SeekBarView)
    }


    fun setSeekBarProgress(progress: Int) {
        mProgress = progress
        mBinding.seekBar?.let { it.progress = progress }
    }

    /**
     * This moves the bar and stores the mode. The callback is untouched, and modes other than 1, 2
     * or 3 are ignored.
     */
    fun setCurrentMode(mode: Int) {
        when (mode) {
            1 -> {
                mBinding.seekBar?.let { it.progress = 33 }
                mCurrentMode = 1
            }
            2 -> {
                mBinding.seekBar?.let { it.progress = 67 }
                mCurrentMode = 2
            }
            3 -> {
                mBinding.seekBar?.let { it.progress = 100 }
                mCurrentMode = 3
            }
        }
    }

    fun setSeekBarEnabled(enable: Boolean) {
        mEnable = enable
        mBinding.seekBar.isEnabled = enable
        mBinding.seekBar.isClickable = enable
    }

    /**
     * Only the exact SEGMENT string turns on snapping; any other value leaves releases ignored, as
     * with REALTIME.
     */
    fun setProgressChangeStatus(progressChangeStatus: String) {
        mProgressChangeStatus = progressChangeStatus
    }

    fun getSeekBarCurrentMode(): Int {
        return mCurrentMode
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Runs when the user lifts the thumb; outside SEGMENT status neither mProgress nor the mode
     * changes here.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // In segment mode, snap the released progress to the nearest of 33 / 67 / 100
        if (mProgressChangeStatus == SEGMENT) {
            // The ranges share their end points and when takes the first match, so 33 stays 33
            // (mode 1), 50 snaps to 33, 51 to 67 (mode 2), 83 to 67 and 84 to 100 (mode 3). A
            // progress outside 0..100 matches nothing, keeping bar and mode as they were.
            when (seekBar?.progress) {
                in 0..33 -> {
                    seekBar?.progress = 33
                    mCurrentMode = 1
                }
                in 33..67 -> {
                    when (seekBar?.progress) {
                        in 33..50 -> {
                            seekBar?.progress = 33
                            mCurrentMode = 1
                        }
                        in 50..67 -> {
                            seekBar?.progress = 67
                            mCurrentMode = 2
                        }
                    }
                }
                in 67..100 -> {
                    when (seekBar?.progress) {
                        in 67..83 -> {
                            seekBar?.progress = 67
                            mCurrentMode = 2
                        }
                        in 83..100 -> {
                            seekBar?.progress = 100
                            mCurrentMode = 3
                        }
                    }
                }
            }
            mProgress = seekBar?.progress!!
            // Fires on every segment release, even when the mode hasn't changed.
            currentModeCallback?.invoke(mCurrentMode)
        }
    }

    companion object {

        val TAG: String? = SeekBarView::class.simpleName

        const val REALTIME = "RealTime"
        const val SEGMENT = "Segment"
    }
}
