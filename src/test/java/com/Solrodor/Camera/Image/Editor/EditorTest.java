/*
 * Robolectric tests that drive EditorActivity through its fields, clicks and results, then check
 * its views. photo writes a JPEG with a chosen EXIF orientation, and editor opens a 200 by 100
 * upright photo. tap clicks a tab, then an item of bgListView, and settles the editor. resource
 * reads which drawable resource an ImageView was built from. Colours are compared through
 * Editors.near on views drawn by Editors.draw rather than by exact value, since the pictures pass
 * through JPEG.
 */
package com.Solrodor.Camera.Image.Editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditorTest
{
	/**
	 * The pixels are written first, because ExifInterface must open an existing JPEG to save the
	 * tag.
	 */
	static File photo(String name, int width, int height, int orientation) throws Exception{
		File file = Editors.jpeg(new File(Environment.getExternalStorageDirectory(), name), Editors.quarters(width, height));
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
		exif.saveAttributes();
		return file;
	}

	static EditorActivity editor() throws Exception{
		return Editors.withPicture(photo("DCIM/a.jpg", 200, 100, ExifInterface.ORIENTATION_NORMAL).getPath(), true);
	}

	static void tap(EditorActivity editor, View tab, int item) throws Exception{
		tab.performClick();
		editor.bgListView.performItemClick(null, item, item);
		Editors.settle(editor);
	}

	static int resource(ImageView view){
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void loadsAPickedFileTurnedByExifOrABuiltInPicture() throws Exception{
		EditorActivity editor = Editors.withPicture(photo("DCIM/turned.jpg", 200, 100, ExifInterface.ORIENTATION_ROTATE_90).getPath(), true);
		// The ROTATE_90 tag must turn the 200 by 100 file into a 100 by 200 bitmap; one child and
		// a hidden progress bar show that loading finished.
		assertEquals(100, editor.originalBitmap.getWidth());
		assertEquals(200, editor.originalBitmap.getHeight());
		assertEquals(1, editor.mainLayout.getChildCount());
		assertEquals(View.INVISIBLE, editor.progressBar.getVisibility());

		editor = Editors.withPicture("custom/sample1.jpg", false);
		assertEquals(200, editor.originalBitmap.getWidth());
		assertEquals(150, editor.originalBitmap.getHeight());
		assertEquals(320, editor.mainLayout.getChildAt(0).getWidth());
	}

	@Test
	public void undecodableOrCancelledPickClosesTheEditor() throws Exception{
		File junk = new File(Environment.getExternalStorageDirectory(), "junk.jpg");
		FileOutputStream out = new FileOutputStream(junk);
		out.write("not a picture".getBytes());
		out.close();
		// Text under a .jpg name cannot be decoded, which must raise the loadImageError toast and
		// finish the editor.
		EditorActivity editor = Editors.withPicture(junk.getPath(), true);
		assertEquals(editor.getString(R.string.loadImageError), ShadowToast.getTextOfLatestToast());
		assertTrue(editor.isFinishing());

		// Opened without a picture, the editor must start a pick for a result, and a cancelled
		// result must finish it.
		editor = Editors.open(false);
		assertEquals("mirror.ACTION_PICK", shadowOf(editor).peekNextStartedActivityForResult().intent.getAction());
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(editor.isFinishing());
	}

	@Test
	public void cameraPhotoIsScannedDecodedAndTurned() throws Exception{
		EditorActivity editor = Editors.open(true);
		Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		File file = new File(((Uri)capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertEquals(".savecamera.jpg", file.getName());
		// The test writes the photo to the file named by EXTRA_OUTPUT before reporting RESULT_OK,
		// as a camera app would.
		Editors.jpeg(file, Editors.quarters(200, 100));
		ExifInterface exif = new ExifInterface(file.getPath());
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
		exif.saveAttributes();
		shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, null);
		Editors.settle(editor);
		// The editor must have sent the file to the media scanner, and the 270 turn makes the
		// 200-wide photo 200 tall.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
		assertEquals(200, editor.originalBitmap.getHeight());
		assertEquals(1, editor.mainLayout.getChildCount());

		editor = Editors.open(true);
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(editor.isFinishing());
	}

	@Test
	public void layoutTapRebuildsTheCellsEachInItsMirror() throws Exception{
		EditorActivity editor = editor();
		tap(editor, editor.modeButton, 10);
		assertEquals(18, editor.bgListView.getAdapter().getCount());
		int[] corners = {0, 0, 0, 160, 160, 0, 160, 160};
		// Types 1, 3, 0, 2: the picture's red top left quarter shows at the mirrored corner.
		int[] colors = {Editors.BLUE, Editors.YELLOW, Editors.RED, Editors.GREEN};
		assertEquals(4, editor.mainLayout.getChildCount());
		for(int i = 0; i < 4; i++){
			View cell = editor.mainLayout.getChildAt(i);
			assertEquals(corners[2 * i], cell.getLeft());
			assertEquals(corners[2 * i + 1], cell.getTop());
			// Each cell is drawn on its own and sampled at 40, 40, in its top left quarter, where
			// the mirror decides which colour shows.
			assertTrue("cell " + i, Editors.near(colors[i], Editors.draw(cell).getPixel(40, 40)));
		}
	}

	@Test
	public void gridPresetResizesTheCanvas() throws Exception{
		EditorActivity editor = editor();
		// Resolution item 4 must give a 320 by 160 save area, with the sticker layer following its
		// height and still one cell.
		tap(editor, editor.resolutionButton, 4);
		assertEquals(9, editor.bgListView.getAdapter().getCount());
		assertEquals(1, editor.mainLayout.getChildCount());
		assertEquals(320, editor.imageForSaveLayout.getWidth());
		assertEquals(160, editor.imageForSaveLayout.getHeight());
		assertEquals(160, editor.photoSortView.getHeight());
	}

	@Test
	public void effectsFilterThePictureAndLayTexturesOverIt() throws Exception{
		EditorActivity editor = editor();
		tap(editor, editor.effectButton, 1);
		assertEquals(24, editor.bgListView.getAdapter().getCount());
		int pixel = Editors.draw(editor.mainLayout.getChildAt(0)).getPixel(10, 10);
		assertTrue(Editors.near(0xff4c4c4c, pixel));

		// A texture item sets the sticker layer's background and leaves the cell showing red
		// again; item 0 then sets a transparent colour.
		tap(editor, editor.effectButton, 21);
		assertEquals(R.drawable.texture1, shadowOf(editor.photoSortView.getBackground()).getCreatedFromResId());
		assertTrue(Editors.near(Editors.RED, Editors.draw(editor.mainLayout.getChildAt(0)).getPixel(10, 10)));

		tap(editor, editor.effectButton, 0);
		assertEquals(0, ((ColorDrawable)editor.photoSortView.getBackground()).getColor());
	}

	@Test
	public void stickerIsAddedDraggedSelectedAndRemoved() throws Exception{
		EditorActivity editor = editor();
		tap(editor, editor.pinsButton, 0);
		// Pin item 0 adds the sticker already selected, which the remove_btn icon shows, and the
		// sticker's colour must be at 160, 160.
		assertEquals(R.drawable.remove_btn, resource(editor.removeButton));
		Bitmap before = Editors.draw(editor.imageForSaveLayout);
		assertTrue(Editors.near(0xffe6194b, before.getPixel(160, 160)));

		// Touches go to imageForSaveLayout; the move of 60 right and 60 up must carry the sticker
		// so its colour leaves 160, 160 for 220, 100.
		Editors.touch(editor.imageForSaveLayout, MotionEvent.ACTION_DOWN, 160, 160);
		Editors.touch(editor.imageForSaveLayout, MotionEvent.ACTION_MOVE, 220, 100);
		Editors.touch(editor.imageForSaveLayout, MotionEvent.ACTION_UP, 220, 100);
		Bitmap after = Editors.draw(editor.imageForSaveLayout);
		assertTrue(Editors.near(0xffe6194b, after.getPixel(220, 100)));
		assertFalse(Editors.near(0xffe6194b, after.getPixel(160, 160)));

		// A touch on empty space drops the selection, so the remove button must leave the sticker
		// in place.
		Editors.touch(editor.imageForSaveLayout, MotionEvent.ACTION_DOWN, 20, 20);
		assertEquals(R.drawable.remove_btnsel, resource(editor.removeButton));
		editor.removeButton.performClick();
		assertTrue(Editors.near(0xffe6194b, Editors.draw(editor.imageForSaveLayout).getPixel(220, 100)));
		// Selecting the sticker again lets the remove button take it away, after which the icon is
		// back to remove_btnsel.
		Editors.touch(editor.imageForSaveLayout, MotionEvent.ACTION_DOWN, 220, 100);
		assertEquals(R.drawable.remove_btn, resource(editor.removeButton));
		editor.removeButton.performClick();
		assertFalse(Editors.near(0xffe6194b, Editors.draw(editor.imageForSaveLayout).getPixel(220, 100)));
		assertEquals(R.drawable.remove_btnsel, resource(editor.removeButton));
	}

	@Test
	public void dragInOneCellPansEveryCellInItsMirror() throws Exception{
		EditorActivity editor = editor();
		// Mode item 1 gives two cells side by side; the loop below shows the right one mirrored
		// across.
		tap(editor, editor.modeButton, 1);
		View left = editor.mainLayout.getChildAt(0), right = editor.mainLayout.getChildAt(1);
		// The picture covers each 160 by 320 cell at 640 by 320, centred: the middle of the
		// picture, where red meets blue, sits 80 px into each cell.
		assertTrue(Editors.near(Editors.RED, Editors.draw(left).getPixel(40, 100)));
		// With the picture at 640 by 320 and panX at 240, a drag 50 to the left raises panX to
		// 290, so the red and blue border moves from 80 to 30 in the cell.
		Editors.touch(left, MotionEvent.ACTION_DOWN, 100, 100);
		Editors.touch(left, MotionEvent.ACTION_MOVE, 50, 100);
		Editors.touch(left, MotionEvent.ACTION_UP, 50, 100);
		Bitmap leftCell = Editors.draw(left), rightCell = Editors.draw(right);
		assertTrue(Editors.near(Editors.BLUE, leftCell.getPixel(40, 100)));
		assertTrue(Editors.near(Editors.RED, leftCell.getPixel(20, 100)));
		// Column x of the left cell must match column 159 - x of the right one, which holds only
		// if the right cell panned by the same 50.
		for(int x = 0; x < 160; x += 10){
			assertEquals(leftCell.getPixel(x, 100), rightCell.getPixel(159 - x, 100));
		}
	}

	@Test
	public void closeAndBackRestoreTheControls() throws Exception{
		EditorActivity editor = editor();
		// The offset of 40, set before a tab is opened, must come back after close and after back,
		// even though it is set to 0 while the list shows.
		editor.scrollView.scrollTo(40, 0);
		tap(editor, editor.modeButton, 3);
		assertEquals(View.GONE, editor.saveButton.getVisibility());
		assertEquals(View.VISIBLE, editor.bgsContainer.getVisibility());
		editor.scrollView.scrollTo(0, 0);
		editor.closeButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, editor.saveButton.getVisibility());
		assertEquals(View.GONE, editor.bgsContainer.getVisibility());
		assertEquals(0, editor.bgListView.getSelectedItemPosition());
		assertEquals(40, editor.scrollView.getScrollX());

		tap(editor, editor.effectButton, 5);
		editor.scrollView.scrollTo(0, 0);
		// Back while an item list is open acts like close: the controls return and the activity
		// stays open.
		editor.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(editor.showingControls);
		assertEquals(View.VISIBLE, editor.shareButton.getVisibility());
		assertEquals(40, editor.scrollView.getScrollX());
		assertFalse(editor.isFinishing());
	}

	@Test
	public void backWithControlsAsksBeforeLeaving() throws Exception{
		EditorActivity editor = editor();
		// With the controls showing, back raises the exitDialog message; the negative button keeps
		// the editor, and the positive one finishes it.
		editor.onBackPressed();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(editor.getString(R.string.exitDialog), dialog.getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(editor.isFinishing());
	}
}
