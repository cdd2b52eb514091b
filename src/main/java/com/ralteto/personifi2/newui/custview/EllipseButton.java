/*
 * Button-like view that fills a shape whose top edge is a quadratic curve bulging upward over a
 * rectangle, draws centred text on it, and reports press and release to a FingerClickListener.
 * onSizeChanged builds the path, onDraw fills it and centres the text, and onTouchEvent hit-tests
 * a down against the path, dims both paints and notifies the listener. On release the paints are
 * restored and the listener is told again. isIsNotified blocks repeated down notifications until
 * the next release. onDraw needs onSizeChanged to have run first, because that is where mPath is
 * created.
 */
package com.ralteto.personifi2.newui.custview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ralteto.personifi2.R;

public class EllipseButton extends View {
    String TAG = this.getClass().getSimpleName();
    private int mWidth;//宽度
    private int mHeight;//高度
    /**
     * This is the y of both curve end points: one third of the height.
     */
    private int mMinHeight;

    private Path mPath;
    private Paint mPathPaint;
    private Paint mTextPaint;
    private String mText;
    private int mTextSize;
    private int mTextColor;

    /**
     * Set from the hit test on each down and cleared on release.
     */
    private boolean mIsClickInPath;
    /**
     * True from a down inside the shape until the next release, so a second down without a release
     * does not call onFingerDown again.
     */
    private boolean isIsNotified;

    public EllipseButton(Context context) {
        this(context, null);
    }

    public EllipseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EllipseButton);
        try {
            mText = ta.getString(R.styleable.EllipseButton_text);
            mTextColor = ta.getColor(R.styleable.EllipseButton_textColor, Color.parseColor("#ffffff"));
            // Falls back to 36 pixels when the attribute is absent.
            mTextSize = ta.getDimensionPixelSize(R.styleable.EllipseButton_textSize, 36);
        } finally {
            // Recycling in finally returns the array even if one of the getters throws.
            ta.recycle();
        }
        init();
    }

    private void init() {
        mPathPaint = new Paint();
        mPathPaint.setAntiAlias(true);
        mPathPaint.setColor(Color.parseColor("#D9671FFD"));

        mTextPaint = new Paint();
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        // setAlpha replaces the alpha byte of the colour set above, so the shape starts fully
        // opaque.
        mPathPaint.setAlpha(255);
        mTextPaint.setAlpha(255);
    }

    public void setFingerClickListener(FingerClickListener fingerClickListener) {
        mFingerClick = fingerClickListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Example: h = 90 gives mMinHeight 30 and a control point at (w/2, -15). The curve's
        // midpoint is then 0.25·30 + 0.5·(-15) + 0.25·30 = 7.5, just under the top edge.
        mMinHeight = h / 3;

        mPath = new Path();
        mPath.moveTo(0, mMinHeight);
        mPath.quadTo(w / 2, -mMinHeight / 2, w, mMinHeight);
        mPath.lineTo(w, h);
        mPath.lineTo(0, h);
        mPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPathPaint);
        String text = mText == null ? "" : mText;
        Rect r = new Rect();
        // Text bounds are measured on each draw. The left edge is half the text width left of
        // centre, and the baseline sits half the text height below centre; for example, height 90
        // and text height 20 put the baseline at 55.
        mTextPaint.getTextBounds(text, 0, text.length(), r);
        int w = r.width();
        int h = r.height();
        canvas.drawText(text, mWidth / 2 - w / 2, mHeight / 2 + h / 2, mTextPaint);
    }

    public void setText(String text) {
        if (null == text) {
            mText = "";
        } else {
            mText = text;
        }
        this.postInvalidate(); // 可在非 UI 线程中刷新视图
    }


    private FingerClickListener mFingerClick;
    private boolean mIsFingerDown = false;
    public boolean getIsFingerDown() {
        return mIsFingerDown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent from intercepting later events of this gesture, so the release
                // still reaches this view.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // The assignment keeps the hit-test result and branches on it; a down outside the
                // shape changes nothing.
                if ((mIsClickInPath = isInPath(x, y, mPath))) {
                    mPathPaint.setAlpha(200);
                    mTextPaint.setAlpha(200);
                    if (!isIsNotified) {
                        isIsNotified = true;
                        if (mFingerClick != null) {
                            // mIsFingerDown only changes when a listener is set.
                            mIsFingerDown = true;
                            mFingerClick.onFingerDown();
                        }
                    }
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving while pressed does nothing, even if the finger leaves the shape.
                break;
            case MotionEvent.ACTION_UP:
                mPathPaint.setColor(Color.parseColor("#D9671FFD"));
                mPathPaint.setAlpha(255);
                mTextPaint.setAlpha(255);
                mIsClickInPath = false;
                this.postInvalidate();
                isIsNotified = false;
                Log.d(TAG, "onTouchEvent ACTION_UP: ");

                // onFingerUp is called on every release, including one whose down fell outside the
                // shape.
                if (mFingerClick != null) {
                    mIsFingerDown = false;
                    mFingerClick.onFingerUp();
                }
                break;
        }
        // Every event is consumed, which is what lets this view receive the move and release after
        // a down.
        return true;
    }

    public boolean isInPath(int x, int y, Path path) {
        RectF r = new RectF();
        // Exact bounds give the clip rectangle, truncated to ints; the region is the path's area
        // within it, and contains tests the touched pixel.
        path.computeBounds(r, true);
        Region region = new Region();
        region.setPath(path, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        return region.contains(x, y);
    }

    public interface FingerClickListener {
        void onFingerDown();
        void onFingerUp();
    }
}
