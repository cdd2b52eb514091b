/*
 * Builds a styled button by inflating a layout that holds a StyleButton with id appTextView into
 * this RelativeLayout. A numeric type chooses that child's text colour, background drawable, alpha
 * and font style, plus the shadow colour. init and setType both run setButtonAttribute, which
 * discards the current child and inflates a fresh one, so setters that touch the child must be
 * called again after a restyle. For five of the types, onDraw paints a transparent rounded
 * rectangle with a shadow layer inside a rectangle that onMeasure and onLayout size from the
 * measured bounds. Touches dim and shrink the whole view while pressed.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ralteto.cardui.R;
import com.ralteto.cardui.util.CardUiUtils;
import com.ralteto.cardui.util.FontUtil;

/**
 * <b>功能说明：</b>自定义按钮
 */
public class ShadowButton extends RelativeLayout {
    private static final String TAG = "ShadowButton";
    /**
     * init defaults this to R.layout.my_button. Any layout used must contain a StyleButton with id
     * appTextView, because every styling method looks that view up.
     */
    private int mBtnResource;
    // 基础按钮
    public static final int button_base = 0;
    // 主要按钮
    public static final int Primary_button = 1;
    // 次要按钮
    public static final int Secondary_button = 2;
    // 低级按钮
    public static final int Low_level_button = 3;
    // 无效按钮
    public static final int Disabled_button = 4;
    // 权限按钮
    public static final int Permission = 5;
    //橙色背景按钮
    public static final int Primary_button_on_orange = 6;
    //橙色背景无效按钮
    public static final int Disabled_button_on_orange = 7;
    //浅灰背景无效按钮
    public static final int Disabled_button_on_grey = 8;
    //主要按钮无渐变效果
    public static final int Primary_button_no_gradient = 9;
    //主要按钮字体14
    public static final int button_base_14 = 10;
    //次要按钮字体14
    public static final int Secondary_button_14 = 11;
    //module12按钮无效样式 灰背景
    public static final int Disabled_button_on_grey_5 = 12;
    //白色背景红色按钮
    public static final int Button_BgWhite_TxtRed_Radius6 = 13;
    //浅灰背景深灰按钮
    public static final int Button_BgGrey4_TxtGrey6_Radius6 = 14;
    //红色背景白色按钮
    public static final int Button_BgRed_TxtRed_Radius29 = 15;
    //白色背景蓝色
    public static final int Button_BgBlue_TextWhite_Radius29 = 16;
    // 白色背景蓝色 描边字体蓝
    public static final int Button_StrokeBlue_TextBlue_Radius29 = 17;

    /**
     * Each side flag occupies its own hex digit (0x1, 0x10, 0x100, 0x1000), and ALL is their sum,
     * 4369, which is 0x1111.
     */
    public static final int LEFT = 1;
    public static final int TOP = 16;
    public static final int RIGHT = 256;
    public static final int BOTTOM = 4096;
    public static final int ALL = 4369;
    private int width, height;


    /**
     * Drawn with a transparent colour in onDraw, so only its shadow layer shows.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRectF = new RectF();
    private Context mContext;

    private int mShadowColor = Color.parseColor("#66000000");
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context here. The same radius is both the shadow blur and the inset of the shadow rectangle
     * on every side.
     */
    private float mShadowRadius = CardUiUtils.INSTANCE.dip2px(getContext(), 5);
    private float mShadowDx = 0;
    private float mShadowDy = 0;
    private int mShadowSide = ALL;
    /**
     * init overwrites this from the btn_type attribute.
     */
    private int mType = button_base;
    /**
     * init replaces this with the btn_text attribute, which is null when that attribute is not
     * set.
     */
    private String text = "";
    private boolean textAllCaps = false;

    public ShadowButton(Context context) {
        this(context, null);
    }

    public ShadowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Insets the shadow rectangle by the shadow radius on each side to leave room for the
        // blur: a 300 x 120 button with radius 15 gives 15, 15, 285, 105.
        float x = mShadowRadius, y = mShadowRadius;
        float x1 = width - mShadowRadius, y1 = height - mShadowRadius;
        //计算阴影矩形位置
        mRectF.left = x;
        mRectF.top = y;
        mRectF.right = x1;
        mRectF.bottom = y1;
        // Zeroes padding on every layout pass, so padding set from XML or code does not survive
        // the first layout.
        setPadding(0, 0, 0, 0);
    }

    /**
     * Kept alongside the superclass's copy so onTouchEvent can call it while the button is
     * disabled, when the default click handling does not run.
     */
    private View.OnClickListener onClickListener = null;

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        onClickListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button consumes every touch event and calls the listener with a null view, so
        // the listener must accept null. Because this runs for each event, down, move and up can
        // each call it.
        if (!isEnabled()) {
            if (onClickListener != null) {
                onClickListener.onClick(null);
            }
            return true;
        }
        switch (event.getAction()) {
            // Down and move hold the pressed look at 80% alpha and 97% scale; up and cancel
            // restore it. The event still reaches the superclass so clicks fire while enabled.
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.8f);
                setScaleX(0.97f);
                setScaleY(0.97f);
                break;
            case MotionEvent.ACTION_MOVE:
                setAlpha(.8f);
                setScaleX(.97f);
                setScaleY(.97f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setAlpha(1f);
                setScaleX(1f);
                setScaleY(1f);
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the measured dimensions. onLayout uses these to place the
        // shadow.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The shadow layer is re-applied from mShadowColor on every draw, so a colour from
        // setShadowColor or a restyle shows on the next frame.
        if (mType != Primary_button && mType != Primary_button_on_orange
                && mType != Disabled_button_on_orange && mType != Disabled_button_on_grey
                && mType != Primary_button_no_gradient)
            return;   // 不添加阴影
        // 直接绘制,setShadowLayerr才起作用，ShadowLayer阴影层
        mPaint.setShadowLayer(mShadowRadius, mShadowDx, mShadowDy, mShadowColor);
        // The corner radius is a fixed 75 px, whatever the size of the shadow rectangle.
        canvas.drawRoundRect(mRectF, 75, 75, mPaint);
    }

    // 设置按钮类型
    public void setType(int type, String text) {
        // Rebuilds the child for the new type, which resets its text colour, background and alpha
        // and replaces mShadowColor; invalidate redraws the shadow for shadowed types.
        this.mType = type;
        this.text = text;
        setButtonAttribute();
        invalidate();
    }

    public void setBackgroundTint(int color) {
        // Tints the current child's background only; the next setType inflates a new child, and
        // the tint is gone.
        StyleButton appTextView = findViewById(R.id.appTextView);
        appTextView.getBackground().setTint(color);
    }

    public void setShadowColor(int color) {
        // Lasts only until the next restyle, which sets mShadowColor from the type's colour
        // resource.
        this.mShadowColor = color;
        invalidate();
    }

    public void setButtonText(String text) {
        // Stored as well, so getText reports it.
        this.text = text;
        StyleButton appTextView = findViewById(R.id.appTextView);
        appTextView.setText(text);
    }

    public void setTextColor(int textColor) {
        // Like the tint, this is lost when setType inflates a new child.
        StyleButton appTextView = findViewById(R.id.appTextView);
        appTextView.setTextColor(textColor);
    }

    public String getText() {
        return text;
    }

    public String setText() {
        return text;
    }

    private void init(AttributeSet attrs) {
        // With null attrs, as from the one-argument constructor, every attribute falls back to the
        // defaults given here.
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ShadowButton);
        mType = array.getInteger(R.styleable.ShadowButton_btn_type, button_base);
        text = array.getString(R.styleable.ShadowButton_btn_text);
        textAllCaps = array.getBoolean(R.styleable.ShadowButton_textAllCaps, false);
        mBtnResource = array.getResourceId(R.styleable.ShadowButton_btn_resource, R.layout.my_button);
        // An unknown type code matches no branch, so the view is left without any child.
        setButtonAttribute();
        // A software layer is needed for the paint's shadow layer to render on the rounded
        // rectangle drawn in onDraw.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);// 重写onDraw方法，必须添加此代码否则无效果
        // 设置抗锯齿
        mPaint.setAntiAlias(true);
        // A transparent fill means onDraw shows only the shadow, not the rectangle itself.
        mPaint.setColor(Color.TRANSPARENT);

        // Recycled only after every attribute has been read.
        array.recycle();
    }

    private void setButtonAttribute() {
        // Each branch maps one type code to text colour, shadow colour, background and alpha.
        // Low_level_button and Permission share a style. Disabled_button and
        // Disabled_button_on_orange copy Low_level_button and Primary_button_on_orange, but at
        // alpha 0.5.
        if (mType == button_base) {
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_button_base, 1);
            return;
        }
        if (mType == Primary_button) {
            setButtonStyle(text, R.color.gray_535151, R.color.transparent, R.drawable.round_rect_primary_button, 1);
            return;
        }
        if (mType == Secondary_button) {
            setButtonStyle(text, R.color.blue_00DFDF, R.color.transparent, R.drawable.round_rect_secondary_button, 1);
            return;
        }
        if (mType == Low_level_button || mType == Permission) {
            setButtonStyle(text, R.color.jbl_grey_3, R.color.transparent, R.drawable.round_low_level_button, 1);
            return;
        }
        if (mType == Disabled_button) {
            setButtonStyle(text, R.color.jbl_grey_3, R.color.transparent, R.drawable.round_low_level_button, 0.5f);
            return;
        }

        if (mType == Primary_button_on_orange) {
            setButtonStyle(text, R.color.blue_00DFDF, R.color.jbl_orange_shadow, R.drawable.round_rect_primary_button_on_orange, 1);
            return;
        }
        if (mType == Disabled_button_on_orange) {
            setButtonStyle(text, R.color.blue_00DFDF, R.color.jbl_orange_shadow, R.drawable.round_rect_primary_button_on_orange, 0.5f);
            return;
        }
        if (mType == Disabled_button_on_grey) {
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.rectangle_round_ibl_grey_4, 1f);
            return;
        }
        // Types 9 to 12 and type 17 call the overload with font style 16; every other type gets
        // the fixed 2.
        if (mType == Primary_button_no_gradient) {
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_no_gradient, 1f, 16);
            return;
        }
        if (mType == button_base_14) {
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_button_base, 1, 16);
            return;
        }
        if (mType == Secondary_button_14) {
            setButtonStyle(text, R.color.blue_00DFDF, R.color.transparent, R.drawable.round_rect_secondary_button, 1, 16);
            return;
        }
        if (mType == Disabled_button_on_grey_5) {
            setButtonStyle(text, R.color.blue_00DFDF, R.color.transparent, R.drawable.rectangle_round_ibl_grey_5, 1, 16);
            return;
        }
        if (mType == Button_BgWhite_TxtRed_Radius6) {
            setButtonStyle(text, R.color.blue_00DFDF, R.color.jbl_grey_2_opacity25, R.drawable.round_rect_radius6_color_white, 1);
            return;
        }
        if (mType == Button_BgGrey4_TxtGrey6_Radius6) {
            setButtonStyle(text, R.color.jbl_grey_6, R.color.jbl_grey_2_opacity25, R.drawable.round_rect_radius6_color_grey4, 1);
            return;
        }
        if (mType == Button_BgRed_TxtRed_Radius29) {
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_no_gradient_radius29, 1);
            return;
        }
        if (mType == Button_BgBlue_TextWhite_Radius29) {
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_no_gradient_radius_blue, 1);
            return;
        }
        if (mType == Button_StrokeBlue_TextBlue_Radius29) {
            setButtonStyle(text, R.color.color_2F63D8, R.color.transparent, R.drawable.round_stroke_blue_radius29, 1, 16);
            return;
        }
    }

    /**
     * Inflates mBtnResource in place of the button shown before, then styles it. This overload
     * fixes the font style at 2.
     */
    private void setButtonStyle(String text, int textColor, int shadowColor, int backgroundId, float alpha) {
        // Removing the old child first leaves exactly one appTextView, so findViewById below finds
        // the new one.
        removeAllViews();
        LayoutInflater.from(mContext).inflate(mBtnResource, this, true);
        StyleButton appTextView = findViewById(R.id.appTextView);
        appTextView.setText(text);
        FontUtil.setOpenStyle(mContext, appTextView.getPaint(), 2);
        appTextView.setBackgroundResource(backgroundId);
        appTextView.setTextColor(ContextCompat.getColor(mContext, textColor));
        appTextView.setAlpha(alpha);
        // Caps are only ever switched on here, never off; each freshly inflated child starts from
        // the layout's own setting.
        if (textAllCaps) {
            appTextView.setAllCaps(true);
        }
        // The type's shadow colour replaces any value from setShadowColor; onDraw uses it only for
        // the shadowed types.
        mShadowColor = ContextCompat.getColor(mContext, shadowColor);
    }

    /**
     * Same steps as the overload above, except that the caller chooses the font style passed to
     * FontUtil.setOpenStyle.
     */
    private void setButtonStyle(String text, int textColor, int shadowColor, int backgroundId, float alpha, int pOpenStyle) {
        removeAllViews();
        LayoutInflater.from(mContext).inflate(mBtnResource, this, true);
        StyleButton appTextView = findViewById(R.id.appTextView);
        appTextView.setText(text);
        FontUtil.setOpenStyle(mContext, appTextView.getPaint(), pOpenStyle);
        appTextView.setBackgroundResource(backgroundId);
        appTextView.setTextColor(ContextCompat.getColor(mContext, textColor));
        appTextView.setAlpha(alpha);
        if (textAllCaps) {
            appTextView.setAllCaps(true);
        }
        mShadowColor = ContextCompat.getColor(mContext, shadowColor);
    }

}
