package com.ralteto.cardui.ui.fragment.eq.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralteto.cardui.ui.fragment.stageplus.ClubCustomEqGridView;

/**
 * The EQ settings grid of fragment_eq3: the same drag-and-delete grid as the stage-plus custom EQ
 * page, under the name the EQ screen, its binding and its adapter use.
 */
public class Eq3GridView extends ClubCustomEqGridView {

	public Eq3GridView(Context context) {
		super(context);
	}

	public Eq3GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Eq3GridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The adapter contract of this grid: reorder, hide and delete items.
	 */
	public interface DragGridBaseAdapter extends ClubCustomEqGridView.DragGridBaseAdapter {
	}
}
