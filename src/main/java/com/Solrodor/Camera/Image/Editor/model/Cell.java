/*
 * A mutable holder with plain accessors and no checks. The layout params are kept by reference, so
 * later changes to that object show through getLayoutParams.
 */
package com.Solrodor.Camera.Image.Editor.model;

import android.widget.RelativeLayout;

/**
 * One cell of a collage layout: its view id, its mirror type (see CellView) and where it sits.
 */
public class Cell
{
	int id;
	int type;
	RelativeLayout.LayoutParams layoutParams;

	public int getId(){
		return id;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getType(){
		return type;
	}

	public void setType(int type){
		this.type = type;
	}

	public RelativeLayout.LayoutParams getLayoutParams(){
		return layoutParams;
	}

	public void setLayoutParams(RelativeLayout.LayoutParams layoutParams){
		this.layoutParams = layoutParams;
	}
}
