/*
 * Integer wheel picker that by default lists each year from a hundred years back up to the current
 * one and preselects the year 25 years back. A wheel position is always value minus minValue, so
 * selection assumes the list runs in steps of one from minValue. setValue and setTensValue rebuild
 * the list for a new inclusive range; the tens form shows each entry multiplied by ten.
 */
package com.ralteto.personifi2.newui.custview;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DataPicker extends WheelPicker<Integer> {

	/**
	 * With current year Y, the default list holds Y-100 through Y, which is 101 entries.
	 */
	private int minValue = Calendar.getInstance().get(Calendar.YEAR) - 100;
	private int maxValue = Calendar.getInstance().get(Calendar.YEAR);
	private List<Integer> yearsList = new ArrayList<>();
	private int selectValue;

	public DataPicker(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public DataPicker(Context context) {
		this(context, null);
	}

	public DataPicker(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	/**
	 * 初始化
	 */
	private void init() {
		// A four-digit sample sets the item width, so any four-digit year fits.
		setItemMaximumWidthText("9999");
		updateData();
		selectValue = Calendar.getInstance().get(Calendar.YEAR) - 25;
		// The clamp keeps the initial selection inside the range; with the default range, Y-25
		// already lies inside it.
		if (selectValue < minValue) {
			selectValue = minValue;
		} else if (selectValue > maxValue) {
			selectValue = maxValue;
		}
		// false jumps straight to the position without scrolling.
		setSelectValue(selectValue, false);
	}

	/**
	 * 设置选中项
	 *
	 * @param value    选中的数值
	 * @param smoothly 是否平滑的滚动到目标位置
	 */
	public void setSelectValue(int value, boolean smoothly) {
		// Example: minValue Y-100 and value Y-25 give position 75. In tens mode the index still
		// comes from the unscaled value: range 1..9 with value 3 selects position 2, which shows
		// 30.
		setCurrentPosition(value - minValue, smoothly);
		selectValue = value;
	}

	private void updateData() {
		List<Integer> years = new ArrayList<>();
		// Both ends are inclusive; if maxValue is below minValue, the list is empty.
		for (int i = minValue; i <= maxValue; i++) {
			years.add(i);
		}
		setDataList(years);
	}

	public void setValue(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		updateData();
	}

	public void setTensValue(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		updateTensData();
	}

	private void updateTensData() {
		List<Integer> years = new ArrayList<>();
		for (int i = minValue; i <= maxValue; i++) {
			// Example: setTensValue(2, 5) lists 20, 30, 40, 50.
			years.add(i * 10);
		}
		setDataList(years);
	}

	@Override
	public void setIndicatorText(String indicatorText){
		mIndicatorText = indicatorText;
		// postInvalidate lets the indicator text be changed from any thread.
		postInvalidate();
	}
}
