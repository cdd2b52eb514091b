/*
 * Draws a vertical two-handle timeline for a sleep timer and a wake-up alarm, and turns taps and
 * drags on it into step changes. The handles snap to 42 step lines. The sleep step runs from 0 to
 * 8, and the wake step is a step index whose gap from the sleep step gives the wake duration.
 * onMeasure decodes the bitmaps and derives the whole layout from the view size, scaled against a
 * 700 by 1038 reference. onDraw then paints in a fixed order, because later draw helpers read
 * heights and box bounds stored by earlier ones. onTouchEvent tests touches against those stored
 * bounds, changes the steps through the two public setters and reports to the registered listener.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.util.FontUtil;

/**
 * Only the (Context, AttributeSet) constructor exists, so the view is built by layout inflation or
 * by code that passes an attribute set.
 */
public class SleepAssistantView extends View {

    private final Context mContext;

    private static final String TAG = "SleepAssistantView";

    // refresh UI
    private static final int INVALIDATE_UI = 0;

    // clicked in valid areas
    private static final float CLICKED_PADDING = 5F;

    // clicked during
    private static final long CLICK_DURING_TIME = 500L;

    // moved during
    private static final long MOVED_DURING_TIME = 50L;

    // round rectangle corner radius
    private static final int ROUND_RECT_VALUE = 80;

    /**
     * TEXT_PADDING is static and not final. calculatePointXY rescales it from DEFAULT_TEXT_PADDING
     * on every measure, so all instances share the value from the most recent measure. For
     * example, a width of 1400 gives a ratio of 2 and a padding of 30.
     */
    private static float DEFAULT_TEXT_PADDING = 15F;
    private static float TEXT_PADDING = DEFAULT_TEXT_PADDING;

    private static final int ROUND_RECT_TEXT_VALUE = 50;

    private static final int VIBRATOR_TIMER_VALUE = 10;

    /**
     * Sleep steps are bounded to 0..8. The gap test maxProcess - MAX_SLEEP_PROCESS (42 - 8 = 34)
     * decides when the wake handle counts as switched off.
     */
    private static final int MAX_SLEEP_PROCESS = 8;

    /**
     * setCurrentWakeUpProcess rejects wake steps below this value, except for -1.
     */
    private static final int MIN_WAKEUP_PROCESS = 1;

    /**
     * This alpha (123 of 255, a little under half) is applied to the logo bitmap and to the white
     * step lines.
     */
    private static final int TEXT_ALPHA_VALUE = 123;

    private Bitmap mOneBitmap;

    private int oneBitWidth;

    private int oneBitHeight;

    private float topOneImageY;

    private float leftOneImageX;

    private Bitmap mTwoBitmap;

    private Bitmap mTwoOffBitmap;

    private int twoBitWidth;

    private int twoBitHeight;

    private int twoOffBitHeight;

    private float topTwoImageY;

    private float leftTwoImageX;

    private Bitmap audioTackBitmap;

    private int audioTackBitWidth;

    private int audioTackBitHeight;

    private Bitmap batteryLowWarningBitmap;

    private Paint grayPaint;

    private Paint orangePaint;

    private Paint greenPaint;

    private Paint whitePaint;

    private Paint orangeLinePaint;

    private Paint greenLinePaint;

    private TextPaint bigTextBlackPaint;

    private TextPaint smallTextBlackPaint;

    private TextPaint bigTextOrangePaint;

    private TextPaint bigTextGreenPaint;

    private TextPaint smallTextOrangePaint;

    private TextPaint smallTextGreenPaint;

    private TextPaint bigTextNumberBlackPaint;

    private int grayColorId;

    private int greenColorId;

    private int greyColorId;

    private int grey3ColorId;

    private int jblOrangeColorId;

    private RectF rectGray;

    private float grayRectHeight;

    private float orangeRectHeight;

    private float greenRectHeight;

    private float topLineY;

    private float leftLineX;

    private float lineHeight = 20;

    private float lineWidth = 0;

    /**
     * Holds four floats (x0, y0, x1, y1) per line, the layout Canvas.drawLines expects. It is
     * rebuilt on every draw because the line count depends on the current steps.
     */
    private float[] whiteLines;

    private int leftOrangeLineX;

    private int topOrangeLineY;

    private int bottomOrangeLineY;

    private int rightOrangeLineX;

    private float leftRectX;

    private float rightRectX;

    private float topOneTextY;

    private float topTwoTextY;

    private float leftTextX;

    private int leftGreenLineX;

    private int topGreenLineY;

    private int rightGreenLineX;

    private int bottomGreenLineY;

    private float sleepTextRectLeftX;

    private float sleepTextRectTopY;

    private float sleepTextRectRightX;

    private float sleepTextRectBottomY;

    private float wakeupTextRectLeftX;

    private float wakeupTextRectTopY;

    private float wakeupTextRectRightX;

    private float wakeupTextRectBottomY;

    /**
     * Both ratios are static, so every instance sees the ratios of whichever instance measured
     * last. initBitmap reads screen_height_ratio before calculatePointXY updates it during the
     * same onMeasure.
     */
    private static float screen_width_ratio;

    private static float screen_height_ratio;

    /**
     * Default steps. Sleep 3 is 15 minutes. Wake 21 gives a gap of 18, so (18 - 2) / 4 = 4 hours,
     * and the alarm sits 4 h 15 min out.
     */
    private int currentSleepProcess = 3;

    private int currentWakeUpProcess = 21;

    /**
     * Number of step intervals in the track. lineHeight is the usable height divided by this, and
     * maxProcess + 1 (43) is the wake step that means "off".
     */
    private static int maxProcess = 42;

    /**
     * The touch-down point is kept for the whole gesture. ACTION_MOVE measures its offset from
     * here, and ACTION_UP hit-tests with this point rather than the lift point.
     */
    private int beginX;

    private int beginY;

    private Thread movingThread;

    private long endTouchTimes;

    private long beginTouchTimes;

    private long moveTouchTimes;

    /**
     * Number of whole steps already applied in the current drag. A move event applies only the
     * difference from this value, so a continuous drag does not add its full distance again on
     * every event. It is reset on ACTION_DOWN.
     */
    private int movedProcess = 0;

    /**
     * Set once a drag passes the distance and time thresholds. While it is true, ACTION_UP treats
     * the gesture as a drag rather than a tap. resetFlags clears it.
     */
    private boolean isButtonMoving = false;

    private boolean touchInnerImageOne = false;

    private boolean touchInnerImageTwo = false;

    private boolean showLowBattery = false;

    private float largeTextSize = 18.0F;

    private float smallTextSize = 14.0F;

    /**
     * Bottom of the sleep duration box, written by drawSleepAssistantText. drawWakeUpText uses it
     * to keep the wake section below that box, so the sleep text must be drawn first.
     */
    private float sleepTextBottomY;

    /**
     * Colors must be resolved before initPaints, because every paint copies a color field. Bitmaps
     * and geometry wait for onMeasure, since they depend on the view size.
     */
    public SleepAssistantView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initColors();
        initPaints();

    }

    /**
     * Resolves the color resources once into int fields. The paints and
     * drawSleepAssistantText/drawWakeUpText read these fields instead of resources.
     */
    private void initColors() {
        grayColorId = getResources().getColor(R.color.jbl_gray_bg_2);
        greenColorId = getResources().getColor(R.color.green);
        greyColorId = getResources().getColor(R.color.jbl_grey_2);
        grey3ColorId = getResources().getColor(R.color.jbl_grey_2);
        jblOrangeColorId = getResources().getColor(R.color.jbl_orange);
    }

    /**
     * Shape paints come from createPaint with a text size of 0, so the default size is kept. Text
     * paints get their color and fill style here, and FontUtil applies a typeface style per paint.
     * The stroke width of 5 sets the thickness of the orange and green bracket lines.
     */
    private void initPaints() {
        grayPaint = createPaint(grayColorId, Paint.Style.FILL, 0);
        orangePaint = createPaint(jblOrangeColorId, Paint.Style.FILL, 0);
        greenPaint = createPaint(greenColorId, Paint.Style.FILL, 0);

        whitePaint = createPaint(Color.WHITE, Paint.Style.FILL, 0);
        orangeLinePaint = createPaint(jblOrangeColorId, Paint.Style.STROKE, 0);
        orangeLinePaint.setStrokeWidth(5);

        greenLinePaint = createPaint(greenColorId, Paint.Style.STROKE, 0);
        greenLinePaint.setStrokeWidth(5);

        bigTextBlackPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bigTextBlackPaint.setColor(greyColorId);
        bigTextBlackPaint.setStyle(Paint.Style.FILL);

        FontUtil.setOpenStyle(mContext, bigTextBlackPaint, 3);

        bigTextNumberBlackPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bigTextNumberBlackPaint.setColor(greyColorId);
        bigTextNumberBlackPaint.setStyle(Paint.Style.FILL);

        FontUtil.setOpenStyle(mContext, bigTextNumberBlackPaint, 0);

        smallTextBlackPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        smallTextBlackPaint.setColor(grey3ColorId);
        smallTextBlackPaint.setStyle(Paint.Style.FILL);

        FontUtil.setOpenStyle(mContext, smallTextBlackPaint, 6);

        bigTextOrangePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bigTextOrangePaint.setColor(jblOrangeColorId);
        bigTextOrangePaint.setStyle(Paint.Style.FILL);
        FontUtil.setOpenStyle(mContext, bigTextOrangePaint, 0);

        bigTextGreenPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        bigTextGreenPaint.setColor(greenColorId);
        bigTextGreenPaint.setStyle(Paint.Style.FILL);
        FontUtil.setOpenStyle(mContext, bigTextGreenPaint, 0);

        smallTextOrangePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        smallTextOrangePaint.setColor(jblOrangeColorId);
        smallTextOrangePaint.setStyle(Paint.Style.FILL);
        FontUtil.setOpenStyle(mContext, smallTextOrangePaint, 6);

        smallTextGreenPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        smallTextGreenPaint.setColor(greenColorId);
        smallTextGreenPaint.setStyle(Paint.Style.FILL);

        FontUtil.setOpenStyle(mContext, smallTextGreenPaint, 6);
    }


    /**
     * Each handle bitmap is decoded with inSampleSize = (int) (1 / screen_height_ratio). A
     * previous height of 519 (ratio 0.5) decodes at half size, while heights of 1038 or more give
     * 0 or 1, which BitmapFactory treats as no subsampling. It runs before calculatePointXY, which
     * needs the decoded widths and heights.
     */
    private void initBitmap() {
        BitmapFactory.Options oneOptions = new BitmapFactory.Options();
        oneOptions.inSampleSize = (int) (1.0F / screen_height_ratio);
        mOneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sleep_timer_image, oneOptions);

        BitmapFactory.Options twoOptions = new BitmapFactory.Options();
        twoOptions.inSampleSize = (int) (1.0F / screen_height_ratio);
        mTwoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wake_up_image, twoOptions);

        BitmapFactory.Options twoOffOptions = new BitmapFactory.Options();
        twoOffOptions.inSampleSize = (int) (1.0F / screen_height_ratio);
        mTwoOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.silent_now_off, twoOffOptions);

        BitmapFactory.Options audioOptions = new BitmapFactory.Options();
        audioOptions.inSampleSize = (int) (1.0F / screen_height_ratio);
        audioTackBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.audio_track_logo, audioOptions);

        // The warning icon is decoded without sampling options, so it keeps its full resource
        // size.
        batteryLowWarningBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.battery_low_warning);

        // Sizes are copied only for bitmaps that decoded. If a decode returns null, its size
        // fields keep their earlier values (0 on first use).
        if (mOneBitmap != null) {
            oneBitWidth = mOneBitmap.getWidth();
            oneBitHeight = mOneBitmap.getHeight();
        }

        if (mTwoBitmap != null) {
            twoBitWidth = mTwoBitmap.getWidth();
            twoBitHeight = mTwoBitmap.getHeight();
        }

        if (mTwoOffBitmap != null) {
            twoOffBitHeight = mTwoOffBitmap.getHeight();
        }

        if (audioTackBitmap != null) {
            audioTackBitWidth = audioTackBitmap.getWidth();
            audioTackBitHeight = audioTackBitmap.getHeight();
        }
    }

    /**
     * Each measure reloads the bitmaps and then recomputes every layout coordinate from the size
     * taken from the measure specs. The view always claims exactly that size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        initBitmap();
        calculatePointXY(width, height);
        setMeasuredDimension(width, height);
        Logger.d(TAG, " onMeasure. width: " + width + " height: " + height + " screen_ratio: " + screen_height_ratio + " screen_width_ratio: " + screen_width_ratio);
    }

    /**
     * Draw order matters for the visuals and for data. The green rect goes under the orange one,
     * drawOrangeRect/drawGreenRect set the heights that the lines and text read, drawOrangeLine
     * sets bottomOrangeLineY for drawGreenLine, and drawSleepAssistantText sets sleepTextBottomY
     * for drawWakeUpText.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        drawGrayRect(canvas);
        drawGreenRect(canvas);
        drawOrangeRect(canvas);
        drawWriteLines(canvas);
        drawMusicLogo(canvas);
        drawImageOne(canvas);
        drawImageTwo(canvas);
        drawOrangeLine(canvas);
        drawGreenLine(canvas);
        drawSleepAssistantText(canvas);
        drawWakeUpText(canvas);
        Logger.d(TAG, " onDraw. ");
    }

    /**
     * Centers the logo horizontally over image one (image center minus half the logo width) at a
     * fixed y of 20, drawn at the shared partial alpha.
     */
    private void drawMusicLogo(Canvas canvas) {
        float retLeftX = leftOneImageX + oneBitWidth * 0.5F - audioTackBitWidth * 0.5F;
        Paint paint = new Paint();
        paint.setAlpha(TEXT_ALPHA_VALUE);
        canvas.drawBitmap(audioTackBitmap, retLeftX, 20, paint);
    }

    /**
     * rectGray spans the full view height between leftRectX and rightRectX, forming the background
     * track that the colored fills cover from the top.
     */
    private void drawGrayRect(Canvas canvas) {
        canvas.drawRoundRect(rectGray, ROUND_RECT_VALUE, ROUND_RECT_VALUE, grayPaint);
    }

    /**
     * The orange fill runs from the top to the vertical middle of the sleep handle, so its height
     * follows the sleep step. drawOrangeLine, the text layout and touch handling read the stored
     * orangeRectHeight.
     */
    private void drawOrangeRect(Canvas canvas) {
        orangeRectHeight = topOneImageY + oneBitHeight * 0.5F;
        RectF retOrange = new RectF(leftRectX, 0, rightRectX, orangeRectHeight);
        canvas.drawRoundRect(retOrange, ROUND_RECT_VALUE, ROUND_RECT_VALUE, orangePaint);
    }

    /**
     * The green fill ends at the middle of the wake handle. It is drawn before the orange fill, so
     * only the part below the sleep handle stays visible.
     */
    private void drawGreenRect(Canvas canvas) {
        greenRectHeight = topTwoImageY + twoBitHeight * 0.5F;
        RectF retGreen = new RectF(leftRectX, 0, rightRectX, greenRectHeight);
        canvas.drawRoundRect(retGreen, ROUND_RECT_VALUE, ROUND_RECT_VALUE, greenPaint);
    }

    /**
     * The line array is rebuilt before drawing, so tick marks always match the current steps.
     */
    private void drawWriteLines(Canvas canvas) {
        calculateWhiteLines();
        whitePaint.setAlpha(TEXT_ALPHA_VALUE);
        canvas.drawLines(whiteLines, whitePaint);
    }


    private void drawImageOne(Canvas canvas) {
        canvas.drawBitmap(mOneBitmap, leftOneImageX, topOneImageY, null);
    }

    /**
     * A gap above 34 steps (for example wake 43 with any sleep step from 0 to 8) shows the "off"
     * bitmap in place of the normal wake handle.
     */
    private void drawImageTwo(Canvas canvas) {
        if ((currentWakeUpProcess - currentSleepProcess) > (maxProcess - MAX_SLEEP_PROCESS)) {
            canvas.drawBitmap(mTwoOffBitmap, leftTwoImageX, topTwoImageY, null);
        } else {
            canvas.drawBitmap(mTwoBitmap, leftTwoImageX, topTwoImageY, null);
        }
    }

    /**
     * Draws a vertical bracket line beside the orange fill, from y 0 to the fill height, with
     * short horizontal serifs at both ends.
     */
    private void drawOrangeLine(Canvas canvas) {
        topOrangeLineY = 0;
        bottomOrangeLineY = (int) orangeRectHeight;

        float left = leftOrangeLineX;
        float top = topOrangeLineY;

        float right = rightOrangeLineX;
        float bottom = bottomOrangeLineY;

        canvas.drawLine(left, top, right, bottom, orangeLinePaint);

        // The serifs start one offset left of the line and reach 8 offsets to its right. At width
        // 700 the offset is 2 px, so each serif spans x - 2 to x + 16.
        float offset = screen_width_ratio * 2;
        canvas.drawLine(left - offset, top + offset, left + MAX_SLEEP_PROCESS * offset, top + offset, orangeLinePaint);
        canvas.drawLine(left - offset, bottom - offset, left + MAX_SLEEP_PROCESS * offset, bottom - offset, orangeLinePaint);
    }

    /**
     * The green bracket starts 20 px (height-scaled) below the orange bracket's bottom, so
     * drawOrangeLine must run first in the same frame. It ends at the green fill height.
     */
    private void drawGreenLine(Canvas canvas) {
        topGreenLineY = (int) (bottomOrangeLineY + 20 * screen_height_ratio);
        bottomGreenLineY = (int) greenRectHeight;

        float left = leftGreenLineX;
        float top = topGreenLineY;

        float right = rightGreenLineX;
        float bottom = bottomGreenLineY;

        float offset = screen_width_ratio * 2;
        canvas.drawLine(left, top, right, bottom, greenLinePaint);

        canvas.drawLine(left - offset, top + offset, left + MAX_SLEEP_PROCESS * offset, top + offset, greenLinePaint);
        canvas.drawLine(left - offset, bottom - offset, left + MAX_SLEEP_PROCESS * offset, bottom - offset, greenLinePaint);
    }

    /**
     * Draws the sleep section: a title, then a gray rounded box holding the duration as a large
     * orange number followed by a smaller unit. The box bounds are stored for tap detection in
     * onTouchEvent.
     */
    private void drawSleepAssistantText(Canvas canvas) {
        String textSilentTimers = getResources().getString(R.string.sleep_timer_msg);
        Rect retTv = new Rect();
        Rect retSmallTv = new Rect();

        bigTextOrangePaint.getTextBounds(textSilentTimers, 0, textSilentTimers.length(), retTv);
        smallTextBlackPaint.setColor(grey3ColorId);
        smallTextBlackPaint.getTextBounds(textSilentTimers, 0, textSilentTimers.length(), retSmallTv);

        // When the orange area is taller than three title heights plus padding, the title is
        // centered vertically. Otherwise it sits one text height from the top.
        if (orangeRectHeight > (retTv.height() + TEXT_PADDING) * 3) {
            topOneTextY = TEXT_PADDING + (orangeRectHeight - (retTv.height() + TEXT_PADDING) * 2) * 0.5F;
        } else {
            topOneTextY = retTv.height();
        }

        float beginX = leftTextX;
        float beginOneY = topOneTextY;
        Logger.d(TAG, " drawSleepAssistantText. beginX " + beginX + " beginOneY " + beginOneY + " currentSleepProcess: " + currentSleepProcess);
        int hoursNum = 0;
        int miniNum = 0;

        String currentSleepText;

        // Steps map to time as follows: 0 is "sleep now", steps 1 and 2 are 5 and 10 minutes, and
        // higher steps are 15-minute units after the first 2 steps. Step 3 is 15 min, step 6 is
        // (4/4 = 1) 1 hour, and step 8 is 6/4 = 1 h with 6%4 = 2 giving 30 min, so 1 h 30 min.
        if (currentSleepProcess > 0) {
            if (currentSleepProcess > 2) {
                hoursNum = ((currentSleepProcess - 2) / 4);
                miniNum = ((currentSleepProcess - 2) % 4) * 15;
                if ((hoursNum > 0 && miniNum > 0)) {
                    currentSleepText = hoursNum + " " + getResources().getString(R.string.hour) + " " + miniNum + " " + getResources().getString(R.string.min);
                } else if ((hoursNum == 0 && miniNum > 0)) {
                    currentSleepText = miniNum + " " + getResources().getString(R.string.min);
                } else if ((hoursNum > 0) && (miniNum == 0)) {
                    currentSleepText = hoursNum + " " + getResources().getString(R.string.hour);
                } else {
                    Logger.d(TAG, "Invalid data, hoursNum: " + hoursNum + " miniNum: " + miniNum);
                    currentSleepText = "";
                }
            } else {
                currentSleepText = (5 * currentSleepProcess) + " " + getResources().getString(R.string.min);
            }
        } else {
            currentSleepText = getResources().getString(R.string.sleep_now);
        }
        Logger.d(TAG, "hoursNum: " + hoursNum + " miniNum: " + miniNum);
        canvas.drawText(textSilentTimers, beginX, beginOneY, bigTextBlackPaint);
        // Moves the box top half a small-text height below the title baseline.
        beginOneY += (retSmallTv.height() / 2);
        Logger.d(TAG, " drawSleepAssistantText. retSmallTv.left " + retSmallTv.left + " retSmallTv.top: " + retSmallTv.top + " retSmallTv.right: " + retSmallTv.right + " retSmallTv.bottom: "
                + retSmallTv.bottom + " height: " + retSmallTv.height());

        // retTv is reused for the duration text. Its right edge sets the box width, with 4
        // paddings split around the text.
        bigTextOrangePaint.getTextBounds(currentSleepText, 0, currentSleepText.length(), retTv);

        // Box height is two text heights plus two paddings.
        float rightX = 4 * TEXT_PADDING + beginX + retTv.right;
        float bottomY = beginOneY + retTv.height() * 2 + 2 * TEXT_PADDING;

        // Stores the box bounds for onTouchEvent and drawWakeUpText. They are only valid after at
        // least one draw.
        sleepTextBottomY = bottomY;
        sleepTextRectLeftX = beginX;
        sleepTextRectBottomY = bottomY;
        sleepTextRectRightX = rightX;
        sleepTextRectTopY = beginOneY;

        RectF rectF = new RectF(beginX, beginOneY, rightX, bottomY);

        Logger.d(TAG, " drawSleepAssistantText. smallTextSize: " + smallTextSize + " largeTextSize: " + largeTextSize + "TEXT_PADDING: " + TEXT_PADDING);

        canvas.drawRoundRect(rectF, ROUND_RECT_TEXT_VALUE, ROUND_RECT_TEXT_VALUE, grayPaint);

        // The box top plus (2h + 2p + h) / 2 gives a baseline of top + 1.5h + p, which vertically
        // centers the single text line inside the box.
        beginOneY += (bottomY - beginOneY + retTv.height()) / 2;
        bigTextOrangePaint.setColor(jblOrangeColorId);

        if (currentSleepProcess > 0) {
            Rect retTvTemp = new Rect();
            if (currentSleepProcess > 2) {

                if ((hoursNum > 0 && miniNum > 0)) {
                    Rect retTvHour = new Rect();
                    // Appending "1" to the number before measuring makes the unit start one digit
                    // width after the number, which leaves a small gap between them.
                    String hoursNumText = hoursNum + "1";
                    bigTextOrangePaint.getTextBounds(hoursNumText, 0, hoursNumText.length(), retTvHour);
                    canvas.drawText(String.valueOf(hoursNum), beginX + 2 * TEXT_PADDING, beginOneY, bigTextOrangePaint);

                    canvas.drawText(getResources().getString(R.string.hour), beginX + 2 * TEXT_PADDING + retTvHour.right, beginOneY, smallTextOrangePaint);

                    Rect retTvText = new Rect();
                    // The gap before the minutes number is measured on the plural hours string,
                    // although the singular hour string is drawn.
                    smallTextOrangePaint.getTextBounds(getResources().getString(R.string.hours), 0, getResources().getString(R.string.hours).length(), retTvText);

                    canvas.drawText(String.valueOf(miniNum), beginX + 2 * TEXT_PADDING + retTvHour.right + retTvText.right, beginOneY, bigTextOrangePaint);

                    Rect retTvHourInt = new Rect();
                    String miniNumText = miniNum + "1";
                    bigTextOrangePaint.getTextBounds(miniNumText, 0, miniNumText.length(), retTvHourInt);

                    canvas.drawText(getResources().getString(R.string.min), beginX + 2 * TEXT_PADDING + retTvHour.right + retTvText.right + retTvHourInt.right, beginOneY, smallTextOrangePaint);
                } else if ((hoursNum > 0)) {
                    String hoursNumText = String.valueOf(hoursNum);
                    bigTextOrangePaint.getTextBounds(hoursNumText, 0, hoursNumText.length(), retTvTemp);
                    canvas.drawText(String.valueOf(hoursNum), beginX + 2 * TEXT_PADDING, beginOneY, bigTextOrangePaint);

                    canvas.drawText(getResources().getString(R.string.hour), beginX + 2 * TEXT_PADDING + retTvTemp.right, beginOneY, smallTextOrangePaint);
                } else if ((miniNum > 0)) {
                    // Only the measurement uses tempIntValue. The number drawn is miniNum.
                    int tempIntValue = (currentSleepProcess - 2) * 15;
                    String tempIntValueText = tempIntValue + "1";
                    bigTextOrangePaint.getTextBounds(tempIntValueText, 0, tempIntValueText.length(), retTvTemp);
                    canvas.drawText(String.valueOf(miniNum), beginX + 2 * TEXT_PADDING, beginOneY, bigTextOrangePaint);

                    canvas.drawText(getResources().getString(R.string.min), beginX + 2 * TEXT_PADDING + retTvTemp.right, beginOneY, smallTextOrangePaint);
                }
            } else {
                String minText = currentSleepProcess * 5 + "1";
                bigTextOrangePaint.getTextBounds(minText, 0, minText.length(), retTvTemp);
                canvas.drawText(String.valueOf(currentSleepProcess * 5), beginX + 2 * TEXT_PADDING, beginOneY, bigTextOrangePaint);

                canvas.drawText(getResources().getString(R.string.min), beginX + 2 * TEXT_PADDING + retTvTemp.right, beginOneY, smallTextOrangePaint);
            }
        } else {
            canvas.drawText(currentSleepText, beginX + 2 * TEXT_PADDING, beginOneY, bigTextOrangePaint);
        }

    }

    /**
     * Draws the wake section below the sleep box: a title, a gray box with the wake duration in
     * green or an "until manually off" message, an optional low-battery warning, and at the bottom
     * either the alarm-off text or the time until the alarm rings.
     */
    private void drawWakeUpText(Canvas canvas) {
        String textSilentTimers = getResources().getString(R.string.silent_now_session);

        String silentNowTimerMsg = getResources().getString(R.string.silent_now_timer_msg);

        Rect retTv = new Rect();
        Rect retTv_silentTimerMsg = new Rect();
        bigTextBlackPaint.getTextBounds(textSilentTimers, 0, textSilentTimers.length(), retTv);

        smallTextBlackPaint.getTextBounds(silentNowTimerMsg, 0, silentNowTimerMsg.length(), retTv_silentTimerMsg);
        // Centers the title block in the green area below the orange fill when there is room for
        // three title heights plus padding. Otherwise no extra offset is added.
        if ((greenRectHeight - orangeRectHeight) > (retTv.height() + TEXT_PADDING) * 3) {
            topTwoTextY = (greenRectHeight - orangeRectHeight - (retTv.height() + TEXT_PADDING) * 3) * 0.5F;
        } else {
            topTwoTextY = 0;
        }

        float beginX = leftTextX;
        float beginTwoY = topTwoTextY + topGreenLineY + retTv.height() + TEXT_PADDING;
        // Keeps the wake title at least one text height below the sleep box, even when the green
        // bracket starts higher.
        if (beginTwoY < sleepTextBottomY + retTv.height()) {
            beginTwoY = sleepTextBottomY + retTv.height();
        }
        smallTextBlackPaint.setColor(grey3ColorId);

        canvas.drawText(textSilentTimers, beginX, beginTwoY, bigTextBlackPaint);

        int hoursNum = 0;
        int miniNum = 0;
        beginX = leftTextX;

        beginTwoY = beginTwoY + TEXT_PADDING;

        float bottomYTwo = beginTwoY + 2 * TEXT_PADDING + retTv.height() * 2;

        String currentSleepText;

        // The duration is derived from the gap between the handles, with the same mapping as the
        // sleep text. For example, gap 18 gives 16/4 = 4 hours and 0 minutes, and gap 2 gives 10
        // minutes.
        if ((currentWakeUpProcess - currentSleepProcess) > 2) {
            hoursNum = ((currentWakeUpProcess - 2 - currentSleepProcess) / 4);
            miniNum = ((currentWakeUpProcess - 2 - currentSleepProcess) % 4) * 15;

        } else {
            hoursNum = 0;
            miniNum = (currentWakeUpProcess - currentSleepProcess) * 5;
        }

        // Gaps up to 34 show a duration. Larger gaps switch to the manual-off text.
        if ((currentWakeUpProcess - currentSleepProcess) <= (maxProcess - MAX_SLEEP_PROCESS)) {
            if (miniNum > 0) {
                if (hoursNum > 0) {
                    currentSleepText = hoursNum + " " + getResources().getString(R.string.hours) + " " + miniNum + " " + getResources().getString(R.string.min);
                } else {
                    currentSleepText = miniNum + " " + getResources().getString(R.string.min);
                }
            } else {
                currentSleepText = hoursNum + " " + getResources().getString(R.string.hours);
            }
        } else {
            currentSleepText = getResources().getString(R.string.till_manually_off);
        }

        Rect retTv2 = new Rect();
        bigTextOrangePaint.getTextBounds(currentSleepText, 0, currentSleepText.length(), retTv2);
        // Box width is four paddings plus the right edge of the duration text measured with the
        // big paint. The bounds are stored for tap detection.
        float rightX = 4 * TEXT_PADDING + leftTextX + retTv2.right;
        wakeupTextRectLeftX = leftTextX;
        wakeupTextRectRightX = rightX;
        wakeupTextRectTopY = beginTwoY;
        wakeupTextRectBottomY = bottomYTwo;

        // Baseline is centered in the box with the same formula as the sleep box.
        beginTwoY += (bottomYTwo - beginTwoY + retTv.height()) / 2;
        RectF retRectF = new RectF(wakeupTextRectLeftX, wakeupTextRectTopY, wakeupTextRectRightX, wakeupTextRectBottomY);
        float bottomY = beginTwoY + 2 * TEXT_PADDING;

        if ((currentWakeUpProcess - currentSleepProcess) <= (maxProcess - MAX_SLEEP_PROCESS)) {
            canvas.drawRoundRect(retRectF, ROUND_RECT_TEXT_VALUE, ROUND_RECT_TEXT_VALUE, grayPaint);

            if (miniNum > 0) {
                if (hoursNum > 0) {
                    Rect retTvHour = new Rect();
                    String hoursNumText = " " + hoursNum;
                    bigTextGreenPaint.getTextBounds(hoursNumText, 0, (hoursNum + "1").length(), retTvHour);
                    canvas.drawText(hoursNum + " ", beginX + 2 * TEXT_PADDING, beginTwoY, bigTextGreenPaint);
                    canvas.drawText(getResources().getString(R.string.hours), beginX + 2 * TEXT_PADDING + retTvHour.right, beginTwoY, smallTextGreenPaint);

                    Rect retTvText = new Rect();
                    smallTextGreenPaint.getTextBounds(getResources().getString(R.string.hours) + " ", 0, (getResources().getString(R.string.hours) + " ").length(), retTvText);
                    canvas.drawText(" " + miniNum + " ", beginX + 2 * TEXT_PADDING + retTvHour.right + retTvText.right, beginTwoY, bigTextGreenPaint);

                    Rect retTvHourInt = new Rect();
                    bigTextGreenPaint.getTextBounds((miniNum + "1"), 0, (miniNum + "1").length(), retTvHourInt);
                    canvas.drawText(getResources().getString(R.string.min), beginX + 2 * TEXT_PADDING + retTvHour.right + retTvText.right + retTvHourInt.right, beginTwoY, smallTextGreenPaint);
                } else {
                    Rect retTvHourInt = new Rect();
                    bigTextGreenPaint.getTextBounds((miniNum + "1"), 0, (miniNum + "1").length(), retTvHourInt);
                    canvas.drawText(String.valueOf(miniNum), beginX + 2 * TEXT_PADDING, beginTwoY, bigTextGreenPaint);
                    canvas.drawText(getResources().getString(R.string.min), beginX + 2 * TEXT_PADDING + retTvHourInt.right, beginTwoY, smallTextGreenPaint);
                }
            } else {
                Rect retTvTemp = new Rect();
                bigTextOrangePaint.getTextBounds(hoursNum + "1", 0, (hoursNum + "1").length(), retTvTemp);
                canvas.drawText(String.valueOf(hoursNum), beginX + 2 * TEXT_PADDING, beginTwoY, bigTextGreenPaint);

                canvas.drawText(getResources().getString(R.string.hours), beginX + 2 * TEXT_PADDING + retTvTemp.right, beginTwoY, smallTextGreenPaint);
            }
        } else {
            // The manual-off message is wrapped to half the canvas width with StaticLayout. Its
            // box is sized to the wrapped text plus padding, and bottomY moves below it so the
            // content that follows clears the taller box.
            if (currentSleepText.equals(getResources().getString(R.string.till_manually_off))) {
                StaticLayout layout = new StaticLayout(currentSleepText, bigTextGreenPaint, canvas.getWidth() / 2, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                RectF tillManuallyRect = new RectF(wakeupTextRectLeftX, wakeupTextRectTopY, wakeupTextRectLeftX + layout.getWidth() + 2 * TEXT_PADDING, wakeupTextRectTopY + layout.getHeight() + 2 * TEXT_PADDING);
                canvas.save();
                canvas.drawRoundRect(tillManuallyRect, ROUND_RECT_TEXT_VALUE, ROUND_RECT_TEXT_VALUE, grayPaint);
                canvas.translate(wakeupTextRectLeftX + TEXT_PADDING, wakeupTextRectTopY + TEXT_PADDING);
                layout.draw(canvas);
                canvas.restore();
                bottomY = wakeupTextRectTopY + layout.getHeight() + 3 * TEXT_PADDING;
            } else {
                canvas.drawRoundRect(retRectF, ROUND_RECT_TEXT_VALUE, ROUND_RECT_TEXT_VALUE, grayPaint);

                canvas.drawText(currentSleepText, beginX + 2 * TEXT_PADDING, beginTwoY, bigTextGreenPaint);
            }
        }

        // bigOneY is the baseline area for the alarm summary. It starts at the green bracket
        // bottom and is pushed down by the checks below so it never overlaps the content above.
        float bigOneY = bottomGreenLineY;

        StaticLayout layout = new StaticLayout(getResources().getString(R.string.wake_up_low_battery_msg), smallTextBlackPaint, canvas.getWidth() / 2, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

        // The low-battery warning goes just below the wake box: the icon first, then the message
        // wrapped at half the canvas width, drawn in orange through translate between save and
        // restore.
        if (showLowBattery) {
            if (bigOneY <= bottomY + retTv.height() + 2 * TEXT_PADDING) {
                bigOneY = bottomY + retTv.height() + 2 * TEXT_PADDING;
            }

            canvas.save();
            float batteryWidth = batteryLowWarningBitmap.getWidth();
            float batteryHeight = batteryLowWarningBitmap.getHeight();

            smallTextBlackPaint.setColor(jblOrangeColorId);

            canvas.drawBitmap(batteryLowWarningBitmap, beginX, bottomY + TEXT_PADDING, null);
            canvas.translate(beginX + batteryWidth + TEXT_PADDING * screen_width_ratio, bottomY + batteryHeight / 4);
            layout.draw(canvas);
            canvas.restore();
        }

        // smallTextBlackPaint is shared and was switched to orange for the warning, so its gray is
        // restored before the remaining text.
        smallTextBlackPaint.setColor(grey3ColorId);

        if (showLowBattery) {
            // The summary is pushed below the wrapped warning text when it is shown. Without the
            // warning, the same clearance is measured from the wake box baseline.
            if (bigOneY <= bottomY + layout.getHeight() + retTv.height() + 2 * TEXT_PADDING) {
                bigOneY = bottomY + layout.getHeight() + retTv.height() + 2 * TEXT_PADDING;
            }
        }

        if (!showLowBattery) {
            if (bigOneY <= beginTwoY + layout.getHeight() + retTv.height() + 2 * TEXT_PADDING) {
                bigOneY = beginTwoY + layout.getHeight() + retTv.height() + 2 * TEXT_PADDING;
            }
        }

        // In the off state there is no alarm time, so the alarm-off label and the wrapped turn-off
        // instruction are drawn instead. The instruction is placed above bigOneY by its own
        // height.
        if (currentWakeUpProcess - currentSleepProcess > (maxProcess - MAX_SLEEP_PROCESS)) {
            canvas.drawText(getResources().getString(R.string.alarm_off), beginX, bigOneY + retTv.height(), smallTextBlackPaint);

            String turnOffAlarm = getResources().getString(R.string.turn_off_alarm);

            StaticLayout turnOffAlarmLayout = new StaticLayout(turnOffAlarm, bigTextBlackPaint, canvas.getWidth() / 2, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

            canvas.translate(beginX, bigOneY - turnOffAlarmLayout.getHeight() - TEXT_PADDING);

            turnOffAlarmLayout.draw(canvas);

            canvas.save();

            canvas.restore();

        } else {
            // Computes the time from now until the alarm, which is sleep time plus wake duration.
            // If sleep is 2 (10 min) and wake is 6, the gap is 4, so (4 - 2) / 4 = 0 h and (2 % 4)
            // * 15 + 10 = 40 min.
            int temHourP1 = 0;
            int temMinuteP1 = 0;
            if (currentSleepProcess <= 2) {
                if (currentWakeUpProcess - currentSleepProcess > 2) {
                    temHourP1 = (currentWakeUpProcess - currentSleepProcess - 2) / 4;

                    temMinuteP1 = (currentWakeUpProcess - currentSleepProcess - 2) % 4 * 15 + currentSleepProcess * 5;

                } else {
                    temHourP1 = 0;
                    temMinuteP1 = (currentWakeUpProcess - currentSleepProcess) * 5 + currentSleepProcess * 5;

                }
            } else {
                // When sleep is above 2, the total collapses to wake - 4 quarter-hour units after
                // one hour's worth of 5-minute steps. Wake 21 gives 17/4 = 4 h and 17%4 = 1, so 15
                // min.
                if (currentWakeUpProcess - currentSleepProcess > 2) {
                    temHourP1 = (currentWakeUpProcess - 4) / 4;

                    temMinuteP1 = (currentWakeUpProcess - 4) % 4 * 15;

                } else {
                    // With a small gap (at most 2 steps), the 5-minute wake steps are added to the
                    // sleep minutes. Sleep 3 and wake 4 give 0 h and 5 + 15 = 20 min.
                    temHourP1 = (currentSleepProcess - 2) / 4;

                    temMinuteP1 = (currentWakeUpProcess - currentSleepProcess) * 5 + (currentSleepProcess - 2) % 4 * 15;
                }
            }

            // Chooses "h min", "min" or "h" layouts. Each number is measured with a trailing "1"
            // or space to place the unit after it.
            if (temMinuteP1 > 0) {
                if (temHourP1 > 0) {
                    Rect retTvHour = new Rect();
                    bigTextNumberBlackPaint.getTextBounds(" " + temHourP1, 0, (temHourP1 + "1").length(), retTvHour);
                    canvas.drawText(temHourP1 + " ", beginX, bigOneY - TEXT_PADDING, bigTextNumberBlackPaint);

                    canvas.drawText(getResources().getString(R.string.hours), retTvHour.right + beginX, bigOneY - TEXT_PADDING, smallTextBlackPaint);

                    Rect retTvText = new Rect();
                    smallTextBlackPaint.getTextBounds(getResources().getString(R.string.hours) + " ", 0, (getResources().getString(R.string.hours) + " ").length(), retTvText);
                    canvas.drawText(" " + temMinuteP1 + " ", retTvHour.right + beginX + retTvText.right, bigOneY - TEXT_PADDING, bigTextNumberBlackPaint);

                    Rect retTvHourInt = new Rect();
                    bigTextNumberBlackPaint.getTextBounds((temMinuteP1 + "1"), 0, (temMinuteP1 + "1").length(), retTvHourInt);
                    canvas.drawText(getResources().getString(R.string.min), retTvText.right + beginX + retTvHour.right + retTvHourInt.right, bigOneY - TEXT_PADDING, smallTextBlackPaint);
                } else {
                    Rect retTvHourInt = new Rect();
                    bigTextBlackPaint.getTextBounds((temMinuteP1 + " "), 0, (temMinuteP1 + " ").length(), retTvHourInt);
                    canvas.drawText(String.valueOf(temMinuteP1), beginX, bigOneY - TEXT_PADDING, bigTextBlackPaint);
                    canvas.drawText(" " + getResources().getString(R.string.min), retTvHourInt.right + beginX, bigOneY - TEXT_PADDING, smallTextBlackPaint);
                }
            } else {
                Rect retTvHourInt = new Rect();
                bigTextNumberBlackPaint.getTextBounds((temHourP1 + " "), 0, (temHourP1 + " ").length(), retTvHourInt);
                canvas.drawText(String.valueOf(temHourP1), beginX, bigOneY - TEXT_PADDING, bigTextNumberBlackPaint);
                canvas.drawText(" " + getResources().getString(R.string.hours), retTvHourInt.right + beginX, bigOneY - TEXT_PADDING, smallTextBlackPaint);
            }
            // The ringing label sits one text height below bigOneY, under the time, which is drawn
            // at bigOneY - padding.
            canvas.drawText(getResources().getString(R.string.alarm_ringing), beginX, bigOneY + retTv.height(), smallTextBlackPaint);
        }
    }

    /**
     * Builds one horizontal tick per step from the top of the track down to the wake step: wake +
     * 1 lines, so wake 21 gives 22. In the off state the ticks run to maxProcess + 3 (45).
     */
    private void calculateWhiteLines() {
        int areasNum = currentWakeUpProcess + 1;
        if (currentWakeUpProcess - currentSleepProcess > maxProcess - MAX_SLEEP_PROCESS) {
            areasNum = maxProcess + 3;
        }
        int lineCount = areasNum;
        // When the handles are adjacent, three extra ticks are drawn below the wake step.
        if (currentWakeUpProcess == currentSleepProcess + 1) {
            lineCount += 3;
        }

        // calculate the white lines count
        whiteLines = new float[lineCount * 4];

        // calculate the white lines points
        for (int i = 0; i < lineCount; i++) {
            whiteLines[i * 4] = leftLineX;
            whiteLines[i * 4 + 1] = topLineY + i * lineHeight;

            whiteLines[i * 4 + 2] = leftLineX + lineWidth;
            whiteLines[i * 4 + 3] = topLineY + i * lineHeight;
        }
    }

    /**
     * Derives every position from the view size and the bitmap sizes. It must run after
     * initBitmap, and it sets the handle positions through calculateOneImageY/calculateTwoImageY,
     * which need topLineY and lineHeight set just before them.
     */
    private void calculatePointXY(int width, int height) {
        Logger.d(TAG, " calculatePointXY. ");

        // Scale factors against a 700 x 1038 layout. A 1400 x 2076 view gives 2.0 for both.
        screen_width_ratio = width / 700F;
        screen_height_ratio = (float) height / 1038F;

        grayRectHeight = height;
        TEXT_PADDING = DEFAULT_TEXT_PADDING * screen_width_ratio;

        // The bracket lines sit 10% of the width plus one handle width plus 20 scaled px from the
        // left. Every text x position derives from this.
        leftOrangeLineX = (int) (width * 0.1 + oneBitWidth + 20 * screen_width_ratio);

        whitePaint.setStrokeWidth(5);
        leftOneImageX = 0.5F * oneBitWidth;

        leftTwoImageX = 0.5F * twoBitWidth;

        // The track starts at 0.7 handle widths from the left and is 0.6 handle widths wide. Ticks
        // cover its middle 40%, starting 30% in.
        leftRectX = oneBitWidth * 0.2F + leftOneImageX;

        rightRectX = oneBitWidth * 0.6F + leftRectX;

        lineWidth = (rightRectX - leftRectX) * 0.4F;

        leftLineX = leftRectX + (rightRectX - leftRectX) * 0.3F;

        // Ticks start 40 px below the logo's height, so the logo occupies the space above the
        // first tick.
        topLineY = audioTackBitHeight + 40;

        // Step spacing divides the height left after the logo area, the wake handle and 25 px by
        // 42 steps. Drag distance is converted to steps with the same value.
        lineHeight = (grayRectHeight - topLineY - twoBitHeight - 25) / (maxProcess);

        calculateOneImageY();

        calculateTwoImageY();

        rightOrangeLineX = leftOrangeLineX;

        leftGreenLineX = leftOrangeLineX;

        rightGreenLineX = leftOrangeLineX;

        leftTextX = leftOrangeLineX + TEXT_PADDING + 20 * screen_width_ratio;

        rectGray = new RectF(leftRectX, 0, rightRectX, grayRectHeight);
    }


    /**
     * Only logs. Layout is computed in onMeasure, not here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger.d(TAG, "onSizeChanged , w = " + w + " , h = " + h + " , mBitWidth = " + oneBitHeight + " , mBitHeight = " + oneBitHeight);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Consumes every event. While the view has focus, touches are swallowed without changing any
     * state.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        Logger.d(TAG, "onTouchEvent, isFocused: " + isFocused());

        if (isFocused()) {
            Logger.d(TAG, "onTouchEvent, isFocused");
            return true;
        }

        switch (event.getAction()) {
            // ACTION_DOWN records the start point and time, clears the drag state and decides
            // which handle, if any, the gesture grabs.
            case MotionEvent.ACTION_DOWN:
                beginX = x;
                beginY = y;
                beginTouchTimes = System.currentTimeMillis();
                movedProcess = 0;
                isButtonMoving = false;

                ifTouchImageOne(beginX, beginY);
                ifTouchImageTwo(beginX, beginY);

                ifTouchSilentNowTimer(beginX, beginY);
                ifTouchSleepTimer(beginX, beginY);

                Logger.d(TAG, " ACTION_DOWN. X: " + x + " Y: " + y + " beginTouchTimes: " + beginTouchTimes);
                break;
            case MotionEvent.ACTION_UP:
                endTouchTimes = System.currentTimeMillis();

                // A tap is a release within 500 ms with no drag detected. A tap on a handle's
                // lower half moves it one step down and a tap on its upper half moves it one step
                // up.
                if (endTouchTimes - beginTouchTimes < CLICK_DURING_TIME && !isButtonMoving) {
                    Logger.d(TAG, " Clicked. ");
                    if (touchInnerImageOne) {
                        if (beginY > topOneImageY + 0.5F * oneBitHeight) {
                            setCurrentSleepProcess(currentSleepProcess + 1, true);
                        } else {
                            setCurrentSleepProcess(currentSleepProcess - 1, true);
                        }
                        movingOneImage();
                        postInvalidateOnAnimation();
                    }

                    if (touchInnerImageTwo) {
                        if (beginY > topTwoImageY + 0.5F * twoBitHeight) {
                            setCurrentWakeUpProcess(currentWakeUpProcess + 1, true);
                        } else {
                            setCurrentWakeUpProcess(currentWakeUpProcess - 1, true);
                        }
                        movingTwoImage();
                        postInvalidateOnAnimation();
                    }

                    // The stored text box bounds, grown by 5 px on each side, turn a tap on a
                    // duration box into a listener click callback.
                    if (beginX > sleepTextRectLeftX - CLICKED_PADDING && beginX < sleepTextRectRightX + CLICKED_PADDING
                            && beginY > sleepTextRectTopY - CLICKED_PADDING && beginY < sleepTextRectBottomY + CLICKED_PADDING) {
                        Logger.d(TAG, " Sleep assistant, Clicked. ");
                        clickSleepAssistant();
                    }

                    if (beginX > wakeupTextRectLeftX - CLICKED_PADDING && beginX < wakeupTextRectRightX + CLICKED_PADDING
                            && beginY > wakeupTextRectTopY - CLICKED_PADDING && beginY < wakeupTextRectBottomY + CLICKED_PADDING) {
                        Logger.d(TAG, " Wake up Clicked. ");
                        clickWakeUp();
                    }

                } else {
                    // The end of a drag only logs. Steps were already applied during ACTION_MOVE.
                    if (beginX > 0 && beginX < oneBitWidth && beginY > topOneImageY && beginY < topOneImageY + oneBitHeight) {
                        Logger.d(TAG, " one imaged moved end, moveX: " + 0 + " moveY: " + 0);
                    } else if (beginX > 0 && beginX < twoBitWidth && beginY > topTwoImageY && beginY < topTwoImageY + twoBitHeight) {
                        Logger.d(TAG, " two imaged moved end, moveX: " + 0 + " moveY: " + 0);
                    }
                }

                Logger.d(TAG, " ACTION_UP. X: " + x + " Y: " + y + " endTouchTimes: " + endTouchTimes);
                resetFlags();
                break;
            // The offset is measured from the touch-down point, not from the previous move event,
            // so step counts are absolute for the gesture.
            case MotionEvent.ACTION_MOVE:
                int moveX = x - beginX;
                int moveY = y - beginY;

                Logger.d(TAG, " ACTION_MOVE. moveX: " + moveX + " moveY: " + moveY + " X: " + x + " Y: " + y);
                if (movingThread != null) {
                    movingThread = null;
                }

                // Each move event runs its step logic at once on the calling thread. Redraws go
                // through handler on the main looper.
                movingThread = new Thread(() -> {
                    moveTouchTimes = System.currentTimeMillis();

                    // A drag starts only after moving more than 5 px on either axis and more than
                    // 50 ms after touch-down. Smaller or quicker movement still counts as a tap.
                    if ((Math.abs(moveX) > 5 || Math.abs(moveY) > 5) && moveTouchTimes - beginTouchTimes > MOVED_DURING_TIME) {
                        isButtonMoving = true;
                    }
                    Logger.d(TAG, " ACTION_MOVE. moveTouchTimes: " + moveTouchTimes + " beginTouchTimes: " + beginTouchTimes + " beginX: " + beginX + " beginY: " + beginY);
                    if (isButtonMoving) {

                        if (touchInnerImageOne) {
                            int temMovedProcess;
                            int tempCurrentProcess = -1;

                            if (moveY > 0) {
                                // Whole steps covered so far. With lineHeight 20 and moveY 45,
                                // this gives 2. If movedProcess was 1, the sleep step advances by
                                // 1 and movedProcess becomes 2.
                                temMovedProcess = (int) (moveY / lineHeight);
                                Logger.d(TAG, " one imaged, moving. y: " + y + " moveY: " + moveY + " movedProcess: " + movedProcess + " temMovedProcess: " + temMovedProcess);

                                if (movedProcess != temMovedProcess) {
                                    tempCurrentProcess = currentSleepProcess + (temMovedProcess - movedProcess);
                                    movedProcess = temMovedProcess;
                                }
                            } else {
                                temMovedProcess = (int) (Math.abs(moveY) / lineHeight);
                                Logger.d(TAG, " one imaged, moving. y: " + y + " moveY: " + moveY + " movedProcess: " + movedProcess + " temMovedProcess: " + temMovedProcess);

                                if (movedProcess != temMovedProcess) {
                                    tempCurrentProcess = currentSleepProcess - (temMovedProcess - movedProcess);
                                    movedProcess = temMovedProcess;
                                }
                            }

                            Logger.d(TAG, " one imaged, moving, currentSleepProcess: " + currentSleepProcess + " tempCurrentProcess: " + tempCurrentProcess);
                            // tempCurrentProcess stays -1 when no new whole step was crossed, so
                            // nothing changes until the next step. The setter also rejects steps
                            // outside 0..8.
                            if (tempCurrentProcess != currentSleepProcess && tempCurrentProcess >= 0) {
                                if (setCurrentSleepProcess(tempCurrentProcess, true)) {
                                    handler.sendEmptyMessage(INVALIDATE_UI);
                                    movingOneImage();
                                }

                            }
                        }

                        // The wake handle uses the same relative step logic, applied to
                        // currentWakeUpProcess through its own setter. Changes are reported
                        // through movingTwoImage.
                        if (touchInnerImageTwo) {
                            int temMovedProcess;
                            int tempCurrentProcess = 0;

                            if (moveY > 0) {
                                temMovedProcess = (int) (moveY / lineHeight);
                                Logger.d(TAG, " two imaged, moving ++. temMovedProcess: " + temMovedProcess + " movedProcess: " + movedProcess + " finalMoveY: " + moveY);

                                if (movedProcess != temMovedProcess) {
                                    tempCurrentProcess = currentWakeUpProcess + (temMovedProcess - movedProcess);
                                    movedProcess = temMovedProcess;
                                }
                            } else {
                                temMovedProcess = (int) (Math.abs(moveY) / lineHeight);
                                Logger.d(TAG, " two imaged, moving --. temMovedProcess: " + temMovedProcess + " movedProcess: " + movedProcess + " finalMoveY: " + moveY);

                                if (movedProcess != temMovedProcess) {
                                    tempCurrentProcess = currentWakeUpProcess - (temMovedProcess - movedProcess);
                                    movedProcess = temMovedProcess;

                                }
                            }


                            Logger.d(TAG, " two imaged, moving. tempCurrentProcess: " + tempCurrentProcess + " currentWakeUpProcess: " + currentWakeUpProcess + " lineHeight: " + lineHeight);
                            if (tempCurrentProcess != currentWakeUpProcess && tempCurrentProcess >= 0) {
                                if (setCurrentWakeUpProcess(tempCurrentProcess, true)) {
                                    handler.sendEmptyMessage(INVALIDATE_UI);
                                    movingTwoImage();
                                }
                            }
                        }
                    }
                });
                movingThread.run();

                break;
            default:
                Logger.d(TAG, "Unexpected value: " + event.getAction());
                break;
        }

        return true;
    }

    /**
     * In the off state the wake handle sits at the bottom of the view. Otherwise a quarter of it
     * sits above its tick line, and it is pushed down so it never overlaps the sleep handle.
     */
    private void calculateTwoImageY() {
        if (currentWakeUpProcess - currentSleepProcess > (maxProcess - MAX_SLEEP_PROCESS)) {
            topTwoImageY = (grayRectHeight - twoOffBitHeight);
        } else {
            topTwoImageY = topLineY + currentWakeUpProcess * lineHeight - 0.25F * twoBitHeight;
            if (topTwoImageY < topOneImageY + oneBitHeight) {
                topTwoImageY = topOneImageY + oneBitHeight;
            }
        }
    }

    /**
     * Step 0 pins the sleep handle to the top. Step n places it with its upper quarter above tick
     * n - 1, so step 1 aligns with the first tick.
     */
    private void calculateOneImageY() {
        if (currentSleepProcess == 0) {
            topOneImageY = 0;
        } else {
            topOneImageY = topLineY + (currentSleepProcess - 1F) * lineHeight - 0.25F * oneBitHeight;
        }
    }

    /**
     * A textSize of 0 leaves the paint's default text size unchanged.
     */
    private Paint createPaint(int color, Paint.Style style, float textSize) {
        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(color);
        rectPaint.setStyle(style);
        if (textSize != 0) {
            rectPaint.setTextSize(textSize);
        }
        return rectPaint;
    }

    /**
     * Called on every ACTION_UP, so handle grabs and the drag state never carry into the next
     * gesture.
     */
    private void resetFlags() {
        touchInnerImageOne = false;
        touchInnerImageTwo = false;
        isButtonMoving = false;
    }

    /**
     * Sets touchInnerImageOne when the point falls inside the sleep handle's band, horizontally
     * from the handle's left edge to the bracket line.
     */
    private void ifTouchSleepTimer(int beginX, int beginY) {
        if (beginX > leftOneImageX && beginX < rightOrangeLineX && beginY > topOneImageY && beginY < topOneImageY + oneBitHeight) {
            touchInnerImageOne = true;
        } else {
            touchInnerImageOne = false;
        }
    }

    /**
     * Applies the same band test as ifTouchImageOne and writes the same flag.
     */
    private void ifTouchSilentNowTimer(int beginX, int beginY) {
        if (beginX > leftOneImageX && beginX < rightOrangeLineX && beginY > topOneImageY && beginY < topOneImageY + oneBitHeight) {
            touchInnerImageOne = true;
        } else {
            touchInnerImageOne = false;
        }
    }

    /**
     * Sleep handle hit test. Its x range reaches the bracket line, so touches between the handle
     * and the text column also grab it.
     */
    private void ifTouchImageOne(int beginX, int beginY) {
        if (beginX > leftOneImageX && beginX < rightOrangeLineX && beginY > topOneImageY && beginY < topOneImageY + oneBitHeight) {
            touchInnerImageOne = true;
        } else {
            touchInnerImageOne = false;
        }
    }

    /**
     * Wake handle hit test, limited to the bitmap's own width and height.
     */
    private void ifTouchImageTwo(int beginX, int beginY) {
        if (beginX > leftTwoImageX && beginX < leftTwoImageX + twoBitWidth && beginY > topTwoImageY && beginY < topTwoImageY + twoBitHeight) {
            touchInnerImageTwo = true;
        } else {
            touchInnerImageTwo = false;
        }
    }

    /**
     * Both click callbacks are skipped silently when no listener is set.
     */
    private void clickSleepAssistant() {
        if (mOnTouchListener != null) {
            mOnTouchListener.onSleepAssistantClick();
        }
    }

    private void clickWakeUp() {
        if (mOnTouchListener != null) {
            mOnTouchListener.onWakeUpClick();
        }
    }

    /**
     * Reports the current step index, not minutes, after the field has already been updated.
     */
    private void movingOneImage() {
        if (mOnTouchListener != null) {
            mOnTouchListener.onSleepChanged(currentSleepProcess);
        }
    }

    private void movingTwoImage() {
        if (mOnTouchListener != null) {
            mOnTouchListener.onWakeupChanged(currentWakeUpProcess);
        }
    }

    /**
     * Accepts steps 0..8 only and returns false, changing nothing, outside that range. On success
     * it optionally vibrates and repositions both handles, but it does not redraw, so callers must
     * invalidate.
     */
    public boolean setCurrentSleepProcess(int currentSleepProcess, boolean vibrator) {
        Logger.d(TAG, " setCurrentSleepProcess. process: " + currentSleepProcess);
        if (currentSleepProcess < 0 || MAX_SLEEP_PROCESS < currentSleepProcess) {
            Logger.d(TAG, " illegal sleep process. ");
            return false;
        }

        // The wake step shifts by the same delta, so the gap between the handles, and with it the
        // wake duration, stays the same, except that the wake step stops at maxProcess + 1. For
        // example, sleep 3 to 5 moves wake 21 to 23.
        currentWakeUpProcess = Math.min(maxProcess + 1, currentWakeUpProcess - (this.currentSleepProcess - currentSleepProcess));
        // The wake step is computed from the old sleep step before this assignment. Swapping the
        // two lines would make the delta zero.
        this.currentSleepProcess = currentSleepProcess;

        if (vibrator) {
            startVibrator();
        }

        calculateOneImageY();
        calculateTwoImageY();

        return true;
    }

    /**
     * Steps 1..42 are stored as given. Any value of 43 or more is stored as 43, which is always
     * the off state because 43 minus any sleep step of 8 or less exceeds 34. The method returns
     * true only for an argument in 1..42, -1 or exactly 43.
     */
    public boolean setCurrentWakeUpProcess(int currentWakeUpProcess, boolean vibrator) {
        if (MIN_WAKEUP_PROCESS <= currentWakeUpProcess && currentWakeUpProcess < maxProcess + 1) {
            this.currentWakeUpProcess = currentWakeUpProcess;
        } else if (currentWakeUpProcess >= maxProcess + 1) {
            this.currentWakeUpProcess = maxProcess + 1;
        }

        if (MIN_WAKEUP_PROCESS <= currentWakeUpProcess && maxProcess + 1 > currentWakeUpProcess) {
            Logger.d(TAG, " setCurrentWakeUpProcess. process: " + currentWakeUpProcess);

            // Moving the wake handle onto or above the sleep handle drags the sleep step to wake -
            // 1. Wake 1 therefore forces sleep 0.
            if (currentWakeUpProcess <= this.currentSleepProcess) {
                // keep the sleep point before the wake up point,
                // recalculate its position and notify the listener
                this.currentSleepProcess = currentWakeUpProcess - 1;
                calculateOneImageY();
                movingOneImage();
            }
            calculateTwoImageY();

            if (vibrator) {
                startVibrator();
            }

            return true;
        } else if (currentWakeUpProcess == -1 || currentWakeUpProcess == maxProcess + 1) {
            Logger.d(TAG, " setCurrentWakeUpProcess. process: " + currentWakeUpProcess);

            calculateTwoImageY();

            if (vibrator) {
                startVibrator();
            }
            return true;
        }

        Logger.d(TAG, " illegal wake up process. ");

        return false;
    }

    /**
     * Stores the value rounded. The text paints are not resized here.
     */
    public void setSmallTextSize(int smallTextSize) {
        this.smallTextSize = Math.round(smallTextSize);
    }

    public void setLargeTextTextSize(int largeTextSize) {
    }

    /**
     * Does not request a redraw itself. The warning appears or disappears on the next onDraw.
     */
    public void showLowBatteryText(boolean show) {
        showLowBattery = show;
    }

    /**
     * Callbacks receive step indices, not minutes. onSleepChanged and onWakeupChanged are called
     * on the thread that delivers the touch events.
     */
    public interface onTouchListener {
        void onSleepChanged(int process);

        void onWakeupChanged(int process);

        void onSleepAssistantClick();

        void onWakeUpClick();
    }

    /**
     * Public field, also set through setmOnTouchListener. A null value disables all callbacks.
     */
    public onTouchListener mOnTouchListener;

    /**
     * Redraws requested during drag handling go through this main-looper handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INVALIDATE_UI:
                    postInvalidateOnAnimation();
                    break;
            }
        }
    };

    /**
     * set on touch listener
     */
    public void setmOnTouchListener(onTouchListener onTouchListener) {
        this.mOnTouchListener = onTouchListener;
    }

    /**
     * Vibrates for 10 ms on each accepted step change.
     */
    private void startVibrator() {
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VIBRATOR_TIMER_VALUE);
    }

    /**
     * Returns the sleep step index (0..8), not a time. Convert it with the mapping used in
     * drawSleepAssistantText.
     */
    public int getCurrentSleepTime() {
        return currentSleepProcess;
    }

    /**
     * Returns the wake step index. A value of 43 means the alarm is off.
     */
    public int getCurrentWakeUpProcess() {
        return currentWakeUpProcess;
    }
}
