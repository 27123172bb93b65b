/*
 * Tests MainActivity's start screen. Focus reveals the title and buttons and sizes the title. The
 * gallery and camera buttons start EditorActivity, with the camera extra, only when storage is
 * mounted or a camera exists; otherwise they show an alert. Back clears the image loader's memory
 * cache. start sets the storage state and camera feature before building the activity. press sends
 * a down and then an up touch, checks that the button's image swaps to its pressed drawable and
 * back, and returns the activity that was started, or null.
 */
package com.Solrodor.Camera.Image.Editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest
{
	MainActivity start(String storage, boolean camera){
		ShadowEnvironment.setExternalStorageState(storage);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	Intent press(MainActivity main, View button, int pressedImage, int releasedImage){
		Editors.touch(button, MotionEvent.ACTION_DOWN, 5, 5);
		// getCreatedFromResId gives the resource id the current drawable was loaded from.
		assertEquals(pressedImage, shadowOf(((android.widget.ImageView)button).getDrawable()).getCreatedFromResId());
		Editors.touch(button, MotionEvent.ACTION_UP, 5, 5);
		assertEquals(releasedImage, shadowOf(((android.widget.ImageView)button).getDrawable()).getCreatedFromResId());
		// This is null when the button started no activity.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void focusSizesTheTitleAndShowsTheButtons(){
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Before focus the gallery button is invisible.
		assertEquals(View.INVISIBLE, main.galleryButton.getVisibility());
		controller.windowFocusChanged(true);
		assertEquals(View.VISIBLE, main.titleImage.getVisibility());
		assertEquals(View.VISIBLE, main.galleryButton.getVisibility());
		assertEquals(View.VISIBLE, main.cameraButton.getVisibility());
		assertEquals(320, main.titleImage.getLayoutParams().width);
		// The title is screen-wide, and its height keeps a 720 by 920 ratio: 320 · 920 / 720 = 408
		// after integer division.
		assertEquals(320 * 920 / 720, main.titleImage.getLayoutParams().height);
	}

	@Test
	public void galleryOpensTheEditorOnlyWithMountedStorage(){
		MainActivity main = start(Environment.MEDIA_MOUNTED, false);
		Intent editor = press(main, main.galleryButton, R.drawable.gallery_btnsel, R.drawable.gallery_btn);
		assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
		// The default is true, so a missing extra would fail here.
		assertFalse(editor.getBooleanExtra("camera", true));

		main = start(Environment.MEDIA_REMOVED, false);
		assertNull(press(main, main.galleryButton, R.drawable.gallery_btnsel, R.drawable.gallery_btn));
		// The alert text is the message followed by the state name, which is "removed" here.
		assertEquals(main.getString(R.string.external_storage_message) + Environment.MEDIA_REMOVED,
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void cameraOpensTheEditorOnlyWithACamera(){
		MainActivity main = start(Environment.MEDIA_MOUNTED, true);
		Intent editor = press(main, main.cameraButton, R.drawable.camera_btnsel, R.drawable.camera_btn);
		// The default is false, so the extra must really be set to true.
		assertTrue(editor.getBooleanExtra("camera", false));

		main = start(Environment.MEDIA_MOUNTED, false);
		assertNull(press(main, main.cameraButton, R.drawable.camera_btnsel, R.drawable.camera_btn));
		assertEquals(main.getString(R.string.noCamera), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void backReleasesTheImageCacheAndCloses(){
		MainActivity main = start(Environment.MEDIA_MOUNTED, false);
		// The loader must be initialised first, since its getMemoryCache throws
		// IllegalStateException otherwise.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(main));
		ImageLoader.getInstance().getMemoryCache().put("picture", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		main.onBackPressed();
		assertTrue(ImageLoader.getInstance().getMemoryCache().keys().isEmpty());
		assertTrue(main.isFinishing());
	}
}
