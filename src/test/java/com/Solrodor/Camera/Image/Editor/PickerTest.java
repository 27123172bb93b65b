/*
 * Drives CustomGalleryActivity under Robolectric against the fake media store from
 * Editors.mediaStore. open starts the picker with a pick action, then keeps draining the main
 * looper until the adapter has items, since loading finishes off the main thread. paths reports
 * the adapter's order and marks pictures not on the SD card. A single pick answers with
 * single_path and single_isOnSdCard; a multiple pick answers with all_path and all_bolean and
 * stops at six choices.
 */
package com.Solrodor.Camera.Image.Editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PickerTest
{
	static CustomGalleryActivity open(String action) throws Exception{
		CustomGalleryActivity picker = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(action)).setup().get();
		// The loop allows up to 500 rounds of 10 ms, about 5 s, and stops as soon as the list
		// fills. A picker that stays empty is still returned, so the failure shows in the test's
		// own assertions.
		for(int i = 0; i < 500 && picker.adapter.isEmpty(); i++){
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return picker;
	}

	static ArrayList paths(CustomGalleryActivity picker){
		ArrayList paths = new ArrayList();
		for(int i = 0; i < picker.adapter.getCount(); i++){
			// Pictures whose isOnSdCard is false get " (built in)" appended.
			paths.add(picker.adapter.getPhoto(i).path + (picker.adapter.getPhoto(i).isOnSdCard ? "" : " (built in)"));
		}
		return paths;
	}

	@Test
	public void singlePickListsNewestFirstAndReturnsTheTappedPicture() throws Exception{
		Editors.mediaStore("/sdcard/DCIM/a.jpg", "/sdcard/DCIM/.thumbnails/b.jpg", "/sdcard/DCIM/c.jpg");
		CustomGalleryActivity picker = open("mirror.ACTION_PICK");
		// The two built-in samples come first, then the store's pictures with the highest id
		// first: c (id 3) before a (id 1). The path under .thumbnails must not appear.
		assertEquals(Arrays.asList("custom/sample2.jpg (built in)", "custom/sample1.jpg (built in)", "/sdcard/DCIM/c.jpg", "/sdcard/DCIM/a.jpg"),
				paths(picker));
		assertEquals(View.GONE, picker.findViewById(R.id.llBottomContainer).getVisibility());
		assertEquals(View.GONE, picker.noMediaImage.getVisibility());
		// A separate MediaLoadThread is run here only to check that it ends within 5 s.
		MediaLoadThread load = new MediaLoadThread(picker);
		load.start();
		load.join(5000);
		assertFalse(load.isAlive());

		// Position 2 is c.jpg, the first store picture after the two built-in ones.
		picker.gridView.performItemClick(null, 2, 2);
		assertTrue(picker.isFinishing());
		Intent result = shadowOf(picker).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals("/sdcard/DCIM/c.jpg", result.getStringExtra("single_path"));
		assertTrue(result.getBooleanExtra("single_isOnSdCard", false));
	}

	@Test
	public void builtInPictureIsReturnedAsAnAsset() throws Exception{
		CustomGalleryActivity picker = open("mirror.ACTION_PICK");
		picker.gridView.performItemClick(null, 1, 1);
		// A built-in picture comes back as its asset path, with isOnSdCard false.
		assertEquals("custom/sample1.jpg", shadowOf(picker).getResultIntent().getStringExtra("single_path"));
		assertFalse(shadowOf(picker).getResultIntent().getBooleanExtra("single_isOnSdCard", true));
	}

	@Test
	public void emptyListShowsNoMediaAndNoActionCloses() throws Exception{
		CustomGalleryActivity picker = open("mirror.ACTION_PICK");
		picker.adapter.setPhotos(new ArrayList());
		picker.updateNoMediaVisibility();
		// With an empty adapter, the no-media image must show.
		assertEquals(View.VISIBLE, picker.noMediaImage.getVisibility());

		// An intent with no action must leave the picker finishing during create.
		assertTrue(Robolectric.buildActivity(CustomGalleryActivity.class, new Intent()).create().get().isFinishing());
	}

	@Test
	public void multiplePickTogglesUpToSixAndReturnsThem() throws Exception{
		// Five store pictures plus the two built-in ones give seven items.
		Editors.mediaStore("/p/1.jpg", "/p/2.jpg", "/p/3.jpg", "/p/4.jpg", "/p/5.jpg");
		CustomGalleryActivity picker = open("mirror.ACTION_MULTIPLE_PICK");
		assertEquals(View.VISIBLE, picker.findViewById(R.id.llBottomContainer).getVisibility());
		// Only ACTION_UP is sent. With nothing selected, the picker must warn with min_photo_alert
		// and stay open.
		Editors.touch(picker.nextImage, MotionEvent.ACTION_UP, 1, 1);
		assertEquals(picker.getString(R.string.min_photo_alert), ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());

		// Taps on items 0 to 6 select the first six. The seventh is refused with max_photo_alert,
		// so item 6 stays unselected.
		for(int i = 0; i < 7; i++){
			picker.gridView.performItemClick(picker.gridView.getChildAt(i), i, i);
		}
		assertEquals(6, picker.adapter.getSelectedCount());
		assertFalse(picker.adapter.getPhoto(6).selected);
		assertTrue(picker.gridView.getChildAt(5).findViewById(R.id.imgQueueMultiSelected).isSelected());
		assertEquals(picker.getString(R.string.max_photo_alert), ShadowToast.getTextOfLatestToast());
		// Tapping item 0 again deselects it, which leaves five selected.
		picker.gridView.performItemClick(picker.gridView.getChildAt(0), 0, 0);
		assertEquals(5, picker.adapter.getSelectedCount());
		assertFalse(picker.gridView.getChildAt(0).findViewById(R.id.imgQueueMultiSelected).isSelected());

		Editors.touch(picker.nextImage, MotionEvent.ACTION_UP, 1, 1);
		Intent result = shadowOf(picker).getResultIntent();
		// The order is the adapter's order of what is still selected: sample1, then /p/5 down to
		// /p/2. sample2 was deselected and /p/1 was never reached.
		assertEquals(Arrays.asList("custom/sample1.jpg", "/p/5.jpg", "/p/4.jpg", "/p/3.jpg", "/p/2.jpg"),
				Arrays.asList(result.getStringArrayExtra("all_path")));
		assertTrue(Arrays.equals(new boolean[]{false, true, true, true, true}, result.getBooleanArrayExtra("all_bolean")));
		assertTrue(picker.isFinishing());
		// Loading the images again must bring them back unselected.
		picker.adapter.setPhotos(picker.loadImages());
		assertEquals(0, picker.adapter.getSelectedCount());
	}
}
