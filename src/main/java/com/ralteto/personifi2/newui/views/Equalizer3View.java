/*
 * Draws a hearing-level chart: a rotated axis title, frequency labels along the bottom, level
 * labels on the left, a grid, a two-entry legend at the top right, and a smooth curve through six
 * control points. onMeasure sets mWidth and mHeight, which every coordinate helper reads, so
 * nothing lines up until a measure pass has run. onDraw shifts the canvas by dx and then draws the
 * legend, the labels, the grid and the curve, in that order. For the curve, the x and y of the
 * control points are each fitted with a natural cubic spline, and each segment is sampled STEP
 * times to build a polyline. The sampled points are appended to allPointCircles, which
 * setCurveData also appends to and clearAllPointCircles empties.
 */
package com.ralteto.personifi2.newui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.quavorio.log.Logger;
import com.ralteto.personifi2.R;
import com.ralteto.personifi2.newui.UiUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 均衡器自定义View
 */
public class Equalizer3View extends View {

    private static final String TAG = "Equalizer3View";
    private static final String OPEN_SANS_REGULAR = "OpenSans-Regular.ttf";
    private Context mContext;
    private Paint mPointPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private Paint mBlackArcPaint = new Paint();
    private Paint mGreyArcPaint = new Paint();
    private Paint mLinePaint = new Paint();
    private float marginTop, marginBottom, marginLeft, marginRight, textMarginBottom, textMarginTop, textMarginLeft;
    private float textMarginLeft1;
    private float textHeight;
    private int mWidth, mHeight;
    private int textColor, textLineColor;
    /**
     * Frequencies and values that onMeasure turns into control points with the logarithmic x
     * mapping and the value-to-y mapping when isDynamicDrawCurve is false.
     */
    private float[] mEqPointX, mEqPointY;

    /**
     * Scratch lists that drawCurveChart refills from the control circles before fitting a spline
     * to each coordinate.
     */
    private List<Float> pointX = new ArrayList<>();
    private List<Float> pointY = new ArrayList<>();

    /**
     * Labels for the six vertical grid lines; index i is drawn at getVerRelativelyX(i), and the
     * first and last entries also bound the log-scale mapping.
     */
    private int[] mEqFreqArray = new int[]{250, 500, 1000, 2000, 4000, 8000};
    /**
     * Values printed down the left axis, with index 0 ("-20") at the top.
     */
    private int[] mHorizontalEqFreqArray = new int[]{-20, 0, 20, 40, 60, 80};
    private int[] mVerticalLineArray = new int[]{250, 500, 1000, 2000, 4000, 8000};
    private int[] mHorizontalLineArray = new int[]{-20, 0, 20, 40, 60, 80};

    private Path curvePath = new Path();
    private Paint mCurvePaint = new Paint();
    private int curveColor;
    private boolean mIsCLubEQ = true;

    /**
     * Bounds of the logarithmic frequency axis used by getRelativelyX and getFreqFromX, 250 and
     * 8000 here.
     */
    private int maxFrequency = mEqFreqArray[mEqFreqArray.length - 1], minFrequency = mEqFreqArray[0];

    private int maxHorizontalFrequency = mHorizontalEqFreqArray[mEqFreqArray.length - 1];
    private int minHorizontalFrequency = mHorizontalEqFreqArray[0];

    /**
     * Value range for getRelativelyY and getValueFromY: maxValue maps to marginTop and minValue to
     * the bottom of getViewHeight.
     */
    private int minValue = -10, maxValue = 10;
    private float textPadding;
    /**
     * 手指触碰之前的点列表
     */
    private List<CircleModel> controlCircles = new ArrayList<>();
    /**
     * 最近一次绘制使用的画布
     */
    private Canvas mCanvas;
    /**
     * 手指触碰之后的点列表（包含之前的控制点和之后绘制的补间点）
     */
    private List<CircleModel> allPointCircles = new ArrayList<>();

    /**
     * allPointCircles 的备份列表
     */
    private List<CircleModel> allPointCirclesBake = new ArrayList<>();

    /**
     * Computed in a field initializer, which runs after the View super constructor, so the
     * resources read by dp2px are already available.
     */
    private final int CIRCLE_R = dp2px(5);
    private boolean isDynamicDrawCurve = true;

    /**
     * 步数
     */
    private int STEP = 20;

    public void isClubEQ(boolean isCLubEQ) {
        this.mIsCLubEQ = isCLubEQ;
    }

    public Equalizer3View(Context context) {
        this(context, null);
    }

    public Equalizer3View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Equalizer3View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Draws this view with software rendering rather than a hardware layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        initView(context);
    }

    /**
     * 初始化画笔和数据
     */
    public void initView(Context context) {
        mContext = context;
        textColor = ContextCompat.getColor(mContext, R.color.jbl_grey_1);
        // 绘制字样画笔颜色
        mTextPaint.setColor(textColor);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(UiUtils.dip2px(mContext, 12));
        // 绘制点的画笔颜色
        curveColor = ContextCompat.getColor(mContext, R.color.jbl_orange_FE6D1F);
        mPointPaint.setColor(curveColor);
        mPointPaint.setAntiAlias(true);

        mBlackArcPaint.setColor(textColor);
        mBlackArcPaint.setAntiAlias(true);

        mGreyArcPaint.setColor(ContextCompat.getColor(mContext, R.color.jbl_grey_BCC2CB));
        mGreyArcPaint.setAntiAlias(true);

        mCurvePaint.setColor(curveColor);
        mCurvePaint.setAntiAlias(true);
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mCurvePaint.setStrokeCap(Paint.Cap.ROUND);
        mCurvePaint.setStrokeWidth(dp2px(3));
        // 绘制竖线画笔颜色
        mLinePaint.setColor(ContextCompat.getColor(mContext, R.color.jbl_grey_BCC2CB));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.FILL);
        // 设置线的宽度
        mLinePaint.setStrokeWidth(dp2px(1));
        // 各边距
        marginTop = UiUtils.dip2px(mContext, 24);
        marginBottom = UiUtils.dip2px(mContext, 15);
        textMarginBottom = UiUtils.dip2px(mContext, 20);
        textMarginTop = UiUtils.dip2px(mContext, 20);
        marginLeft = UiUtils.dip2px(mContext, 20);
        marginRight = UiUtils.dip2px(mContext, 20);
        textMarginLeft = UiUtils.dip2px(mContext, 20);
        textPadding = UiUtils.dip2px(mContext, 10);

        // 测量文字高度
        Rect mRect = new Rect();
        // The height of the first left-axis label ("-20") becomes textHeight, which offsets the
        // grid to the right by two text heights and the label baselines down by one.
        mTextPaint.getTextBounds(getShowHorName(0), 0, getShowHorName(0).length(), mRect);
        textHeight = mRect.height();
        // mWidth and mHeight are still 0 here, so these points have no real positions yet;
        // drawCurveChart rebuilds them once a size is known.
        for (int i = 0; i < 6; i++) {
            controlCircles.add(produceCirce(getVerRelativelyX(i), getHRelativelyY(i), CIRCLE_R));
        }
    }

    /**
     * 设置均衡器更新数据(设置多个点的位置)
     */
    public void setCurveData(List<CircleModel> models, boolean isDynamicDrawCurve) {
        //设置是否动态绘制曲线
        this.isDynamicDrawCurve = isDynamicDrawCurve;
        // Appends to the existing points rather than replacing them; call clearAllPointCircles
        // first to start from an empty list.
        allPointCircles.addAll(models);
        curvePath.reset();
        invalidate();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void clearAllPointCircles(){
        allPointCircles.clear();
    }

    private float getViewHeight() {
        return mHeight - marginBottom - marginTop;
    }

    private String getHoriName(int position) {
        String name = position + "";
        // Left-pads the number to three characters: 5 becomes "  5", 40 or -5 gets one space, and
        // 100 or longer is returned unchanged.
        if (name.length() == 1) {
            String strBew = "  ";
            return strBew + name;
        }

        if (name.length() == 2) {
            String strBew = " ";
            return strBew + name;
        }
        return name;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        // Every later drawing call is shifted horizontally by dx, which is set through
        // setTranslateX.
        canvas.translate(dx,0);
        // 绘制右上角文字及颜色
        drawTopText(canvas);
        // 绘制竖向及横向文字
        drawText(canvas);
        // 绘制竖线
        drawLine(canvas);
        Logger.d(TAG, "onDraw, isDynamicDrawCurve: " + isDynamicDrawCurve);
        // 画均衡器曲线
        drawCurveChart(canvas);
    }

    /**
     * 绘制横向，竖向文字
     */
    private void drawText(Canvas canvas) {
        mTextPaint.setColor(textColor);
        try {
            Typeface.createFromAsset(mContext.getAssets(), OPEN_SANS_REGULAR);
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getLocalizedMessage());
        }
        Logger.d(TAG, "drawText mHeight:" + mHeight + ",marginTop: " + marginTop + ",marginBottom: " + marginBottom);
        // 竖向绘制 hearing level 标题
        String hearinglevel = mContext.getString(R.string.hearing_level);
        Rect mRect = new Rect();
        mTextPaint.getTextBounds(hearinglevel, 0, hearinglevel.length(), mRect);
        float x = marginLeft + textMarginLeft1;
        // Adding the measured text width to y means that after the -90° rotation about (x, y) the
        // title reads upward and ends at the top edge of the grid.
        float y = marginTop + textMarginTop + mRect.width();
        canvas.save();
        canvas.rotate(-90, x, y);
        canvas.drawText(hearinglevel, x, y, mTextPaint);
        canvas.restore();


        // 底部绘制频率值
        for (int i = 0; i < mEqFreqArray.length; i++) {
            Rect textRect = new Rect();
            mTextPaint.getTextBounds(getShowName(i), 0, getShowName(i).length(), textRect);
            float relatively = getVerRelativelyX(i);
            // The bold flag stays set on the shared text paint, so text drawn with it on later
            // passes, including the legend, is bold as well.
            mTextPaint.setFakeBoldText(true);
            // Each label is centred on its grid line by subtracting half its width, and its
            // baseline sits at mHeight - marginBottom.
            canvas.drawText(getShowName(i), relatively - textRect.width() / 2f, mHeight - marginBottom, mTextPaint);
        }
        // 左侧绘制纵轴数值
        Rect textRectLeftHer = new Rect();
        mTextPaint.getTextBounds(getShowHorName(0), 0, getShowHorName(0).length(), textRectLeftHer);
        // Places the value column to the right of the rotated title, using the title's text height
        // as the width that column takes up.
        float relatively3 = marginLeft + textMarginLeft1 + textRectLeftHer.height() + mRect.height();
        for (int j = 0; j < mHorizontalEqFreqArray.length; j++) {
            float relatively2 = getHorRelativelyTextY(j);
            mTextPaint.setFakeBoldText(true);
            canvas.drawText(getShowHorName(j), relatively3, relatively2, mTextPaint);
        }
    }

    private void drawTopText(Canvas canvas) {
        String your = mContext.getString(R.string.your);
        String average = mContext.getString(R.string.average);

        Rect textBounds1 = new Rect();
        Rect textBounds2 = new Rect();

        mTextPaint.getTextBounds(your, 0, your.length(), textBounds1);
        mTextPaint.getTextBounds(average, 0, average.length(), textBounds2);


        // The legend dot's diameter equals yRadius, half the text height; each dot's box ends one
        // yRadius before its label and its bottom sits on the label baseline.
        float yRadius = textBounds1.height() / 2f;
        // "average" is right-aligned to the right margin, and "your" sits further left by its own
        // width, textPadding, and room for the grey dot.
        float x = mWidth - marginRight - textBounds2.width();
        float y = marginTop;
        float x1 = x - textBounds1.width() - textPadding - 2 * yRadius;
        float y1 = marginTop;

        RectF rectF1 = new RectF(x1 - 2 * yRadius, y1 - yRadius, x1 - yRadius, y1);
        RectF rectF2 = new RectF(x - 2 * yRadius, y - yRadius, x - yRadius, y);
        // A 360° sweep with useCenter set draws a full filled disc.
        canvas.drawArc(rectF1, 360, 360, true, mBlackArcPaint);
        canvas.drawArc(rectF2, 360, 360, true, mGreyArcPaint);
        canvas.drawText(average, x, y, mTextPaint);
        canvas.drawText(your, x1, y1, mTextPaint);
    }

    /**
     * 绘制竖线及横线
     */
    private void drawLine(Canvas canvas) {
        Logger.d(TAG, "CenterHeight:" + (mHeight - marginTop - marginBottom) / 2);
        // 绘制竖线  起始点 x1  y 结束 x2
        mLinePaint.reset();
        mLinePaint.setColor(ContextCompat.getColor(mContext, R.color.jbl_grey_BCC2CB));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(dp2px(1));
        for (int i = 0; i < mVerticalLineArray.length; i++) {
            float relatively = getVerRelativelyX(i);
            mLinePaint.setPathEffect(null);
            // Each vertical line runs from the top of the plot band (marginTop + textMarginTop) to
            // its bottom (mHeight - marginBottom - textMarginBottom).
            canvas.drawLine(relatively, marginTop + textMarginTop, relatively, mHeight - marginBottom - textMarginBottom, mLinePaint);
        }
        // 绘制横线  起始点 x1  y 结束 x2
        for (int i = 0; i < mHorizontalLineArray.length + 1; i++) {
            float relatively2 = getHRelativelyY(i);
            mLinePaint.setPathEffect(null);
            canvas.drawLine(marginLeft + textMarginLeft + textHeight * 2, relatively2, mWidth - marginRight, relatively2, mLinePaint);
        }
    }

    private float getRelativelyYCentral() {
        // Vertical midpoint between marginTop and mHeight - marginBottom; for example, mHeight 400
        // with margins 24 and 15 gives 180.5 + 24 = 204.5.
        return (mHeight - marginTop - marginBottom) / 2 + marginTop;
    }

    /**
     * Horizontal canvas offset applied at the start of every onDraw.
     */
    private float dx;
    private boolean mDrawCurveEnable = true;

    public void setDrawCurveEnable(boolean enable) {
        mDrawCurveEnable = enable;
    }

    public void setTranslateX(float x) {
        dx = x;
        invalidate();
    }

    /**
     * 绘制均衡器曲线
     */
    private void drawCurveChart(Canvas canvas) {
        // pointX and pointY exist from construction. Both are refilled from controlCircles on
        // every pass.
        if (pointX == null || pointY == null) {
            return;
        }
        Logger.d(TAG, "drawCurveChart controlCircles size:" + controlCircles.size());
        // The six control points are placed for the current size on every pass, replacing what
        // the list held (initView's were placed before any size was known).
        controlCircles.clear();
        for (int i = 0; i < 6; i++) {
            controlCircles.add(produceCirce(getVerRelativelyX(i), getHRelativelyY(i), CIRCLE_R));
        }

        mCurvePaint.setColor(curveColor);
        curvePath.reset();
        pointX.clear();
        pointY.clear();
        for (int i = 0; i < controlCircles.size(); i++) {
            pointX.add(controlCircles.get(i).getX());
            pointY.add(controlCircles.get(i).getY());
        }

        // Each coordinate is fitted on its own against a shared parameter u in [0, 1] per segment,
        // so the point on segment i is (calculateX.get(i).evaluate(u),
        // calculateY.get(i).evaluate(u)).
        List<Cubic> calculateX = calculateCurve(pointX); //x方向的方程
        List<Cubic> calculateY = calculateCurve(pointY); //y方向的方程
        // Both lists are non-null once there are at least two control points, and the size check
        // keeps calculateY.get(i) in range for every i used below.
        if (calculateX != null && calculateY != null && calculateY.size() >= calculateX.size()) {
            curvePath.moveTo(calculateX.get(0).evaluate(0), calculateY.get(0).evaluate(0));
            allPointCircles.add(produceCirce(calculateX.get(0).evaluate(0), calculateY.get(0).evaluate(0), CIRCLE_R));
            float lastX= calculateX.get(0).evaluate(0);
            for (int i = 0; i < calculateX.size(); i++) {
                float x2=calculateX.get(i).evaluate(1);
                for (int j = 1; j <= STEP; j++) {
                    float step = (float) j / STEP;         //比例
                    float x = calculateX.get(i).evaluate(step);     //x值
                    float y = calculateY.get(i).evaluate(step);  //y值

                    // Clamps y to the vertical plot band drawn by drawLine, so spline overshoot
                    // cannot leave the grid.
                    y = y < marginTop + textMarginTop ? marginTop + textMarginTop : y;
                    y = y > mHeight - marginBottom - textMarginBottom ? mHeight - marginBottom - textMarginBottom : y;

                    x = x < marginLeft ? marginLeft : x;
                    x = x > mWidth - marginRight ? mWidth - marginRight : x;

                    // Caps x at the end of the current segment, and if a sample still lands left
                    // of the previous one, pushes it just past lastX so the path keeps moving
                    // right; for example, j = 1 and STEP = 20 give an offset of 0.5 + (1 - 10 + 1)
                    // × 0.02 = 0.34.
                    x=x>x2?x2:x;
                    if(x<lastX){
                        x=lastX+0.5f+(j - STEP / 2 + 1) * 0.02f;
                        lastX=x;
                    }else{
                        lastX=x;
                    }
                    curvePath.lineTo(x, y);                         //以间断的效果绘制曲线
                    allPointCircles.add(produceCirce(x, y, CIRCLE_R));
                }
            }
        }

        if (controlCircles.size() > 0) {
            Logger.d(TAG, "drawCurveChart drawPath");

            // Draw the curve
            canvas.drawPath(curvePath, mCurvePaint);
        }
    }

    /**
     * Appends the six grid points to allPointCircles and joins consecutive entries with quadratic
     * segments whose control point is the midpoint of the two ends.
     */
    private void drawCurveChart1(Canvas canvas) {

        mCurvePaint.setColor(curveColor);
        for (int i = 0; i < 6; i++) {
            if (i == 0 || i == 3 || i == 5) {
                allPointCircles.add(produceCirce(getVerRelativelyX(i), getHRelativelyY(i), CIRCLE_R));
            } else {
                allPointCircles.add(produceCirce(getVerRelativelyX(i), getHRelativelyY(i), CIRCLE_R));
            }
        }
        if (allPointCircles.size() > 0) {
            curvePath.moveTo(allPointCircles.get(0).getX(), allPointCircles.get(0).getY());
            for (int i = 1; i < allPointCircles.size(); i++) {

                curvePath.quadTo((allPointCircles.get(i).getX() + allPointCircles.get(i - 1).getX()) / 2, (allPointCircles.get(i).getY() + allPointCircles.get(i - 1).getY()) / 2, allPointCircles.get(i).getX(), allPointCircles.get(i).getY());
            }
            canvas.drawPath(curvePath, mCurvePaint);
        }
        Logger.d(TAG, "interval ");

    }

    /**
     * One cubic segment a + b·u + c·u² + d·u³ over u in [0, 1]; evaluate(0) returns the start
     * value and evaluate(1) returns the end value.
     */
    private class Cubic {
        float a, b, c, d;

        private Cubic(float a, float b, float c, float d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        /**
         * evaluate cubic
         */
        private float evaluate(float u) {
            // Horner form of the cubic, using three multiplications.
            return ((d * u + c) * u + b) * u + a;
        }

    }

    private List<Cubic> calculateCurve(List<Float> x) {
        if (x == null || x.size() <= 1) {
            return null;
        }

        int n = x.size() - 1;
        float[] a = new float[n + 1];
        float[] b = new float[n + 1];
        float[] d = new float[n + 1];

        // Initialize a value
        a[0] = 1 / 2f;
        for (int i = 1; i < n; i++)
            a[i] = 1 / (4f - a[i - 1]);
        a[n] = 1 / (2f - a[n - 1]);

        // Initialize d value
        d[0] = 3 * (x.get(1) - x.get(0)) * a[0];
        for (int i = 1; i < n; i++) {
            d[i] = (3 * (x.get(i + 1) - x.get(i - 1)) - d[i - 1]) * a[i];
        }
        d[n] = (3 * (x.get(n) - x.get(n - 1)) - d[n - 1]) * a[n];

        //Calculate the parameter of the curve
        b[n] = d[n];
        for (int i = n - 1; i >= 0; i--) {
            b[i] = d[i] - a[i] * b[i + 1];
        }

        List<Cubic> curves = new LinkedList<>();
        for (int i = 0; i < n; i++) {
            float c0 = x.get(i);
            float c1 = b[i];
            // The c and d coefficients make each segment end at x[i + 1] with slope b[i + 1], so
            // neighbouring segments join smoothly.
            float c2 = 3 * (x.get(i + 1) - x.get(i)) - 2 * b[i] - b[i + 1];
            float c3 = 2 * (x.get(i) - x.get(i + 1)) + b[i] + b[i + 1];
            curves.add(new Cubic(c0, c1, c2, c3));
        }
        return curves;
    }

    /**
     * 得到控制点的x坐标
     */
    private float getRelativelyX(float x) {
        // Logarithmic mapping: with bounds 250 and 8000, a frequency of 1000 lies log10(4) /
        // log10(32) ≈ 0.4 of the way across the space between the margins.
        return (float) (marginLeft + (mWidth - marginLeft - marginRight) * (Math.log10(x) - Math.log10(minFrequency)) / (Math.log10(maxFrequency) - Math.log10(minFrequency)));
    }

    /**
     * 得到控制点的x坐标
     */
    private float getVerRelativelyX(float x) {
        // Spreads the six indices evenly across the grid, so index 0 lands after the label column
        // and index 5 lands exactly at mWidth - marginRight.
        return marginLeft + textMarginLeft + textHeight * 2 + ((mWidth - marginLeft - marginRight - textMarginLeft - 2 * textHeight) * (x / (mEqFreqArray.length - 1)));
    }

    private float getVerRelativelyTextX(float x, float textWidth) {
        return marginLeft + textMarginLeft - textWidth / 2 + ((mWidth - marginLeft - marginRight - textMarginLeft - textWidth / 2) * (x / (mEqFreqArray.length - 1)));
    }

    private float getHRelativelyY(float y) {
        // Divides by 6, the label count, so index 5 falls one sixth above the bottom of the plot
        // band.
        return marginTop + textMarginTop + (mHeight - marginTop - marginBottom - textMarginBottom - textMarginTop) * (y / mHorizontalEqFreqArray.length);
    }

    private float getHorRelativelyTextY(float y) {
        // Baseline for each left-axis label, shifted down by textHeight so the top label sits just
        // below its grid line.
        return marginTop + textMarginTop + textHeight + (mHeight - marginTop - marginBottom - textMarginBottom - textMarginTop - textHeight) * (y / mHorizontalEqFreqArray.length);
    }

    private int getFreqFromX(float x) {
        // Inverse of getRelativelyX; the int cast truncates, so a result of 999.9 becomes 999.
        return (int) Math.pow(10, (x - marginLeft) * (Math.log10(maxFrequency) - Math.log10(minFrequency)) / (mWidth - marginLeft - marginRight) + Math.log10(minFrequency));
    }

    private float getRelativelyY(float y) {
        // Maps a value to y with maxValue (10) at marginTop, minValue (-10) at the bottom, and 0
        // at the centre.
        return (float) (marginTop + getViewHeight() * (maxValue - y) / (maxValue - minValue));
    }

    private int getValueFromY(float y) {
        // 比值相同
        return (int) (maxValue - (y - marginTop) / getViewHeight() * (maxValue - minValue));
    }

    /**
     * 获取坐标的字
     */
    private String getShowName(int index) {
        int showNum = mEqFreqArray[index];
        if (showNum >= 1000) {
            // Drops the last three digits and adds "k": 1000 becomes "1k", 8000 becomes "8k", and
            // 1500 would also give "1k".
            return String.valueOf(showNum).substring(0, String.valueOf(showNum).length() - 3) + "k";
        } else {
            return String.valueOf(showNum);
        }
    }

    /**
     * 获取坐标的字
     */
    private String getShowHorName(int index) {
        int showNum = mHorizontalEqFreqArray[index];
        if (showNum >= 1000) {
            return String.valueOf(showNum).substring(0, String.valueOf(showNum).length() - 3) + "k";
        } else {
            return String.valueOf(showNum);
        }
    }

    public void setEqSwitchStatus(boolean isOpenStatus) {
        if (isOpenStatus) {
            // Only curveColor changes; drawCurveChart applies it to the curve paint on the next
            // pass, and mPointPaint keeps its earlier color.
            curveColor = ContextCompat.getColor(mContext, R.color.jbl_orange_FE6D1F);
        } else {
            curveColor = ContextCompat.getColor(mContext, R.color.jbl_grey_BCBCBC);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Exact sizes are used only when both dimensions are EXACTLY; otherwise the suggested
        // minimums apply, with screen-based defaults used when those are 0.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
            mHeight = heightSize;
        } else {
            mWidth = getSuggestedMinimumWidth();
            // 未设置时使用默认宽度
            mWidth = mWidth == 0 ? getDefaultWidth() : mWidth;
            mHeight = getSuggestedMinimumHeight();
            mHeight = mHeight == 0 ? getDefaultHeight() : mHeight;
        }
        if (!isDynamicDrawCurve && mEqPointX != null) {
            controlCircles.clear();
            for (int i = 0; i < mEqPointX.length; i++) {
                controlCircles.add(produceCirce(getRelativelyX(mEqPointX[i]), getRelativelyY(mEqPointY[i]), CIRCLE_R));
            }
        }
        Logger.i(TAG, "onMeasure mWidth: " + mWidth + ",mHeight: " + mHeight);
        // 保存尺寸
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 获取默认的宽度大小：屏幕长边减去两侧各20dp
     */
    private int getDefaultWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Long side of the screen minus 20dp on each side.
        return Math.max(outMetrics.widthPixels, outMetrics.heightPixels) - UiUtils.dip2px(mContext, 20) - UiUtils.dip2px(mContext, 20);
    }

    /**
     * 获取默认的高度大小：屏幕短边减去按钮布局高度及上下各10dp
     */
    private int getDefaultHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Short side of the screen minus the button layout height and 10dp above and below.
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels) - mContext.getResources().getDimensionPixelSize(R.dimen.equalizer_button_layout_height) - UiUtils.dip2px(mContext, 10) - UiUtils.dip2px(mContext, 10);
    }

    public void setRange() {
    }

    /**
     * 获取离指定频率X坐标最近的点对应的值
     */
    private int getValueFromFreq(float freq) {
        // Starting at mWidth lets any point inside the view replace the initial candidate. The
        // list must hold at least one point, or get(retPosition) below fails.
        float distance = mWidth;
        int retPosition = 0;
        float newPoint = getRelativelyX(freq);
        for (int position = 0; position < allPointCircles.size(); position++) {
            float newDistance = Math.abs(allPointCircles.get(position).getX() - newPoint);
            if (newDistance < distance) {
                distance = newDistance;
                retPosition = position;
            }
        }
        return getValueFromY(allPointCircles.get(retPosition).getY());
    }

    private CircleModel produceCirce(float x, float y, float radius) {
        CircleModel circleModel = new CircleModel();
        circleModel.setX(x);
        circleModel.setY(y);
        circleModel.setR(radius);
        return circleModel;
    }

    public int dp2px(float dp) {
        // Converts using this view's display density and truncates to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}
