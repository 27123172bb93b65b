/*
 * A Gallery subclass whose two-argument constructor allows inflating it from layout XML;
 * selectItem only forwards to setSelection.
 */
package com.Solrodor.Camera.Image.Editor.customComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The item list under the tabs: the adapter's views in one row that scrolls sideways.
 */
public class HorizontalListView extends Gallery
{
	public HorizontalListView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	/**
	 * Brings the item at pos back into view.
	 */
	public void selectItem(int pos){
		setSelection(pos);
	}
}
