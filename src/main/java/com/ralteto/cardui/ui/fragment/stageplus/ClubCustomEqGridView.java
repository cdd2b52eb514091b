/*
 * A GridView that reads drag-related settings from the DragGridView styled attributes and keeps
 * its own copies of the column count, column width and horizontal spacing by overriding their
 * setters. onMeasure uses those copies to work out an auto-fit column count. It always measures
 * with an effectively unbounded height, so its measured height covers all rows. Item removal goes
 * through the DragGridBaseAdapter interface, which setAdapter requires outside the layout editor.
 */
package com.ralteto.cardui.ui.fragment.stageplus;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.listener.OnEqGridViewListener;
import com.ralteto.cardui.util.CardUiUtils;

public class ClubCustomEqGridView extends GridView {
	public static final String TAG =
			ClubCustomEqGridView.class.getSimpleName();
	/**
	 * These fields have no initializers, so values that the overridden setters store while the
	 * GridView super constructor applies XML attributes are kept after construction.
	 */
	private int mHorizontalSpacing;
	private int mDragPosition;
	private boolean mNumColumnsSet;
	private int mNumColumns;
	private int mColumnWidth;
	private ScrollView mScrollView;
	private int mRawX;
	private int mRawY;
	private int moveX;
	private int moveY;

	private int mUpScrollBorder;
	private int mDownScrollBorder;
	private FrameLayout mDragLayout;

	private static final int speed = 20;
	private Context mContext;
	private View mEqArcView;
	private boolean isDrag = false;
	private boolean mAnimationEnd = true;
	private int mScaleMill = 200;
	private boolean mDragLastPosition = false;
	private int mDragStartPosition = 7;
	private boolean mIsVibrator = false;
	private Vibrator mVibrator;
	private int screenHeight = 0;
	private int mStatusHeight;
	private int screenWidth = 0;
	private Activity mHomeActivity;
	private DragGridBaseAdapter mDragAdapter;
	private WindowManager mWindowManager;

	private String deviceName;

	private Button mDragImageView;

	private OnEqGridViewListener mOnEqGridViewListener;


	public ClubCustomEqGridView(Context context) {
		this(context, null);
	}

	public ClubCustomEqGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClubCustomEqGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		deviceName = CardUiUtils.INSTANCE.getDeviceName();
		// Defaults when an attribute is absent: 200 for the scale time, position 7 for the drag
		// start, and false for both flags; the TypedArray is recycled once all four are read.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragGridView);
		mScaleMill = typedArray.getInteger(R.styleable.DragGridView_scale_mill, 200);
		mDragStartPosition = typedArray.getInteger(R.styleable.DragGridView_drag_start_position, 7);
		mDragLastPosition = typedArray.getBoolean(R.styleable.DragGridView_drag_last_position, false);
		mIsVibrator = typedArray.getBoolean(R.styleable.DragGridView_vibrator, false);
		typedArray.recycle();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenHeight = dm.heightPixels;
		screenWidth = dm.widthPixels;
		// The down border defaults to one sixth and the up border to five sixths of the screen
		// height, e.g. 320 and 1600 pixels on a 1920-pixel-high screen; setDownScrollBorder can
		// replace the first.
		mDownScrollBorder = screenHeight / 6;
		mUpScrollBorder = screenHeight * 5 / 6;
		// System services and the status bar height are fetched only at runtime, not in the layout
		// editor preview, so those fields stay unset there.
		if (!isInEditMode()) {
			mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			mStatusHeight = CardUiUtils.INSTANCE.getStatusBarHeight();
		}

		// AUTO_FIT becomes the default only if no setNumColumns call reached the override during
		// super construction.
		if (!mNumColumnsSet) {
			mNumColumns = AUTO_FIT;
		}
	}

	public void setScrollView(ScrollView scrollView) {
		mScrollView = scrollView;
	}

	public void setmEqArcView(View eqArcView) {
		mEqArcView = eqArcView;
	}

	public void setmHomeActivity(Activity homeActivity) {
		mHomeActivity = homeActivity;
	}

	public void setEqGridViewListener(OnEqGridViewListener eqGridViewListener) {
		mOnEqGridViewListener = eqGridViewListener;
	}

	public void setDownScrollBorder(int downScrollBorder) {
		this.mDownScrollBorder = downScrollBorder;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The adapter is handed to GridView before the type check, so an adapter that is not a
		// DragGridBaseAdapter is already attached when the IllegalStateException is thrown.
		super.setAdapter(adapter);
		if (!isInEditMode()) {
			if (adapter instanceof DragGridBaseAdapter) {
				this.mDragAdapter = (DragGridBaseAdapter) adapter;
			} else {
				throw new IllegalStateException("the adapter must be implements DragGridAdapter");
			}
		}
	}

	public void setDragStartPosition(int startPosition){
		mDragStartPosition = startPosition;
	}

	@Override
	public void setNumColumns(int numColumns) {
		super.setNumColumns(numColumns);
		mNumColumnsSet = true;
		mNumColumns = numColumns;
	}

	@Override
	public void setColumnWidth(int columnWidth) {
		super.setColumnWidth(columnWidth);
		mColumnWidth = columnWidth;
	}

	@Override
	public void setHorizontalSpacing(int horizontalSpacing) {
		super.setHorizontalSpacing(horizontalSpacing);
		mHorizontalSpacing = horizontalSpacing;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only for AUTO_FIT: with a positive column width, start from how many widths fit the
		// padded width and step down until columns plus gaps fit. For example, width 1000, column
		// 300 and spacing 60: 3 columns need 1020, so 2 (needing 660) is kept. Zero fitting widths
		// gives 1, and no column width gives 2.
		if (mNumColumns == AUTO_FIT) {
			int numFittedColumns;
			if (mColumnWidth > 0) {
				int gridWidth = Math.max(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), 0);
				numFittedColumns = gridWidth / mColumnWidth;
				if (numFittedColumns > 0) {
					// Reduce the column count until columns plus spacing fit the width
					while (numFittedColumns != 1) {
						if (numFittedColumns * mColumnWidth + (numFittedColumns - 1) * mHorizontalSpacing <= gridWidth) {
							break;
						}
						numFittedColumns--;
					}
				} else {
					numFittedColumns = 1;
				}
			} else {
				numFittedColumns = 2;
			}

			mNumColumns = numFittedColumns;
		}
		// An AT_MOST spec with a very large size replaces the parent's height, so GridView
		// measures to the full height of all its rows.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 删除position = currentIdx的item项
	 *
	 * @param currentIdx 当前项的索引位置
	 */
	public void delete(int currentIdx) {
			// Forwards straight to mDragAdapter, so setAdapter must have been given a
			// DragGridBaseAdapter first; the field is null until then.
			Logger.d(TAG, "delete currentIdx: " + currentIdx);
			mDragAdapter.deleteItem(currentIdx);
	}


	/**
	 * Contract for the adapter passed to setAdapter; within this view only deleteItem is called,
	 * through delete.
	 */
	public interface DragGridBaseAdapter {
		/**
		 * 重新排列数据
		 *
		 * @param oldPosition 开始拖拽的position
		 * @param newPosition 拖拽到结束的position
		 */
		void reorderItems(int oldPosition, int newPosition);

		/**
		 * 设置某个item隐藏
		 *
		 * @param hidePosition 需要隐藏的item的position
		 */
		void setHideItem(int hidePosition);


		/**
		 * 删除position = currentIdx的item项
		 * @param currentIdx 当前项的索引位置
		 */
		void deleteItem(int currentIdx);
	}

}
