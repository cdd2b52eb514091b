/*
 * Draws a ripple animation: a fixed ring around the view centre, plus up to three staggered groups
 * of expanding rings that fade and thin out as they grow. onDraw hands its canvas to doAnimation.
 * doAnimation moves every group's radius and alpha lists on by one step and, while mIsWave is
 * true, calls invalidate to request the next frame. circle() puts one ring into each group and
 * starts the loop, and stop() clears all the groups and ends it. The second and third groups join
 * once the first group's ring is 70 and 140 pixels past its start radius.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;

import java.util.ArrayList;
import java.util.List;

public class JblCircleView3 extends View {

	private static final String TAG = "JblCircleView3";
	/**内圈可以放图标的半径**/
	private float realRadius = 200;
	private int mColor = this.getResources().getColor(R.color.white);
	/**核心图标的半径**/
	private int mImageRadius = 100;

	private Paint mPaint;
	private Paint mPaint1;
	private Paint mPaint2;
	private Paint mPaintCircle;
	private Context mContext;
	private Canvas mCanvas;
	private int mWidth = 578;
	private Integer mMaxRadius = 300;
	private boolean mIsWave = true;
	private static final float DEFAULT_RADIUS = 700f;
	private static final float DEFAULT_SPEED = 1.8f;
	private static final float DEFAULT_ALPHA = 162f;
	private static final float DEFAULT_ALPHA_SPEED = 1.2f;
	
	private static final int DEFAULT_RING_WIDTH = 14;

	/**
	 * Stroke width lost per drawn ring, so a width of 14 reaches zero after about 162 steps.
	 */
	private static final float DEFAULT_RING_WIDTH_SPEED = 0.086419754f;
	/**
	 * Each alpha list runs in parallel with the radius list of the same group: index i in both
	 * describes one ring.
	 */
	private List<Float> mAlphas = new ArrayList<Float>();
	private List<Float> mAlphas1 = new ArrayList<Float>();
	private List<Float> mAlphas2 = new ArrayList<Float>();
	private List<Float> mRadius = new ArrayList<Float>();
	private List<Float> mRadius1 = new ArrayList<Float>();
	private List<Float> mRadius2 = new ArrayList<Float>();
	private boolean isFill = false;
	private float mAlpha1 = 148;
	private float mAlpha2 = 148;
	/**
	 * One running alpha per group, shared by all rings in that group rather than kept per ring.
	 */
	private float mAlpha = 148;
	private boolean isShowSecond = false;
	private boolean isShowThird = false;
	private float ringWidth = DEFAULT_RING_WIDTH;
	private float ringWidth1 = DEFAULT_RING_WIDTH;
	private float ringWidth2 = DEFAULT_RING_WIDTH;



	public JblCircleView3(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		mContext = context;
		Logger.i(TAG, "JblCircleView");
		// The diagonal size in inches scales the radius, e.g. a 1080x1920 screen at 480 dpi is
		// about 4.59 inches, giving (int)(700 / 4.59) = 152.
		realRadius = (int) (DEFAULT_RADIUS / getScreenSizeOfDevice());
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint1 = new Paint();
		mPaint1.setAntiAlias(true);
		mPaint2 = new Paint();
		mPaint2.setAntiAlias(true);
		mPaintCircle = new Paint();
		mPaintCircle.setAntiAlias(true);
		// Attributes that are absent keep the field defaults passed in as fallbacks.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView, defStyle, 0);
		mColor = typedArray.getColor(R.styleable.WaveView_wave_color, mColor);
		mWidth = typedArray.getInt(R.styleable.WaveView_wave_width, mWidth);
		mImageRadius = typedArray.getInt(R.styleable.WaveView_wave_coreImageRadius, mImageRadius);
		typedArray.recycle();

	}



	public JblCircleView3(Context context)
	{
		this(context, null);
		mContext = context;
	}

	public JblCircleView3(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
		mContext = context;

	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);
		Logger.i(TAG, "onWindowFocusChanged");
		// Half the shorter side, the largest circle that fits the view.
		mMaxRadius = getWidth() > getHeight() ? getHeight() / 2 : getWidth() / 2;
        // Needed because invalidate is ignored while the window has no focus, so this call
        // restarts the animation loop.
        invalidate();
	}

    @Override
    public void invalidate() {
        // Frames are only requested while the window has focus, which pauses the self-repeating
        // loop in doAnimation.
        if (hasWindowFocus()) super.invalidate();
    }

    @Override
	public void onDraw(Canvas canvas)
	{
		// Stored so doAnimation, which takes no canvas argument, can draw on it.
		mCanvas = canvas;
		doAnimation();
		
	}

	private float getScreenSizeOfDevice() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int x = dm.widthPixels;
        int y = dm.heightPixels;
        // Pixel diagonal divided by dots per inch, giving the diagonal in inches.
        return (float) (Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2)) / dm.densityDpi);
   }
	
	public void doAnimation()
	{
		mPaint.setColor(mColor);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint1.setColor(mColor);
		mPaint1.setStyle(Paint.Style.STROKE);
		mPaint2.setColor(mColor);
		mPaint2.setStyle(Paint.Style.STROKE);
		mPaintCircle.setColor(mColor);
		mPaintCircle.setStyle(Paint.Style.STROKE);
		mPaintCircle.setStrokeWidth(24);
		mPaintCircle.setAlpha(148);
		// The static ring, drawn every frame even when no ripples are active.
		mCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mImageRadius + realRadius, mPaintCircle);
		float radius = mImageRadius;
		for (int i = 0; i < mAlphas.size(); i++)
		{
			float i_alpha = mAlphas.get(i);
		
			mPaint.setAlpha((int) i_alpha);            // 设置绘制透明度，使波纹越扩越小时，变得透明
			mPaint.setStrokeWidth(ringWidth);
			// Decreases once per ring drawn, so with several rings each later one is drawn
			// thinner.
			ringWidth -= DEFAULT_RING_WIDTH_SPEED;
			float i_radius =  mRadius.get(i);
			radius = mImageRadius + i_radius;
			mCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mPaint);

			// A ring still at its start radius has just been added, so the group's alpha restarts
			// at full strength.
			if(i_radius == realRadius){
				mAlpha  = DEFAULT_ALPHA;
			}

			// Alpha falls by 1.2 each frame and is stored only while it stays non-negative, so a
			// ring fades out after about 135 frames.
			if((mAlpha  -= DEFAULT_ALPHA_SPEED)>=0){
				mAlphas.set(i, mAlpha);
			}

			// Each frame the ring grows by 1.8 pixels.
			mRadius.set(i, i_radius + DEFAULT_SPEED);
		}
		
		
		if (mRadius.size() > 0)
		{
			// 当最外圈的半径超过宽度一半时，重置该圈
			float second_radius = mRadius.get(mRadius.size() - 1) - 81f;
			// With the default width of 578 the group resets once the last ring passes radius 370;
			// starting from 152 that takes about 122 frames.
			if (second_radius >= mWidth / 2f)
			{                                                                                             
				//最外圈被占满时清理占用资源
				mAlphas.clear();
				//一次动画周期结束重置宽度
				ringWidth = DEFAULT_RING_WIDTH;
				
				mAlphas.add(DEFAULT_ALPHA);
				mRadius.clear();
				mRadius.add( realRadius);
				mPaint.reset();
			}

		}
		
		// radius holds the last first-group ring drawn this frame, or mImageRadius if the group is
		// empty, so later groups wait for the first.
		if (radius >= realRadius + mImageRadius + 70 && !isShowSecond) {
			isShowSecond = true;
		}
		
		if (isShowSecond)
		{
			for (int i = 0; i < mAlphas1.size(); i++)
			{
				float i_alpha = mAlphas1.get(i);
				//内环
				mPaint1.setStrokeWidth(14);
				mPaint1.setAlpha((int)i_alpha);
				mPaint1.setStrokeWidth(ringWidth1);
				ringWidth1 -= DEFAULT_RING_WIDTH_SPEED;
				float i_radius = mRadius1.get(i);
				mCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mImageRadius + i_radius, mPaint1);
				if (i_radius == realRadius){
					mAlpha1 = DEFAULT_ALPHA;
				}

				if ((mAlpha1 -= DEFAULT_ALPHA_SPEED ) >=0){
					mAlphas1.set(i, mAlpha1);
				}
				mRadius1.set(i, i_radius + DEFAULT_SPEED);
			}
			
			if(mRadius1.size()>0){
				float second_radius = mRadius1.get(mRadius1.size() - 1) - 81f;

				if (second_radius >= mWidth / 2f)
				{
					mAlphas1.clear();
					mAlphas1.add(DEFAULT_ALPHA);
					mRadius1.clear();
					ringWidth1 = DEFAULT_RING_WIDTH;
					mRadius1.add( realRadius);
					// Clearing the flag lets the gate above decide again on the next frame whether
					// this group may run.
					isShowSecond = false;
					mPaint1.reset();
				}
			}
		}

		if (radius >= realRadius + mImageRadius + 140 && !isShowThird) {
			isShowThird = true;
		}

		if (isShowThird)
		{
			for (int i = 0; i < mAlphas2.size(); i++)
			{
				float i_alpha = mAlphas2.get(i);
				mPaint2.setStrokeWidth(14);
				mPaint2.setAlpha((int)i_alpha);
				mPaint2.setStrokeWidth(ringWidth2);
				ringWidth2 -= DEFAULT_RING_WIDTH_SPEED;
				
				float i_radius = mRadius2.get(i);
				mCanvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mImageRadius + i_radius, mPaint2);
				if (i_radius == realRadius) {
					mAlpha2 = DEFAULT_ALPHA;
				}

				if ((mAlpha2 -= DEFAULT_ALPHA_SPEED ) >=0){
					mAlphas2.set(i, mAlpha2);
				}

				mRadius2.set(i, i_radius + DEFAULT_SPEED);
			}
			
			if(mRadius2.size()>0){
				float second_radius = mRadius2.get(mRadius2.size() - 1) - 81f;
				if (second_radius >= mWidth / 2f)
				{
					mAlphas2.clear();
					mAlphas2.add(DEFAULT_ALPHA);
					isShowThird = false;
					ringWidth2 = DEFAULT_RING_WIDTH;
					mRadius2.clear();
					mRadius2.add( realRadius);
					mPaint2.reset();
				}
			}
		}
		// Schedules the next frame, making onDraw repeat until stop() clears mIsWave.
		if (mIsWave) invalidate();
	}

	/**
	 * 设置全局变量mIsWave 为true，以便在onDraw()方法中调用invalidate()，时刻刷新UI
	 */
	
	public void circle()
	{
		Logger.i(TAG, "circle");
		mIsWave = true;
		// Each call adds one more ring per group at the start radius, so repeated calls stack
		// rings.
		mAlphas.add( DEFAULT_ALPHA);
		mAlphas1.add(DEFAULT_ALPHA);
		mAlphas2.add(DEFAULT_ALPHA);
		mRadius.add(realRadius);
		mRadius1.add(realRadius);
		mRadius2.add(realRadius);
		
		mMaxRadius = dip2px(298f);

		invalidate();

	}

	public void stop()
	{
		Logger.i(TAG, "stop");
		mPaint.reset();
		mPaint1.reset();
		mPaint2.reset();
		mAlphas.clear();
		mAlphas1.clear();
		mAlphas2.clear();
		mRadius.clear();
		mRadius1.clear();
		mRadius2.clear();

		mMaxRadius = dip2px(298f);

		// The frame already queued still draws, but with empty lists it shows only the static ring
		// and requests no further frame.
		mIsWave = false;
	}

	private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, e.g. 298 dp at density 3.0 gives 894.5, which
        // becomes 894.
        return (int) (dpValue * scale + 0.5f);
    }

	public boolean isWave()
	{
		return mIsWave;
	}

	public void setColor(int color)
	{
		mColor = color;
	}

	public void setWidth(int width)
	{
		mWidth = width;
	}

	public boolean isFill()
	{
		return isFill;
	}

	public void setFill(boolean isFill)
	{
		this.isFill = isFill;
	}
}
