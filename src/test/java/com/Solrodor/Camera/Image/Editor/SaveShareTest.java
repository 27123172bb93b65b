/*
 * Checks the editor's save and share menus on a collage with a sticker. editorWithSticker places
 * the first pin and closes the pin panel. choose clicks a button and then an item of the latest
 * alert dialog. Saving writes a numbered JPEG and scans it. The wallpaper item goes through a crop
 * app with request 555, or straight to WallpaperManager when no crop activity can start. Sharing
 * opens a chooser with request 100, built from the apps registered by install, and deletes its
 * temporary copy when the chooser returns.
 */
package com.Solrodor.Camera.Image.Editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import com.Solrodor.Camera.Image.Editor.cache.ImageStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest
{
	/**
	 * The colour the first pin is expected to show at the collage's centre.
	 */
	static final int PIN = 0xffe6194b;

	static EditorActivity editorWithSticker() throws Exception{
		EditorActivity editor = EditorTest.editor();
		// Item 0 of the pins panel places the first sticker.
		EditorTest.tap(editor, editor.pinsButton, 0);
		editor.closeButton.performClick();
		return editor;
	}

	static void choose(View button, int item){
		button.performClick();
		// This throws if the click opened no dialog, because getLatestAlertDialog is then null or
		// an older dialog.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Sharing apps: each is a package, then its ACTION_SEND activity. */
	static void install(String... apps){
		// apps is read in pairs, so an odd count throws on the last package.
		for(int i = 0; i < apps.length; i += 2){
			PackageInfo info = new PackageInfo();
			info.packageName = apps[i];
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
			ResolveInfo target = new ResolveInfo();
			target.activityInfo = new ActivityInfo();
			target.activityInfo.packageName = apps[i];
			target.activityInfo.name = apps[i + 1];
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg"), target);
		}
	}

	@Test
	public void saveWritesTheCollageWithoutTheSelectionFrame() throws Exception{
		EditorActivity editor = editorWithSticker();
		// getFile is used only to find the save folder; nothing is written here.
		File folder = new ImageStorage(editor).getFile("x").getParentFile();
		choose(editor.saveButton, 0);
		// Only names made of digits plus .jpg count, which leaves out files such as .share.jpg.
		File[] saved = folder.listFiles((dir, name) -> name.matches("\\d+\\.jpg"));
		assertEquals(1, saved.length);
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		// 320 is the test screen's width, so the saved picture is the collage at its on-screen
		// size.
		assertEquals(320, picture.getWidth());
		assertTrue(Editors.near(PIN, picture.getPixel(160, 160)));
		// Where the frame's corner would be, the picture shows.
		assertTrue(Editors.near(Editors.RED, picture.getPixel(136, 136)));
		assertEquals(editor.getString(R.string.messageSaved), ShadowToast.getTextOfLatestToast());

		// After a save, back must finish the editor.
		editor.onBackPressed();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void wallpaperIsTheCropAppsResult() throws Exception{
		EditorActivity editor = editorWithSticker();
		choose(editor.saveButton, 1);
		ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(555, crop.requestCode);
		assertTrue(Editors.near(PIN, BitmapFactory.decodeFile(crop.intent.getData().getPath()).getPixel(160, 160)));

		// The test plays the crop app: it writes a 300x200 picture to the output URI the editor
		// supplied, then delivers the result. The wallpaper must have that size, so the editor has
		// to read the crop output rather than its own collage.
		Editors.jpeg(new File(((Uri)crop.intent.getParcelableExtra("output")).getPath()), Editors.quarters(300, 200));
		shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("crop", true));
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(300, wallpaper.getWidth());
		assertEquals(200, wallpaper.getHeight());
		assertEquals(editor.getString(R.string.wallpaperSuccessfullySet), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutACropAppTheCollageBecomesTheWallpaper() throws Exception{
		EditorActivity editor = editorWithSticker();
		// With activity checking on, starting an intent that nothing resolves throws, so the crop
		// app cannot start and the editor falls back to the collage.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		choose(editor.saveButton, 1);
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(editor)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(320, wallpaper.getWidth());
		// The collage is 320x470, so its centre is (160, 235), where the pin must show.
		assertEquals(470, wallpaper.getHeight());
		assertTrue(Editors.near(PIN, wallpaper.getPixel(160, 235)));
		assertTrue(editor.exitConfirmed);
	}

	@Test
	public void shareOffersOnlyTheChosenAppsTargetsAndDeletesTheCopyOnReturn() throws Exception{
		// Four pairs: Facebook, a mail app, a poster app and Twitter.
		install("com.facebook.katana", "com.facebook.composer.Share", "com.example.mail", "com.example.mail.Compose",
				"com.example.poster", "com.example.poster.TwiPost", "com.twitter.android", "com.twitter.Composer");
		EditorActivity editor = editorWithSticker();
		choose(editor.shareButton, 1);
		ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(100, chooser.requestCode);
		Intent first = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		Parcelable[] rest = chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		// For item 1 the main intent goes to the poster app and the only extra one to Twitter;
		// Facebook and the mail app are left out.
		assertEquals("com.example.poster", first.getPackage());
		assertEquals(1, rest.length);
		assertEquals("com.twitter.android", ((Intent)rest[0]).getPackage());

		// Returning from the first chooser comes before the second share.
		shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		choose(editor.shareButton, 0);
		chooser = shadowOf(editor).getNextStartedActivityForResult();
		first = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.facebook.katana", first.getPackage());
		File copy = new File(((Uri)first.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The shared picture is a copy named .share.jpg that holds the collage with its pin.
		assertEquals(".share.jpg", copy.getName());
		assertTrue(Editors.near(PIN, BitmapFactory.decodeFile(copy.getPath()).getPixel(160, 160)));
		// The progress bar stays visible until the chooser returns.
		assertEquals(View.VISIBLE, editor.progressBar.getVisibility());

		shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		// On return the copy is deleted, though its path was scanned, and the progress bar is
		// hidden.
		assertFalse(copy.exists());
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));
		assertEquals(View.GONE, editor.progressBar.getVisibility());
	}

	@Test
	public void shareToAMissingAppSaysItIsNotInstalled() throws Exception{
		EditorActivity editor = editorWithSticker();
		// Nothing is installed, so share items 0, 1 and 2 must each show their not-installed
		// message, and no activity may start.
		int[] items = {0, 1, 2};
		int[] messages = {R.string.fb_not_installed, R.string.twitter_not_installed, R.string.instagram_not_installed};
		for(int i = 0; i < 3; i++){
			choose(editor.shareButton, items[i]);
			assertEquals(editor.getString(messages[i]), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
	}
}
