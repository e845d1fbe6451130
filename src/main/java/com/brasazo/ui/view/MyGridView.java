/*
 * Extends GridView with pass-through constructors; the measure override delegates straight to
 * GridView, so the grid lays out exactly as a plain GridView.
 */
package com.brasazo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both specs are passed on unchanged.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
