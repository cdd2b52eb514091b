/*
 * Builds a styled button as a RelativeLayout that inflates a child layout and restyles that
 * child's appTextView StyleButton from an integer type code. The code, text, all-caps flag and
 * layout resource are read from XML attributes in init, and setType can switch to another code
 * later. Both map each code to a text colour, background drawable, alpha and font style, and pass
 * them to setButtonStyle. Each style change removes and re-inflates the child, so setters that
 * look up appTextView act on the newest child and lose their effect at the next style change.
 * Touches fade and shrink the whole container while it is pressed.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.util.FontUtil;

public class Ui3Button extends RelativeLayout {

    private final static String TAG = Ui3Button.class.getSimpleName();

    private Context mContext;
    private int mBtnResource;

    /**
     * Type codes accepted by setType and by the ui3_btn_type attribute. init and setType each
     * handle every code from 0 to 16. Any other value leaves the view with no inflated child, so
     * the appTextView setters find nothing.
     */
    public static final int button_base = 0;
    public static final int Primary_button = 1;
    public static final int Secondary_button = 2;
    public static final int Low_level_button = 3;
    public static final int Disabled_button = 4;
    public static final int Permission = 5;
    public static final int Primary_button_on_orange = 6;
    public static final int Disabled_button_on_orange = 7;
    public static final int Disabled_button_on_grey = 8;
    public static final int Primary_button_no_gradient = 9;
    public static final int button_base_14 = 10;
    public static final int Secondary_button_14 = 11;
    public static final int Disabled_button_on_grey_5 = 12;
    public static final int Button_BgWhite_TxtRed_Radius6 = 13;
    public static final int Button_BgGrey4_TxtGrey6_Radius6 = 14;
    public static final int Button_BgRed_TxtRed_Radius29 = 15;
    public static final int Primary_button_on_blue = 16;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mShadowDx = 0;
    private float mShadowDy = 0;
    private int mShadowSide = ALL;
    private int mType = button_base;
    private String text="";
    private boolean textAllCaps = false;

    /**
     * Each side flag uses its own hex digit, so flags can be OR-ed together; ALL is 0x01111.
     */
    public static final int LEFT = 0x00001;
    public static final int RIGHT = 0x00100;
    public static final int TOP = 0x00010;
    public static final int BOTTOM = 0x01000;
    public static final int ALL = LEFT | TOP | RIGHT | BOTTOM;

    public Ui3Button(Context context) {
        this(context, null);
    }

    public Ui3Button(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs inside the constructor, so the child layout is already inflated and styled when
     * the view is returned. The two shorter constructors reach this one with null attrs and style
     * 0.
     */
    public Ui3Button(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // ACTION_DOWN and ACTION_MOVE show the pressed look (80% alpha, 97% scale), and ACTION_UP
        // and ACTION_CANCEL restore it. The raw getAction value is compared, so any other action,
        // including secondary-pointer events, leaves the current look as it is.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setAlpha(0.8f);
                this.setScaleX(0.97f);
                this.setScaleY(0.97f);
                break;
            case MotionEvent.ACTION_UP:
                this.setAlpha(1.0f);
                this.setScaleX(1.0f);
                this.setScaleY(1.0f);
                break;
            case MotionEvent.ACTION_MOVE:
                this.setAlpha(0.8f);
                this.setScaleX(0.97f);
                this.setScaleY(0.97f);
                break;
            case MotionEvent.ACTION_CANCEL:
                this.setAlpha(1.0f);
                this.setScaleX(1.0f);
                this.setScaleY(1.0f);
                break;
        }
        // The parent still handles the event, so click handling follows this view's clickable
        // settings. The visual feedback above is applied whether or not the event is consumed.
        return super.onTouchEvent(event);

    }

    private int width;
    private int height;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stores the requested spec sizes, not the measured size, so with an UNSPECIFIED spec
        // these may be 0. These locals shadow the fields of the same name.
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        this.width = width;
        this.height = height;

        Logger.d("ShadowLayout", "width:" + width + "height:" + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Repeats the code-to-style chain in init, so a new type code has to be added to both chains
     * or only one path will style it. mType and text are stored first, so an unknown code updates
     * them but leaves the current child unchanged.
     */
    public void setType(int pType, String pText) {
        mType = pType;
        text=pText;
        if (pType == button_base)
            setButtonStyle(pText, R.color.white, R.color.transparent, R.drawable.round_rect_button_base, 1.0f);
        else if (pType == Primary_button)
            setButtonStyle(pText, R.color.white, R.color.jbl_orange_shadow, R.drawable.round_rect_primary_button, 1.0f);
        else if (pType == Primary_button_on_orange)
            setButtonStyle(pText, R.color.jbl_orange, R.color.jbl_orange_shadow, R.drawable.round_rect_primary_button_on_orange, 1.0f);
        else if (pType == Secondary_button_14) {
            setButtonStyle(pText, R.color.jbl_orange, R.color.transparent, R.drawable.round_rect_secondary_button, 1.0f, 16);
        } else if (pType == button_base_14)
            setButtonStyle(pText, R.color.white, R.color.transparent, R.drawable.round_rect_button_base, 1.0f, 16);
        else if (pType == Disabled_button_on_orange)
            setButtonStyle(pText, R.color.jbl_orange, R.color.jbl_orange_shadow, R.drawable.round_rect_primary_button_on_orange, 0.5f);
        else if (pType == Secondary_button)
            setButtonStyle(pText, R.color.jbl_orange, R.color.transparent, R.drawable.round_rect_secondary_button, 1.0f);
        else if (pType == Permission || pType == Low_level_button) {
            setButtonStyle(pText, R.color.jbl_grey_3, R.color.transparent, R.drawable.round_low_level_button, 1.0f);
        } else if (pType == Disabled_button)
            setButtonStyle(pText, R.color.jbl_grey_3, R.color.transparent, R.drawable.round_low_level_button, 0.5f);
        else if (pType == Disabled_button_on_grey)
            setButtonStyle(pText, R.color.white, R.color.transparent, R.drawable.rectangle_round_ibl_grey_4, 1.0f);
        else if (pType == Disabled_button_on_grey_5)
            setButtonStyle(pText, R.color.white, R.color.transparent, R.drawable.rectangle_round_ibl_grey_5, 1.0f, 16);
        else if (pType == Primary_button_no_gradient) {
            setButtonStyle(pText, R.color.white, R.color.transparent, R.drawable.round_rect_no_gradient, 1.0f, 16);
        } else if (pType == Button_BgWhite_TxtRed_Radius6) {
            setButtonStyle(pText, R.color.jbl_orange, R.color.jbl_grey_2_opacity25, R.drawable.round_rect_radius6_color_white, 1.0f);
        } else if (pType == Button_BgGrey4_TxtGrey6_Radius6) {
            setButtonStyle(pText, R.color.jbl_grey_6, R.color.jbl_grey_2_opacity25, R.drawable.round_rect_radius6_color_grey4, 1.0f);
        } else if (pType == Button_BgRed_TxtRed_Radius29) {
            setButtonStyle(pText, R.color.white, R.color.transparent, R.drawable.round_rect_no_gradient_radius29, 1.0f);
        }else if (pType == Primary_button_on_blue) {
            setButtonStyle(pText, R.color.white, R.color.transparent, R.drawable.round_rect_no_gradient_radius_blue, 1.0f);
        }
        invalidate();
    }

    /**
     * Tints the current child's background drawable. The tint is lost when setType re-inflates the
     * child with a fresh background resource.
     */
    public void setBackgroundTint(int color) {
        StyleButton sb = this.findViewById(R.id.appTextView);
        sb.getBackground().setTint(color);
    }

    /**
     * Updates the cached text as well as the child, so getText matches what is shown. Unlike
     * setType, it keeps the current colours and tint.
     */
    public void setButtonText(String text) {
        StyleButton sb = this.findViewById(R.id.appTextView);
        this.text=text;
        sb.setText(text);
    }


    /**
     * Takes a colour value, not a resource id as setButtonStyle does. Like setBackgroundTint, it
     * lasts only until the next re-inflation.
     */
    public void setTextColor(int color) {
        StyleButton sb = this.findViewById(R.id.appTextView);
        sb.setTextColor(color);
    }


    /**
     * Returns the cached text. This is null when the view was inflated without a ui3_btn_text
     * attribute and nothing has set the text since.
     */
    public String getText() {
        return  text;
    }


    public String setText() {
        return  text;
    }

    /**
     * The layout resource and all-caps flag are read before any styling, because setButtonStyle
     * inflates mBtnResource and applies textAllCaps.
     */
    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Ui3Button);
        // A missing type attribute gives 0, so the default look is button_base.
        mType = typedArray.getInteger(R.styleable.Ui3Button_ui3_btn_type, 0);
        text = typedArray.getString(R.styleable.Ui3Button_ui3_btn_text);
        textAllCaps= typedArray.getBoolean(R.styleable.Ui3Button_ui3_textAllCaps,false);
        // Without ui3_btn_resource, the child layout is ui3_button. A replacement layout must
        // contain a StyleButton with id appTextView.
        mBtnResource = typedArray.getResourceId(R.styleable.Ui3Button_ui3_btn_resource, R.layout.ui3_button);
        if (mType == button_base)
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_button_base, 1.0f);
        else if (mType == Primary_button)
            setButtonStyle(text, R.color.white, R.color.jbl_orange_shadow, R.drawable.round_rect_primary_button, 1.0f);
        else if (mType == Primary_button_on_orange)
            setButtonStyle(text, R.color.jbl_orange, R.color.jbl_orange_shadow, R.drawable.round_rect_primary_button_on_orange, 1.0f);
        else if (mType == Disabled_button_on_orange)
            setButtonStyle(text, R.color.jbl_orange, R.color.jbl_orange_shadow, R.drawable.round_rect_primary_button_on_orange, 0.5f);
        else if (mType == Secondary_button)
            setButtonStyle(text, R.color.jbl_orange, R.color.transparent, R.drawable.round_rect_secondary_button, 1.0f);
        else if (mType == Permission || mType == Low_level_button) {
            setButtonStyle(text, R.color.jbl_grey_3, R.color.transparent, R.drawable.round_low_level_button, 1.0f);
        } else if (mType == Disabled_button)
            setButtonStyle(text, R.color.jbl_grey_3, R.color.transparent, R.drawable.round_low_level_button, 0.5f);
        else if (mType == Disabled_button_on_grey)
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.rectangle_round_ibl_grey_4, 1.0f);
        else if (mType == Disabled_button_on_grey_5)
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.rectangle_round_ibl_grey_5, 1.0f, 16);
        else if (mType == Primary_button_no_gradient)
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_no_gradient, 1.0f, 16);
        else if (mType == button_base_14)
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_button_base, 1.0f, 16);
        else if (mType == Secondary_button_14)
            setButtonStyle(text, R.color.jbl_orange, R.color.transparent, R.drawable.round_rect_secondary_button, 1.0f, 16);
        else if (mType == Button_BgWhite_TxtRed_Radius6) {
            setButtonStyle(text, R.color.jbl_orange, R.color.jbl_grey_2_opacity25, R.drawable.round_rect_radius6_color_white, 1.0f);
        } else if (mType == Button_BgGrey4_TxtGrey6_Radius6) {
            setButtonStyle(text, R.color.jbl_grey_6, R.color.jbl_grey_2_opacity25, R.drawable.round_rect_radius6_color_grey4, 1.0f);
        } else if (mType == Button_BgRed_TxtRed_Radius29) {
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_no_gradient_radius29, 1.0f);
        }else if (mType == Primary_button_on_blue) {
            setButtonStyle(text, R.color.white, R.color.transparent, R.drawable.round_rect_no_gradient_radius_blue, 1.0f);
        }

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // ViewGroups skip onDraw by default; this turns drawing back on so that onDraw is called.
        setWillNotDraw(false);

        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.TRANSPARENT);

        typedArray.recycle();

    }

    /**
     * Inflates mBtnResource into this view, in place of the child a style applied before, and
     * styles its appTextView child with the font style 2.
     * pId is the text colour, pId3 the background drawable, and pAlpha the child's alpha (0.5 for
     * the disabled types).
     */
    private void setButtonStyle(String pText, int pId, int pId2, int pId3, float pAlpha) {
        // Clears the child inflated by an earlier style call, so that findViewById below finds
        // only the new appTextView and children do not pile up.
        removeAllViews();
        LayoutInflater.from(mContext).inflate(mBtnResource, this, true);
        StyleButton sb = this.findViewById(R.id.appTextView);
        sb.setText(pText);
        // Font style 2 is used for every type routed to this overload; the other overload lets
        // callers pass 16 instead.
        FontUtil.setOpenStyle(mContext, sb.getPaint(), 2);
        sb.setBackgroundResource(pId3);
        sb.setTextColor(ContextCompat.getColor(mContext, pId));
        sb.setAlpha(pAlpha);
        // All-caps is only ever turned on here. Because the child is freshly inflated, a false
        // flag keeps whatever the layout itself sets.
        if (textAllCaps) {
            sb.setAllCaps(true);
        }

    }

    /**
     * Follows the same steps as the overload above, but takes the font style from pOpenStyle. The
     * *_14, grey_5 and no-gradient types pass 16.
     */
    private void setButtonStyle(String pText, int pId, int pId2, int pId3, float pAlpha, int pOpenStyle) {
        removeAllViews();
        LayoutInflater.from(mContext).inflate(mBtnResource, this, true);
        StyleButton sb = this.findViewById(R.id.appTextView);
        sb.setText(pText);
        FontUtil.setOpenStyle(mContext, sb.getPaint(), pOpenStyle);
        sb.setBackgroundResource(pId3);
        sb.setTextColor(ContextCompat.getColor(mContext, pId));
        sb.setAlpha(pAlpha);
        if (textAllCaps) {
            sb.setAllCaps(true);
        }
    }

}
