/*
 * Stand-in for Google Play services' ad banner, which is not served here: a plain, empty view
 * usable in layouts. No ad is ever loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout
{
	public AdView(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	/**
	 * Empty here; the real AdView requests an ad.
	 */
	public void loadAd(AdRequest request){
	}
}
