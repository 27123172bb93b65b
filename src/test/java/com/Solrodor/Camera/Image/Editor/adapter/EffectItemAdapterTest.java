package com.Solrodor.Camera.Image.Editor.adapter;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Solrodor.Camera.Image.Editor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EffectItemAdapterTest
{
	@Test
	public void countsFollowTheModeAndTheResourceNumbers(){
		Context context = RuntimeEnvironment.getApplication();
		// Mode 4 has no items.
		int[] counts = {18, 9, 6, 24, 0};
		for(int mode = 0; mode < 5; mode++){
			assertEquals(counts[mode], new EffectItemAdapter(context, mode).getCount());
		}
	}

	@Test
	public void itemsLoadTheDrawableNamedForTheirPosition(){
		Context context = RuntimeEnvironment.getApplication();
		// Names count from 1, so position 17 in mode 0 is mode18. In mode 3, position 0 is
		// no_texture, positions 1 to 20 are filter1 to filter20, and positions 21 to 23 are
		// texture1 to texture3.
		int[][] cases = {{0, 17, R.drawable.mode18}, {1, 8, R.drawable.reso9}, {2, 0, R.drawable.pin1}, {3, 0, R.drawable.no_texture},
				{3, 1, R.drawable.filter1}, {3, 20, R.drawable.filter20}, {3, 21, R.drawable.texture1}, {3, 23, R.drawable.texture3}};
		for(int[] c : cases){
			View item = new EffectItemAdapter(context, c[0]).getView(c[1], null, new FrameLayout(context));
			// Only the prefix up to the underscore is compared, because the loader appends more
			// after the resource id.
			assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView)item.findViewById(R.id.imageI)).startsWith("drawable://" + c[2] + "_"));
		}
	}
}
